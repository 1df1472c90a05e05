// Stand-in of GeckoLib: BlockAndItemGeoLayer, draws an item stack on each bone that asks for one.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.server.Main;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public BlockAndItemGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /** The stack drawn on the bone; null (the default) or empty draws nothing. */
    protected class_1799 getStackForBone(GeoBone bone, T animatable) {
        return null;
    }

    protected class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack, T animatable) {
        return class_811.field_4319;
    }

    /** Draws the stack on the bone (printed as {@code [draw] item <item id> bone <bone name>}). */
    protected void renderStackForBone(class_4587 poseStack, GeoBone bone, class_1799 stack, T animatable,
            class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
        getTransformTypeForStack(bone, stack, animatable);
        // Only printed; GeckoLib draws the stack with the item renderer in the chosen transform.
        Main.print("[draw] item " + class_7923.field_41178.method_10221(stack.method_7909()) + " bone " + bone.getName());
    }

    @Override
    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_1921 renderType,
            class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        for (GeoBone bone : bakedModel.bones()) {
            class_1799 stack = getStackForBone(bone, animatable);
            if (stack == null || stack.method_7960()) {
                continue;
            }
            poseStack.method_22903();
            renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            poseStack.method_22909();
        }
    }
}
