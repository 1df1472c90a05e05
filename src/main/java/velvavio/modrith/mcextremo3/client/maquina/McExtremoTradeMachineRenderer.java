/*
 * Draws the trade machine entity through GeckoLib, using McExtremoTradeMachineModel plus one extra
 * layer that places item stacks on numbered bones. The body's yaw comes from the entity's
 * displayYaw() instead of the yaw the base renderer passes in. For each bone, the layer asks
 * slotFromBoneName for a slot, fetches that slot's stack from getVisibleTradeStack, and draws it
 * after turning, shifting and shrinking the pose so the item sits on the bone. Bones named "1" to
 * "6" map to slots 0 to 5, and every other bone gets no stack.
 */
package velvavio.modrith.mcextremo3.client.maquina;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import velvavio.modrith.mcextremo3.maquina.McExtremoTradeMachineEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class McExtremoTradeMachineRenderer extends GeoEntityRenderer<McExtremoTradeMachineEntity> {
    public McExtremoTradeMachineRenderer(class_5617.class_5618 context) {
        super(context, new McExtremoTradeMachineModel());
        // The layer is added once per renderer instance, so every trade machine drawn by this
        // renderer shows its trade stacks.
        this.addRenderLayer(new TradeItemLayer(this));
    }

    @Override
    protected void applyRotations(McExtremoTradeMachineEntity animatable, class_4587 poseStack, float ageInTicks,
            float rotationYaw, float partialTick, float nativeScale) {
        // rotationYaw is ignored and displayYaw() is passed in its place, so the machine's facing
        // comes from the entity itself rather than from the value the base renderer supplies.
        super.applyRotations(animatable, poseStack, ageInTicks, animatable.displayYaw(), partialTick, nativeScale);
    }

    private static final class TradeItemLayer extends BlockAndItemGeoLayer<McExtremoTradeMachineEntity> {
        private TradeItemLayer(GeoRenderer<McExtremoTradeMachineEntity> renderer) {
            super(renderer);
        }

        @Override
        protected class_1799 getStackForBone(GeoBone bone, McExtremoTradeMachineEntity animatable) {
            int slot = slotFromBoneName(bone.getName());
            // A negative slot means the bone is not a display bone, and returning null leaves the
            // layer no stack to draw there. For a bone named "3", slot is 2 and the stack is
            // getVisibleTradeStack(2).
            return slot >= 0 ? animatable.getVisibleTradeStack(slot) : null;
        }

        @Override
        protected class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack,
                McExtremoTradeMachineEntity animatable) {
            return class_811.field_4319;
        }

        @Override
        protected void renderStackForBone(class_4587 poseStack, GeoBone bone, class_1799 stack,
                McExtremoTradeMachineEntity animatable, class_4597 bufferSource, float partialTick, int packedLight,
                int packedOverlay) {
            poseStack.method_22903();
            // The 180-degree turn, the -0.02 offset on the third axis and the uniform 0.45 scale
            // are applied in that order. The offset is therefore measured in the turned frame and
            // is not shrunk by the scale that follows.
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
            poseStack.method_46416(0.0F, 0.0F, -0.02F);
            poseStack.method_22905(0.45F, 0.45F, 0.45F);
            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight,
                    packedOverlay);
            poseStack.method_22909();
        }

        @Override
        public void render(class_4587 poseStack, McExtremoTradeMachineEntity animatable, BakedGeoModel bakedModel,
                class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight,
                int packedOverlay) {
            super.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight,
                    packedOverlay);
        }

        /**
         * Names must match exactly, so names such as "01" or "7" fall to the default and return
         * -1.
         */
        private static int slotFromBoneName(String name) {
            return switch (name) {
                case "1" -> 0;
                case "2" -> 1;
                case "3" -> 2;
                case "4" -> 3;
                case "5" -> 4;
                case "6" -> 5;
                default -> -1;
            };
        }
    }
}
