/*
 * Takes over class_1007.method_4213 completely. The original is cancelled every time.
 * McExtremoNameTagRenderer draws in its place unless McExtremoAnimorphCompat reports an active
 * morph for the player, in which case nothing is drawn.
 */
package velvavio.modrith.mcextremo3.mixin.client;

import net.minecraft.class_1007;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import velvavio.modrith.mcextremo3.client.McExtremoAnimorphCompat;
import velvavio.modrith.mcextremo3.client.McExtremoNameTagRenderer;

@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {
    @Inject(method = "method_4213", at = @At("HEAD"), cancellable = true)
    private void mcextremo3$renderCustomNameTag(
        class_742 player,
        class_2561 text,
        class_4587 matrices,
        class_4597 vertexConsumers,
        int light,
        float tickDelta,
        CallbackInfo ci
    ) {
        if (McExtremoAnimorphCompat.hasActiveMorph(player)) {
            // Because the original is cancelled as well, a morphed player gets no tag from either
            // path.
            ci.cancel();
            return;
        }

        // The last two arguments are read from the class_310 instance returned by method_1551 on
        // every call: its method_1561 value and its field_1772.
        McExtremoNameTagRenderer.render(
            player,
            text,
            matrices,
            vertexConsumers,
            light,
            tickDelta,
            class_310.method_1551().method_1561(),
            class_310.method_1551().field_1772
        );
        // Cancelling after the custom render keeps the original method_4213 from also drawing.
        ci.cancel();
    }
}
