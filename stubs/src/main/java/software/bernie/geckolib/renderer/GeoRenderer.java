// Stand-in of GeckoLib: GeoRenderer, what entity, block and item renderers share.
package software.bernie.geckolib.renderer;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.server.Main;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    /** No layers unless a renderer adds some. */
    default List<GeoRenderLayer<T>> getRenderLayers() {
        return List.of();
    }

    /**
     * Draws the animatable: asks the model for its resources, bakes the bones of its .geo.json,
     * runs the controllers for this frame, prints the drawn model ({@code extra} is appended to
     * that line), then runs each render layer.
     */
    default void renderGeoModel(T animatable, class_4587 poseStack, class_4597 bufferSource, float partialTick,
            int packedLight, int packedOverlay, String extra) {
        GeoModel<T> model = getGeoModel();
        class_2960 modelId = model.getModelResource(animatable);
        class_2960 texture = model.getTextureResource(animatable);
        // The animation file is asked for but never read here; GeckoLib loads its keyframes.
        model.getAnimationResource(animatable);
        class_1921 renderType = model.getRenderType(animatable, texture);
        BakedGeoModel bakedModel = BakedGeoModel.load(modelId);
        String animation = animatable.getAnimatableInstanceCache().getManager().animateFrame();
        // Printed, not drawn.
        Main.print("[draw] geo " + modelId + " texture " + texture + " animation " + animation + extra);
        class_4588 buffer = bufferSource.getBuffer(renderType);
        for (GeoRenderLayer<T> layer : getRenderLayers()) {
            layer.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight,
                    packedOverlay);
        }
    }
}
