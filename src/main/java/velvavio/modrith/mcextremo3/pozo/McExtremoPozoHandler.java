/*
 * Handles PozoActionPayload requests on the server. It first finds the target pozo by id and
 * refuses with a message if the pozo is missing or more than 8 blocks away. It then opens the
 * deposit menu, deposits, or withdraws. After a deposit, a withdrawal or an unrecognised action it
 * sends the stored balance back in two payloads; the open action returns before that.
 */
package velvavio.modrith.mcextremo3.pozo;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;
import velvavio.modrith.mcextremo3.network.MinecoinBalancePayload;
import velvavio.modrith.mcextremo3.network.PozoActionPayload;
import velvavio.modrith.mcextremo3.network.PozoBalancePayload;
import velvavio.modrith.mcextremo3.state.McExtremoServerState;

public final class McExtremoPozoHandler {
    /**
     * Same 8-block limit, squared, as the deposit menu.
     */
    private static final double MAX_INTERACTION_DISTANCE_SQUARED = 64.0D;

    private McExtremoPozoHandler() {
    }

    public static void handleAction(class_3222 player, PozoActionPayload payload) {
        class_1297 entity = player.method_37908().method_8469(payload.entityId());
        // The "too far" message is also shown when the id does not resolve to a pozo.
        if (!(entity instanceof McExtremoPozoEntity pozo) || player.method_5858(pozo) > MAX_INTERACTION_DISTANCE_SQUARED) {
            player.method_7353(class_2561.method_43470("Estas demasiado lejos del pozo."), true);
            return;
        }

        // Negative amounts from the client are clamped to 0 before they reach
        // McExtremoServerState.
        int amount = Math.max(0, payload.amount());
        if (payload.action() == PozoActionPayload.ACTION_OPEN_DEPOSIT) {
            pozo.openDepositScreen(player);
            return;
        }

        if (payload.action() == PozoActionPayload.ACTION_DEPOSIT) {
            // A result of 0 or less is reported as having no coins to deposit.
            int deposited = McExtremoServerState.depositMinecoins(player, amount);
            if (deposited <= 0) {
                player.method_7353(class_2561.method_43470("No tienes Minecoins para ingresar."), true);
            } else {
                player.method_7353(class_2561.method_43470("Ingresaste " + deposited + " Minecoins al pozo."), true);
            }
        } else if (payload.action() == PozoActionPayload.ACTION_WITHDRAW) {
            int withdrawn = McExtremoServerState.withdrawMinecoins(player, amount);
            if (withdrawn <= 0) {
                player.method_7353(class_2561.method_43470("No tienes Minecoins guardados en el pozo."), true);
            } else {
                player.method_7353(class_2561.method_43470("Sacaste " + withdrawn + " Minecoins del pozo."), true);
            }
        }

        // Sent even for unrecognised action values, so the client's display always matches server
        // state.
        int storedBalance = McExtremoServerState.getStoredMinecoins(player);
        McExtremoNetworkSender.send(player, new PozoBalancePayload(pozo.method_5628(), storedBalance));
        McExtremoNetworkSender.send(player, new MinecoinBalancePayload(storedBalance));
    }
}
