/*
 * Supplies GeckoLib with the resources for a plushie block entity. Every plushie shares one
 * geometry file and one animation file; only the texture differs. The texture name is the id that
 * McExtremoPlushies.idOf returns for the block reached through method_11010().method_26204(), so
 * each plushie block needs a matching PNG.
 */
package velvavio.modrith.mcextremo3.client.peluches;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import velvavio.modrith.mcextremo3.peluches.McExtremoPelucheBlockEntity;
import velvavio.modrith.mcextremo3.peluches.McExtremoPlushies;

import software.bernie.geckolib.model.GeoModel;

public class McExtremoPelucheBlockModel extends GeoModel<McExtremoPelucheBlockEntity> {

    @Override
    public class_2960 getModelResource(McExtremoPelucheBlockEntity animatable) {
        return class_2960.method_60655("mcextremo3", "geo/peluches/rayemma.geo.json");
    }

    @Override
    public class_2960 getTextureResource(McExtremoPelucheBlockEntity animatable) {
        // An id of "abc" gives mcextremo3:textures/peluches/abc.png.
        return class_2960.method_60655("mcextremo3",
                "textures/peluches/" + McExtremoPlushies.idOf(animatable.method_11010().method_26204()) + ".png");
    }

    @Override
    public class_2960 getAnimationResource(McExtremoPelucheBlockEntity animatable) {
        return class_2960.method_60655("mcextremo3", "animations/peluches/rayemma.animation.json");
    }

    @Override
    public class_1921 getRenderType(McExtremoPelucheBlockEntity animatable, class_2960 texture) {
        return class_1921.method_23580(texture);
    }
}
