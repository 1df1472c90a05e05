/*
 * Gives GeckoLib the resources for plushie items and mirrors the block model: the same shared
 * geometry and animation files, with the texture picked by the id that McExtremoPlushies.idOf
 * returns for the item itself rather than for a block.
 */
package velvavio.modrith.mcextremo3.client.peluches;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import velvavio.modrith.mcextremo3.peluches.McExtremoPelucheItem;
import velvavio.modrith.mcextremo3.peluches.McExtremoPlushies;

import software.bernie.geckolib.model.GeoModel;

public class McExtremoPelucheItemModel extends GeoModel<McExtremoPelucheItem> {

    @Override
    public class_2960 getModelResource(McExtremoPelucheItem animatable) {
        return class_2960.method_60655("mcextremo3", "geo/peluches/rayemma.geo.json");
    }

    @Override
    public class_2960 getTextureResource(McExtremoPelucheItem animatable) {
        // The id comes straight from the item, so the item and its block use the same texture only
        // if idOf yields the same id for both.
        return class_2960.method_60655("mcextremo3", "textures/peluches/" + McExtremoPlushies.idOf(animatable) + ".png");
    }

    @Override
    public class_2960 getAnimationResource(McExtremoPelucheItem animatable) {
        return class_2960.method_60655("mcextremo3", "animations/peluches/rayemma.animation.json");
    }

    @Override
    public class_1921 getRenderType(McExtremoPelucheItem animatable, class_2960 texture) {
        return class_1921.method_23580(texture);
    }
}
