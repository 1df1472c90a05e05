/*
 * Handles a player who runs out of lives: a client payload, a game mode switch, an optional ban,
 * and a delayed kick. eliminate schedules kicks in a UUID map, and the end-of-tick handler drains
 * each entry once its deadline passes; disconnecting or calling cancel drops a pending kick. On
 * join, a player with no lives is either just put back in that game mode, if the action was
 * already handled, or eliminated again.
 */
package velvavio.modrith.mcextremo3.state;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3336;
import net.minecraft.server.MinecraftServer;

import velvavio.modrith.mcextremo3.config.McExtremoConfig;
import velvavio.modrith.mcextremo3.network.EliminatedPayload;
import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;

public final class McExtremoEliminationManager {
    private static final Map<UUID, PendingKick> PENDING_KICKS = new HashMap<>();

    private McExtremoEliminationManager() {
    }

    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(McExtremoEliminationManager::tick);

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (McExtremoServerState.getLives(player) <= 0) {
                if (McExtremoServerState.hasEliminationActionBeenHandled(player)) {
                    player.method_7336(class_1934.field_9219);
                } else {
                    eliminate(player, false);
                }
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                PENDING_KICKS.remove(handler.method_32311().method_5667()));
    }

    public static void eliminate(class_3222 player) {
        eliminate(player, false);
    }

    public static void eliminate(class_3222 player, boolean broadcastToAll) {
        MinecraftServer server = player.method_5682();
        // A second call while a kick is pending only reapplies the game mode, so the payload, chat
        // line and ban are not repeated.
        boolean alreadyPending = PENDING_KICKS.containsKey(player.method_5667());

        if (alreadyPending) {
            player.method_7336(class_1934.field_9219);
            return;
        }

        EliminatedPayload payload = new EliminatedPayload(
                player.method_5667(),
                player.method_5477().getString(),
                McExtremoConfig.getEliminationGifDurationTicks()
        );

        // Without broadcast, or when the server lookup returns null, only the eliminated player's
        // client gets the payload and no chat line is sent.
        if (broadcastToAll && server != null) {
            McExtremoNetworkSender.sendToAll(server, payload);
            server.method_3760().method_43514(
                    class_2561.method_43470("jugador " + player.method_5477().getString() + " Perdio todas sus vidas."),
                    false
            );
        } else {
            McExtremoNetworkSender.send(player, payload);
        }

        player.method_7336(class_1934.field_9219);

        String action = McExtremoConfig.getEliminationAction();
        // The none action leaves the player in that game mode on the server with no ban and no
        // kick.
        if ("none".equals(action)) {
            McExtremoServerState.markEliminationActionHandled(player);
            return;
        }

        if ("ban".equals(action) && server != null) {
            // The ban entry records the current time, the source name McExtremo3 and the kick
            // message as reason; its expiry argument is null.
            server.method_3760().method_14563()
                    .method_14633(new class_3336(
                            player.method_7334(),
                            new Date(),
                            "McExtremo3",
                            null,
                            McExtremoConfig.getEliminationKickMessage()
                    ));
        }

        // Any action other than none, including ban and unrecognized strings, ends with a kick
        // scheduled after the configured delay.
        McExtremoServerState.markEliminationActionHandled(player);
        long kickAtMillis = System.currentTimeMillis() + McExtremoConfig.getEliminationKickDelayMillis();
        PENDING_KICKS.put(player.method_5667(), new PendingKick(kickAtMillis, McExtremoConfig.getEliminationKickMessage()));
    }

    public static void cancel(class_3222 player) {
        PENDING_KICKS.remove(player.method_5667());
    }

    private static void tick(MinecraftServer server) {
        long now = System.currentTimeMillis();
        // Entries are removed through the iterator, which lets the map shrink while it is being
        // walked without a ConcurrentModificationException.
        Iterator<Map.Entry<UUID, PendingKick>> iterator = PENDING_KICKS.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, PendingKick> entry = iterator.next();
            if (now < entry.getValue().kickAtMillis()) {
                continue;
            }

            // If the player has already left, the entry is dropped without a kick.
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            iterator.remove();

            if (player != null) {
                player.field_13987.method_52396(class_2561.method_43470(entry.getValue().message()));
            }
        }
    }

    /**
     * Holds the wall-clock deadline in milliseconds and the disconnect message captured when the
     * kick was scheduled.
     */
    private record PendingKick(long kickAtMillis, String message) {
    }
}
