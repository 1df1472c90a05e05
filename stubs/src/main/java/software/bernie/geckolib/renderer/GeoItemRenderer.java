// Stand-in of GeckoLib: GeoItemRenderer, draws an animated item from its GeoModel.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import net.minecraft.class_811;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> extends class_756 implements GeoRenderer<T> {
    private final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** render: the animatable is the stack's item. */
    @Override
    @SuppressWarnings("unchecked")
    public void method_3166(class_1799 stack, class_811 mode, class_4587 poseStack, class_4597 bufferSource, int packedLight,
            int packedOverlay) {
        poseStack.method_22903();
        // Partial tick is fixed at 0 and the display mode is ignored, unlike GeckoLib's item
        // renderer.
        renderGeoModel((T) stack.method_7909(), poseStack, bufferSource, 0.0F, packedLight, packedOverlay, "");
        poseStack.method_22909();
    }
}
