/*
 * Tracks recent player-on-player hits and turns each player death into the mod's death handling.
 * The damage listener stores a newest-first list for each victim UUID in RECENT_PLAYER_HITS, with
 * one entry per attacker. The death listener reads that list, drops hits older than
 * ASSIST_WINDOW_MILLIS, and derives one DeathCause that feeds the chat line, the broadcast
 * notification and the killer lookup. It then updates lives through McExtremoServerState, applies
 * danger-level penalties, credits the killer, and either eliminates the player or starts
 * vengeance. Last, it clears the victim's hit list so the next life starts empty.
 */
package velvavio.modrith.mcextremo3.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2631;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9296;
import net.minecraft.server.MinecraftServer;

import velvavio.modrith.mcextremo3.config.McExtremoConfig;
import velvavio.modrith.mcextremo3.network.DeathNotificationPayload;
import velvavio.modrith.mcextremo3.network.DeathOverlayPayload;
import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;
import velvavio.modrith.mcextremo3.network.SlotLostPayload;
import velvavio.modrith.mcextremo3.state.McExtremoDangerLevel;
import velvavio.modrith.mcextremo3.state.McExtremoEliminationManager;
import velvavio.modrith.mcextremo3.state.McExtremoServerState;
import velvavio.modrith.mcextremo3.state.McExtremoVengeanceManager;

public final class McExtremoDeathEvents {
    /**
     * A hit counts for killer or assist credit only while death time minus hit time is at most
     * 15,000 ms. A hit 16,000 ms old is dropped; one exactly 15,000 ms old is kept.
     */
    private static final long ASSIST_WINDOW_MILLIS = 15_000L;
    private static final int MAX_ASSISTS = 6;
    /**
     * Keyed by victim UUID. Each list is newest first, holds at most MAX_ASSISTS + 1 entries with
     * no repeated attacker, and is removed when that victim dies. It is a plain HashMap, written
     * from the damage and death callbacks.
     */
    private static final Map<UUID, List<RecentPlayerHit>> RECENT_PLAYER_HITS = new HashMap<>();

    private McExtremoDeathEvents() {
    }

    public static void register() {
        // This listener never cancels damage. It only records a hit when a server player is hurt
        // by a different server player, along with the item credited for that hit.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (!(entity instanceof class_3222 victim)) {
                return true;
            }

            class_1297 sourceEntity = source.method_5529();
            if (sourceEntity instanceof class_3222 attacker && attacker != victim) {
                recordPlayerHit(victim, attacker, getUsedItemId(source, attacker));
            }

