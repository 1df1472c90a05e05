/*
 * Adds a damage rule that can cancel player-versus-player damage. A hit from one server player on
 * another goes through only when global PvP is on in McExtremoServerState or
 * McExtremoVengeanceManager lets that pair fight.
 */
package velvavio.modrith.mcextremo3.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

import velvavio.modrith.mcextremo3.state.McExtremoServerState;
import velvavio.modrith.mcextremo3.state.McExtremoVengeanceManager;

public final class McExtremoPvpRules {
    private McExtremoPvpRules() {
    }

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            class_1297 attacker = source.method_5529();

            // Non-player victims, attackers that are not server players (including a null
            // method_5529) and self-damage all pass through unchanged.
            if (!(entity instanceof class_3222 victim)
                    || !(attacker instanceof class_3222 serverAttacker)
                    || attacker == entity) {
                return true;
            }

            // Player-vs-player damage is allowed only with global PvP or an active vengeance between both.
            return McExtremoServerState.isPvpEnabled()
                    || McExtremoVengeanceManager.canPlayersFight(serverAttacker, victim);
        });
    }
}
