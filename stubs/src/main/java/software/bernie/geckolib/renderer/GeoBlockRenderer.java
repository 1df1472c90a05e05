// Stand-in of GeckoLib: GeoBlockRenderer, draws an animated block entity from its GeoModel.
package software.bernie.geckolib.renderer;

import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T>, GeoRenderer<T> {
    private final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** render */
    @Override
    public void method_3569(T blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight,
            int packedOverlay) {
        // Unlike GeckoLib, this stub does not turn the block to its facing or translate it to its
        // centre.
        poseStack.method_22903();
        renderGeoModel(blockEntity, poseStack, bufferSource, partialTick, packedLight, packedOverlay, "");
        poseStack.method_22909();
    }
}
