/*
 * Refuses to add an entity through class_3218.method_8649 when
 * McExtremoBlockedItemsManager.isBlockedItemEntity flags it. The entity has method_31472 called on
 * it, and the call returns false without running the original body.
 */
package velvavio.modrith.mcextremo3.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import velvavio.modrith.mcextremo3.event.McExtremoBlockedItemsManager;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin {
    @Inject(method = "method_8649", at = @At("HEAD"), cancellable = true)
    private void mcextremo3$blockItemEntitySpawn(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (McExtremoBlockedItemsManager.isBlockedItemEntity(entity)) {
            entity.method_31472();
            cir.setReturnValue(false);
        }
    }
}
