/*
 * Cancels three client packet handlers on class_3244 when a stack or recipe result involved is
 * reported blocked by McExtremoBlockedItemsManager. Each injection sits after FORCE_MAIN_THREAD,
 * so it reads player and container state only after that call. On a hit, rejectBlockedAction is
 * called for field_14140 and the rest of the handler is skipped. The click check combines the
 * stacks carried in the packet, the container's method_34255 stack and the stack in the clicked
 * slot.
 */
package velvavio.modrith.mcextremo3.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Optional;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2813;
import net.minecraft.class_2840;
import net.minecraft.class_2873;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import velvavio.modrith.mcextremo3.event.McExtremoBlockedItemsManager;

@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin {
    /** Each handler first moves itself onto the server thread; the checks run after that. */
    private static final String FORCE_MAIN_THREAD = "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_3218;)V";

    /**
     * Shadowed so the injected code can reach the class_3222 that this handler serves.
     */
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "method_12070", at = @At(value = "INVOKE", target = FORCE_MAIN_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void mcextremo3$blockCreativeInventory(class_2873 packet, CallbackInfo ci) {
        // Only the packet's comp_2610 stack is checked.
        if (McExtremoBlockedItemsManager.isBlocked(packet.comp_2610())) {
            McExtremoBlockedItemsManager.rejectBlockedAction(this.field_14140);
            ci.cancel();
        }
    }

    @Inject(method = "method_12076", at = @At(value = "INVOKE", target = FORCE_MAIN_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void mcextremo3$blockContainerTakeOrMove(class_2813 packet, CallbackInfo ci) {
        // The checks short-circuit in order, so the slot lookup runs only when the packet stacks
        // and the method_34255 stack both pass.
        if (containsBlockedStack(packet)
                || McExtremoBlockedItemsManager.isBlocked(this.field_14140.field_7512.method_34255())
                || isClickedSlotBlocked(packet)) {
            McExtremoBlockedItemsManager.rejectBlockedAction(this.field_14140);
            ci.cancel();
        }
    }

    @Inject(method = "method_12061", at = @At(value = "INVOKE", target = FORCE_MAIN_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void mcextremo3$blockRecipeBookCraft(class_2840 packet, CallbackInfo ci) {
        // Without a method_5682 value there is nothing to look the recipe up in, so the original
        // handler runs unchanged.
        if (this.field_14140.method_5682() == null) {
            return;
        }

        // An empty Optional, meaning the method_12320 id was not found, lets the packet through.
        Optional<class_8786<?>> entry = this.field_14140.method_5682().method_3772().method_8130(packet.method_12320());
        // The result is computed with the world's method_30349 value and then checked like any
        // other stack.
        if (entry.isPresent() && McExtremoBlockedItemsManager.isBlocked(entry.get().comp_1933().method_8110(this.field_14140.method_37908().method_30349()))) {
            McExtremoBlockedItemsManager.rejectBlockedAction(this.field_14140);
            ci.cancel();
        }
    }

    private boolean isClickedSlotBlocked(class_2813 packet) {
        int slotIndex = packet.method_12192();
        // Out-of-range indices count as not blocked, which also keeps method_7611 from being
        // called with them. Example: with 46 slots, -1 and 46 return false, while 45 reads the
        // last slot.
        if (slotIndex < 0 || slotIndex >= this.field_14140.field_7512.field_7761.size()) {
            return false;
        }

        class_1735 slot = this.field_14140.field_7512.method_7611(slotIndex);
        return McExtremoBlockedItemsManager.isBlocked(slot.method_7677());
    }

    private static boolean containsBlockedStack(class_2813 packet) {
        // The method_12190 stack is checked first, then every value in the method_34678 map; the
        // first blocked stack returns true.
        if (McExtremoBlockedItemsManager.isBlocked(packet.method_12190())) {
            return true;
        }

        // Map keys are ignored; only the stacks matter.
        for (Int2ObjectMap.Entry<class_1799> entry : packet.method_34678().int2ObjectEntrySet()) {
            if (McExtremoBlockedItemsManager.isBlocked(entry.getValue())) {
                return true;
            }
        }

        return false;
    }
}
