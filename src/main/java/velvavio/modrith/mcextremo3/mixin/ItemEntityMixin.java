/*
 * At the head of method_5773 on a class_1542 entity, the value from method_6983 is checked with
 * McExtremoBlockedItemsManager. A blocked entity has method_31472 called on it, and the rest of
 * method_5773 is skipped.
 */
package velvavio.modrith.mcextremo3.mixin;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import velvavio.modrith.mcextremo3.event.McExtremoBlockedItemsManager;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {
    @Inject(method = "method_5773", at = @At("HEAD"), cancellable = true)
    private void mcextremo3$removeBlockedItemEntity(CallbackInfo ci) {
        class_1542 self = (class_1542) (Object) this;
        // When the world's method_8608 reports true, the handler returns before the check, so the
        // entity and the original method are left as they were.
        if (self.method_37908().method_8608()) {
            return;
        }
        if (McExtremoBlockedItemsManager.isBlocked(self.method_6983())) {
            self.method_31472();
            ci.cancel();
        }
    }
}
