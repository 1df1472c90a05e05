/*
 * Sends custom payloads to players without ever throwing. send checks for null input, then asks
 * Fabric whether the player's client can receive that payload id, and only then sends it.
 * sendToAll runs send once for each player on the server's list and counts the successes.
 */
package velvavio.modrith.mcextremo3.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class McExtremoNetworkSender {
    private McExtremoNetworkSender() {
    }

    /**
     * Returns true only when the payload was handed to Fabric. It returns false on a null
     * argument, on a client that lacks the channel, or on any RuntimeException.
     */
    public static boolean send(class_3222 player, class_8710 payload) {
        if (player == null || payload == null) {
            return false;
        }

        try {
            if (!ServerPlayNetworking.canSend(player, payload.method_56479())) {
                return false;
            }

            ServerPlayNetworking.send(player, payload);
            return true;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * The return value is the number of players reached, which may be lower than the player count.
     * It returns 0 for a null server or payload.
     */
    public static int sendToAll(MinecraftServer server, class_8710 payload) {
        if (server == null || payload == null) {
            return 0;
        }

        int sent = 0;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (send(player, payload)) {
                sent++;
            }
        }
        return sent;
    }
}
