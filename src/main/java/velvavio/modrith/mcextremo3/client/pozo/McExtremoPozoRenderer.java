/*
 * Draws the pozo entity with McExtremoPozoModel and overrides only the rotation step.
 */
package velvavio.modrith.mcextremo3.client.pozo;

import net.minecraft.class_4587;
import net.minecraft.class_5617;

import velvavio.modrith.mcextremo3.pozo.McExtremoPozoEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class McExtremoPozoRenderer extends GeoEntityRenderer<McExtremoPozoEntity> {

    public McExtremoPozoRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new McExtremoPozoModel());
    }

    @Override
    protected void applyRotations(
            McExtremoPozoEntity animatable,
            class_4587 poseStack,
            float ageInTicks,
            float rotationYaw,
            float partialTick,
            float nativeScale
    ) {
        // The yaw argument is swapped for the entity's displayYaw(), so the model faces where the
        // entity reports rather than using the yaw the base renderer supplies. Every other
        // argument passes through unchanged.
        super.applyRotations(
                animatable,
                poseStack,
                ageInTicks,
                animatable.displayYaw(),
                partialTick,
                nativeScale
        );
    }
}