            return true;
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                handlePlayerDeath(player, source);
            }
        });
    }

    /**
     * Order matters here. Hits are read and the cause is built before lives change. Vengeance
     * completion is checked before the kill is counted. Lives are read after removeLife, so the
     * chat line, the notification and the elimination all see the post-death count.
     */
    private static void handlePlayerDeath(class_3222 player, class_1282 source) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }

        placeDeathMemorial(player);

        List<RecentPlayerHit> recentHits = getValidRecentHits(player.method_5667());
        DeathCause deathCause = createDeathCause(player, source, recentHits);
        // This is null when the cause has EMPTY_UUID or the credited player is offline; in that
        // case no kill is counted and no vengeance starts.
        class_3222 killer = findKiller(server, deathCause.killerUuid());
        boolean completedVengeance = killer != null
                && McExtremoVengeanceManager.completeIfVengeanceKill(killer, player);

        McExtremoServerState.removeLife(player);
        int lives = McExtremoServerState.getLives(player);
        int maxLives = McExtremoServerState.getMaxLives(player);
        server.method_3760().method_43514(deathChatMessage(player, deathCause, lives, maxLives), false);
        sendDeathNotification(server, player, deathCause, getAssists(recentHits, deathCause.killerUuid()), lives, maxLives);
        // At RED the slot-lost overlay is shown here. At other levels the death overlay is shown
        // only when no slot is lost, because applyDangerDeathPenalty broadcasts its own
        // SlotLostPayload when it removes slots.
        if (lives > 0) {
            int dangerLevel = McExtremoServerState.getDangerLevel(player);
            if (dangerLevel == McExtremoDangerLevel.RED) {
                showSlotLostOverlay(server, player);
            } else if (McExtremoDangerLevel.permanentSlotsLostOnDeath(dangerLevel) <= 0) {
                showDeathOverlay(server, player);
            }
            applyDangerDeathPenalty(server, player);
        }
        if (killer != null) {
            McExtremoServerState.addKill(killer);
            McExtremoServerState.recordPlayerKill(killer);
        }

        // An eliminated player never starts vengeance. A surviving player starts vengeance against
        // the killer unless this death itself completed one.
        if (lives <= 0) {
            McExtremoEliminationManager.eliminate(player, true);
        } else if (killer != null && !completedVengeance) {
            McExtremoVengeanceManager.startVengeance(player, killer);
        }

        // After this clear, hits taken before this death cannot credit anyone for a later death.
        RECENT_PLAYER_HITS.remove(player.method_5667());
    }

    // Places a fence with the dead player's head on top at the death position.
    private static void placeDeathMemorial(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 fencePos = player.method_24515();
        class_2338 headPos = fencePos.method_10084();

        // Both positions are overwritten whatever they held, with the upper one at method_10084 of
        // the death position. The dead player's profile is applied only if the block entity there
        // is a class_2631.
        world.method_8501(fencePos, class_2246.field_10620.method_9564());
        world.method_8501(headPos, class_2246.field_10432.method_9564());

        if (world.method_8321(headPos) instanceof class_2631 skull) {
            skull.method_11333(new class_9296(player.method_7334()));
        }
    }

    /**
     * The level is read from state, and hearts and slots are applied independently, so one level
     * may cost both. A level whose counts are zero or negative changes nothing and sends no
     * message.
     */
    private static void applyDangerDeathPenalty(MinecraftServer server, class_3222 player) {
        int level = McExtremoServerState.getDangerLevel(player);
        int heartsToLose = McExtremoDangerLevel.permanentHeartsLostOnDeath(level);
        if (heartsToLose > 0) {
            McExtremoServerState.addPermanentHeartsLost(player, heartsToLose);
            player.method_7353(
                    class_2561.method_43470("\u2764 Perdiste " + heartsToLose + " corazon permanente por morir con Nivel de Peligrosidad " + McExtremoDangerLevel.label(level) + ".")
                            .method_27692(class_124.field_1061),
                    false
            );
        }

        int slotsToLose = McExtremoDangerLevel.permanentSlotsLostOnDeath(level);
        if (slotsToLose > 0) {
            McExtremoServerState.addPermanentSlotLost(player, slotsToLose);
            McExtremoNetworkSender.sendToAll(server, new SlotLostPayload(
                    player.method_5667(),
                    player.method_5477().getString(),
                    McExtremoConfig.getSlotLostGifDurationTicks()
            ));
            player.method_7353(
                    class_2561.method_43470("\u2620 Perdiste un slot de vida permanente por morir con Nivel Rojo.")
                            .method_27692(class_124.field_1079),
                    false
            );
        }
    }

    private static class_3222 findKiller(MinecraftServer server, UUID killerUuid) {
        if (killerUuid.equals(DeathNotificationPayload.EMPTY_UUID)) {
            return null;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5667().equals(killerUuid)) {
                return player;
            }
        }

        return null;
    }

    private static void recordPlayerHit(class_3222 victim, class_3222 attacker, String itemId) {
        // Any earlier entry from the same attacker is removed before the new one goes to index 0,
        // so a repeat hit refreshes both the timestamp and the item. Example: with seven stored
        // attackers, an eighth makes eight entries and the oldest is dropped.
        List<RecentPlayerHit> hits = RECENT_PLAYER_HITS.computeIfAbsent(victim.method_5667(), ignored -> new ArrayList<>());
        hits.removeIf(hit -> hit.attackerUuid().equals(attacker.method_5667()));
        hits.add(0, new RecentPlayerHit(attacker.method_5667(), attacker.method_5477().getString(), itemId, System.currentTimeMillis()));
        // One extra entry is kept so the killer can be skipped and still leave a full list of assists.
        while (hits.size() > MAX_ASSISTS + 1) {
            hits.remove(hits.size() - 1);
        }
    }

    private static List<RecentPlayerHit> getValidRecentHits(UUID victimUuid) {
        long now = System.currentTimeMillis();
        List<RecentPlayerHit> hits = RECENT_PLAYER_HITS.get(victimUuid);
        if (hits == null) {
            return List.of();
        }

        // Pruning edits the stored list in place, and the List.copyOf snapshot returned is not
        // changed by later hits.
        hits.removeIf(hit -> now - hit.hitAtMillis() > ASSIST_WINDOW_MILLIS);
        return List.copyOf(hits);
    }

    /**
     * Walks the hits newest first, skips entries whose attacker is the killer, and stops after
     * MAX_ASSISTS. So when a fall is credited to the newest attacker, the remaining attackers
     * become assists.
     */
    private static List<DeathNotificationPayload.Assist> getAssists(List<RecentPlayerHit> recentHits, UUID killerUuid) {
        List<DeathNotificationPayload.Assist> assists = new ArrayList<>();
        for (RecentPlayerHit hit : recentHits) {
            if (hit.attackerUuid().equals(killerUuid)) {
                continue;
            }

            assists.add(new DeathNotificationPayload.Assist(hit.attackerUuid(), hit.attackerName()));
            if (assists.size() >= MAX_ASSISTS) {
                break;
            }
        }
        return assists;
    }

    private static void showDeathOverlay(MinecraftServer server, class_3222 player) {
        DeathOverlayPayload payload = new DeathOverlayPayload(
                player.method_5667(),
                player.method_5477().getString(),
                McExtremoConfig.getDeathGifDurationTicks()
        );

        McExtremoNetworkSender.sendToAll(server, payload);
    }

    private static void showSlotLostOverlay(MinecraftServer server, class_3222 player) {
        SlotLostPayload payload = new SlotLostPayload(
                player.method_5667(),
                player.method_5477().getString(),
                McExtremoConfig.getSlotLostGifDurationTicks()
        );

        McExtremoNetworkSender.sendToAll(server, payload);
    }

    private static void sendDeathNotification(MinecraftServer server, class_3222 player, DeathCause deathCause, List<DeathNotificationPayload.Assist> assists, int lives, int maxLives) {
        DeathNotificationPayload payload = new DeathNotificationPayload(
                player.method_5667(),
                player.method_5477().getString(),
                deathCause.notificationText(player),
                deathCause.actionText(),
                deathCause.killerUuid(),
                deathCause.killerName(),
                lives,
                maxLives,
                deathCause.causeType(),
                deathCause.entityTypeId(),
                deathCause.primaryItemId(),
                deathCause.secondaryItemId(),
                assists
        );

        McExtremoNetworkSender.sendToAll(server, payload);
    }

    /**
     * Each placeholder is replaced literally at every occurrence, and any placeholder not listed
     * stays in the text. Example: "{player} ({lives}/{max_lives})" with 2 of 3 lives becomes the
     * name followed by "(2/3)".
     */
    private static class_2561 deathChatMessage(class_3222 player, DeathCause deathCause, int lives, int maxLives) {
        String message = McExtremoConfig.getDeathChatMessage()
                .replace("{player}", player.method_5477().getString())
                .replace("{cause}", deathCause.chatCause())
                .replace("{lives}", Integer.toString(lives))
                .replace("{max_lives}", Integer.toString(maxLives));

        return class_2561.method_43470(message)
                .method_54663(parseMessageColor(McExtremoConfig.getDeathChatColor()));
    }

    // Accepts a named formatting color or a hex value ("#rrggbb", "0xrrggbb"); falls back to white.
    private static int parseMessageColor(String color) {
        // Example: " #FF8800 " trims and lowercases to "#ff8800", matches no name, loses its
        // prefix and parses to 0xFF8800. Names whose method_532 value is null fall through to hex
        // parsing. The mask keeps only the low 24 bits, so "0x12345678" gives 0x345678, while
        // "ffffffff" is out of int range for parseInt and falls back to white.
        String normalized = color.trim().toLowerCase();
        class_124 namedColor = class_124.method_533(normalized);
        if (namedColor != null && namedColor.method_532() != null) {
            return namedColor.method_532();
        }

        if (normalized.startsWith("#")) {
            normalized = normalized.substring(1);
        } else if (normalized.startsWith("0x")) {
            normalized = normalized.substring(2);
        }

        try {
            return Integer.parseInt(normalized, 16) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            return 0xFFFFFF;
        }
    }

    /**
     * Branches are tried in order: a fall-typed source, then a server player attacker, then a
     * class_1308 attacker, then a generic description. So a fall never reaches the player branch,
     * even when method_5529 is a player.
     */
    private static DeathCause createDeathCause(class_3222 player, class_1282 source, List<RecentPlayerHit> recentHits) {
        class_1297 attacker = source.method_5529();

        // A fall death shortly after a player hit is credited to the most recent attacker.
        if (source.method_49708(class_8111.field_42345)) {
            // getValidRecentHits has already pruned old hits, so the pusher is the newest hit
            // within ASSIST_WINDOW_MILLIS. Its UUID becomes killerUuid, so the pusher gets kill
            // credit and can trigger vengeance like a direct killer.
            RecentPlayerHit pusher = recentHits.isEmpty() ? null : recentHits.get(0);
            if (pusher != null) {
                return new DeathCause(
                        "jugador " + pusher.attackerName() + " (caida)",
                        "fue empujado por",
                        pusher.attackerUuid(),
                        pusher.attackerName(),
                        DeathNotificationPayload.CAUSE_PLAYER,
                        "",
                        pusher.itemId(),
                        id(class_1802.field_8153)
                );
            }

            // With no recent hit the fall has no killer, and the fall item id is sent as the
            // primary item instead of the secondary.
            return new DeathCause(
                    "caida",
                    "murio por caida",
                    DeathNotificationPayload.EMPTY_UUID,
                    "",
                    DeathNotificationPayload.CAUSE_FALL,
                    "",
                    id(class_1802.field_8153),
                    ""
            );
        }

        if (attacker instanceof class_3222 killer) {
            String killerName = killer.method_5477().getString();
            return new DeathCause(
                    "jugador " + killerName,
                    "fue eliminado por",
                    killer.method_5667(),
                    killerName,
                    DeathNotificationPayload.CAUSE_PLAYER,
                    "",
                    getUsedItemId(source, killer),
                    ""
            );
        }

        // The mob's display name is passed as killerName so notificationText names it, while
        // EMPTY_UUID keeps findKiller from matching anyone.
        if (attacker instanceof class_1308 mob) {
            String mobName = mob.method_5477().getString();
            class_2960 typeId = class_7923.field_41177.method_10221(mob.method_5864());
            return new DeathCause(
                    mobName,
                    "fue eliminado por",
                    DeathNotificationPayload.EMPTY_UUID,
                    mobName,
                    DeathNotificationPayload.CAUSE_MOB,
                    typeId.toString(),
                    "",
                    ""
            );
        }

        // getCauseItemId tests the same damage types in the same order as describeDamageSource, so
        // the icon sent in the payload matches the text branch.
        String cause = describeDamageSource(source);
        return new DeathCause(
                cause,
                "murio por " + cause,
                DeathNotificationPayload.EMPTY_UUID,
                "",
                DeathNotificationPayload.CAUSE_OTHER,
                "",
                getCauseItemId(source),
                ""
        );
    }

    private static String getUsedItemId(class_1282 source, class_1297 attacker) {
        // A recognised projectile wins over the held item, so an arrow hit reports the arrow item
        // even if the attacker now holds something else. Otherwise the method_6047 stack is used,
        // and an attacker that is not a class_1309 gives an empty id.
        String projectileItem = getProjectileItemId(source);
        if (!projectileItem.isEmpty()) {
            return projectileItem;
        }

        if (attacker instanceof class_1309 livingEntity) {
            return getItemId(livingEntity.method_6047());
        }

        return "";
    }

    private static String getProjectileItemId(class_1282 source) {
        class_1297 sourceEntity = source.method_5526();
        if (sourceEntity == null) {
            return "";
        }

        // Maps the registry id of the method_5526 entity to an item id. Any type not listed, such
        // as a player entity, gives an empty string.
        String sourceType = class_7923.field_41177.method_10221(sourceEntity.method_5864()).toString();
        return switch (sourceType) {
            case "minecraft:arrow", "minecraft:spectral_arrow" -> id(class_1802.field_8107);
            case "minecraft:trident" -> id(class_1802.field_8547);
            case "minecraft:firework_rocket" -> id(class_1802.field_8639);
            case "minecraft:wind_charge", "minecraft:breeze_wind_charge" -> id(class_1802.field_49098);
            case "minecraft:snowball" -> id(class_1802.field_8543);
            case "minecraft:egg" -> id(class_1802.field_8803);
            default -> "";
        };
    }

    private static String getCauseItemId(class_1282 source) {
        if (source.method_49708(class_8111.field_42338)) {
            return id(class_1802.field_8187);
        }
        if (source.method_49708(class_8111.field_42342)) {
            return id(class_1802.field_8705);
        }
        if (source.method_49708(class_8111.field_42337)
                || source.method_49708(class_8111.field_42335)
                || source.method_49708(class_8111.field_51566)) {
            return id(class_1802.field_8884);
        }
        if (source.method_49708(class_8111.field_42347)) {
            return id(class_1802.field_8449);
        }
        if (source.method_49708(class_8111.field_42349) || source.method_49708(class_8111.field_42329)) {
            return id(class_1802.field_8436);
        }
        if (source.method_49708(class_8111.field_42331) || source.method_49708(class_8111.field_42332)) {
            return id(class_1802.field_8626);
        }
        if (source.method_49708(class_8111.field_42356)
                || source.method_49708(class_8111.field_42357)
                || source.method_49708(class_8111.field_42358)) {
            return id(class_1802.field_8782);
        }
        // Any source not matched above gets the class_1802.field_8077 item id as its default icon.
        return id(class_1802.field_8077);
    }

    private static String getItemId(class_1799 stack) {
        // A null or method_7960 stack gives an empty string, the same marker used throughout for
        // no item.
        if (stack == null || stack.method_7960()) {
            return "";
        }

        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    private static String id(class_1792 item) {
        return class_7923.field_41178.method_10221(item).toString();
    }

    private static String describeDamageSource(class_1282 source) {
        if (source.method_49708(class_8111.field_42338)) {
            return "lava";
        }
        if (source.method_49708(class_8111.field_42342)) {
            return "ahogamiento";
        }
        if (source.method_49708(class_8111.field_42337)
                || source.method_49708(class_8111.field_42335)
                || source.method_49708(class_8111.field_51566)) {
            return "fuego";
        }
        if (source.method_49708(class_8111.field_42347)) {
            return "el vacio";
        }
        if (source.method_49708(class_8111.field_42349) || source.method_49708(class_8111.field_42329)) {
            return "magia";
        }
        if (source.method_49708(class_8111.field_42331) || source.method_49708(class_8111.field_42332)) {
            return "explosion";
        }
        if (source.method_49708(class_8111.field_42356)
                || source.method_49708(class_8111.field_42357)
                || source.method_49708(class_8111.field_42358)) {
            return "bloque cayendo";
        }

        // An unmatched source falls back to its method_5525 string as is, so chatCause and
        // actionText carry that string.
        return source.method_5525();
    }

    /**
     * There is one entry per attacker. itemId is empty when no item could be credited, and
     * hitAtMillis is wall-clock time from System.currentTimeMillis.
     */
    private record RecentPlayerHit(UUID attackerUuid, String attackerName, String itemId, long hitAtMillis) {
    }

    /**
     * Empty strings mark absent fields, EMPTY_UUID marks no killer, and killerName can also hold a
     * mob's name. Example: a player killed by an attacker gives "<player> fue eliminado por
     * <attacker>", while a lava death with an empty killerName gives "<player> murio por lava".
     */
    private record DeathCause(String chatCause, String actionText, UUID killerUuid, String killerName, int causeType, String entityTypeId, String primaryItemId, String secondaryItemId) {
        private String notificationText(class_3222 player) {
            return player.method_5477().getString() + " " + actionText + (killerName.isEmpty() ? "" : " " + killerName);
        }
    }
}
