package velvavio.modrith.mcextremo3.client.maquina;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import velvavio.modrith.mcextremo3.maquina.McExtremoTradeMachineEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * One fixed model, texture and animation for every trade machine. Bones "1" to "6" of the model
 * carry the sell items of the six trades.
 */
public class McExtremoTradeMachineModel extends GeoModel<McExtremoTradeMachineEntity> {
    /**
     * Every machine entity gets the same resources, whatever the animatable.
     */
    @Override
    public class_2960 getModelResource(McExtremoTradeMachineEntity animatable) {
        return class_2960.method_60655("mcextremo3", "geo/maquina.geo.json");
    }

    @Override
    public class_2960 getTextureResource(McExtremoTradeMachineEntity animatable) {
        return class_2960.method_60655("mcextremo3", "textures/maquina/maquina.png");
    }

    @Override
    public class_2960 getAnimationResource(McExtremoTradeMachineEntity animatable) {
        return class_2960.method_60655("mcextremo3", "animations/maquina.animation.json");
    }

    @Override
    public class_1921 getRenderType(McExtremoTradeMachineEntity animatable, class_2960 texture) {
        // Built from the texture that is passed in, so a texture chosen by the caller is used.
        return class_1921.method_23580(texture);
    }
}
