// Stand-in of GeckoLib: GeoRenderLayer, extra drawing run after a renderer's model.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    /**
     * The renderer is dropped here, whereas GeckoLib keeps it for getRenderer() and model lookups.
     */
    protected GeoRenderLayer(GeoRenderer<T> renderer) {
    }

    public abstract void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_1921 renderType,
            class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay);
}
