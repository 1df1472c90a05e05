// Stand-in of GeckoLib: GeoEntityRenderer, draws an animated entity from its GeoModel.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();
    private float renderedYaw;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return layers;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
        return this;
    }

    /** Turns the model to face {@code rotationYaw}, the yaw printed for the drawn model. */
    protected void applyRotations(T animatable, class_4587 poseStack, float ageInTicks, float rotationYaw,
            float partialTick, float nativeScale) {
        renderedYaw = rotationYaw;
        // Only the yaw turn is applied; GeckoLib's version also handles death tilt, sleeping pose
        // and shaking.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - rotationYaw));
    }

    /** render */
    @Override
    public void method_3936(T entity, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource,
            int packedLight) {
        poseStack.method_22903();
        applyRotations(entity, poseStack, entity.field_6012 + partialTick, yaw, partialTick, 1.0F);
        // The overlay is fixed at 0 here, whereas GeckoLib derives it from the entity's hurt
        // state.
        renderGeoModel(entity, poseStack, bufferSource, partialTick, packedLight, 0, " yaw " + renderedYaw);
        poseStack.method_22909();
    }
}
