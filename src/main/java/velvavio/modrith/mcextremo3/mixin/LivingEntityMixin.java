/*
 * Adjusts hit handling for class_3222 entities through injections into class_1309. The multiplier
 * field carries a factor from the head of method_5643 to the method_6074 call inside it, where the
 * float argument is scaled. The field is reset to 1 at both HEAD and RETURN, so each call starts
 * from 1 even if an earlier one never reached RETURN. A separate handler makes method_6095 return
 * false for players whose method_7337 is false, when the config blocks the item looked up here.
 */
package velvavio.modrith.mcextremo3.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import velvavio.modrith.mcextremo3.config.McExtremoItemsConfig;
import velvavio.modrith.mcextremo3.state.McExtremoDangerSystem;
import velvavio.modrith.mcextremo3.state.McExtremoVengeanceManager;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /**
     * Factor for the method_5643 call in progress; 1.0 passes the float to method_6074 unchanged.
     */
    @Unique
    private float mcextremo3$vengeanceDamageMultiplier = 1.0F;

    @Inject(method = "method_6095", at = @At("HEAD"), cancellable = true)
    private void mcextremo3$blockTotem(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof class_3222 player) {
            // Players for whom method_7337 is true keep the original method_6095 result.
            if (player.method_7337()) {
                return;
            }
            // The id is looked up in the field_41178 registry on every call, so a config change
            // takes effect on the next call.
            class_2960 totemId = class_7923.field_41178.method_10221(class_1802.field_8288);
            if (McExtremoItemsConfig.isBlocked(totemId)) {
                // Setting the return value cancels the method, so it returns false without running
                // its original body.
                cir.setReturnValue(false);
            }
        }
    }

    @Inject(method = "method_5643", at = @At("HEAD"))
    private void mcextremo3$prepareVengeanceDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        this.mcextremo3$vengeanceDamageMultiplier = 1.0F;
        // The attacker must be a different class_3222 than the victim, so self-inflicted hits keep
        // 1.0. Example: a factor of 1.5 with an amount of 4.0 sends 6.0 to method_6074.
        if ((Object) this instanceof class_3222 victim && source.method_5529() instanceof class_3222 attacker && attacker != victim) {
            this.mcextremo3$vengeanceDamageMultiplier = McExtremoVengeanceManager.getDamageMultiplier(attacker, victim);
        } else if ((Object) this instanceof class_3222 victim && source.method_5529() instanceof class_1588) {
            this.mcextremo3$vengeanceDamageMultiplier = McExtremoDangerSystem.getMobDamageMultiplier(victim);
        }
    }

    @ModifyArg(
        method = "method_5643",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1309;method_6074(Lnet/minecraft/class_1282;F)V"
        ),
        index = 1
    )
    private float mcextremo3$applyVengeanceDamage(float amount) {
        // Relies on the HEAD handler having already set the field during this same method_5643
        // call.
        return amount * this.mcextremo3$vengeanceDamageMultiplier;
    }

    @Inject(method = "method_5643", at = @At("RETURN"))
    private void mcextremo3$clearVengeanceDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        this.mcextremo3$vengeanceDamageMultiplier = 1.0F;
    }
}
