/*
 * Tracks timed vengeances in memory, each pairing one avenger, keyed by UUID, with one target
 * player, and pushes two views to clients. The avenger receives a `VengeanceStatePayload`
 * describing their own hunt. Each player receives a `VengeanceHuntersPayload` listing who is
 * hunting them. `startVengeance` creates an entry with a 15-minute deadline and bonuses derived
 * from the avenger's danger level. `completeIfVengeanceKill` ends the entry and grants a life when
 * the avenger kills their target. `canPlayersFight` and `getDamageMultiplier` answer questions
 * about a pair of players using only unexpired entries. A periodic tick drops expired entries,
 * refreshes cached names and positions of online players and resends both views. When the system
 * is disabled, the tick clears everything.
 */
package velvavio.modrith.mcextremo3.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import velvavio.modrith.mcextremo3.network.DeathNotificationPayload;
import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;
import velvavio.modrith.mcextremo3.network.VengeanceHuntersPayload;
import velvavio.modrith.mcextremo3.network.VengeanceStatePayload;
import velvavio.modrith.mcextremo3.sound.McExtremoSounds;

public final class McExtremoVengeanceManager {
    /**
     * 15 × 60 × 1000 = 900,000 ms of wall-clock time.
     */
    private static final long VENGEANCE_DURATION_MILLIS = 15 * 60 * 1000L;
    /**
     * One entry per avenger, so a new vengeance replaces that avenger's previous one. Several
     * avengers may share the same target.
     */
    private static final Map<UUID, Vengeance> VENGEANCES = new HashMap<>();

    /**
     * Cycles through 0..19; `tick` runs each time it wraps back to 0.
     */
    private static int syncTicker = 0;

    private McExtremoVengeanceManager() {
    }

    public static void registerEvents() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // A joining player gets their own avenger state and then the list of players hunting
            // them.
            sync(handler.method_32311());
            syncIncoming(handler.method_32311());
        });

        // Runs the vengeance update once every 20 server ticks
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            syncTicker = (syncTicker + 1) % 20;
            if (syncTicker == 0) {
                tick(server);
            }
        });
    }

    public static void startVengeance(class_3222 avenger, class_3222 target) {
        if (!McExtremoServerState.isVengeanceSystemEnabled()) {
            return;
        }

        // Compared by reference, so a player cannot start a vengeance against themselves.
        if (avenger == target) {
            return;
        }

        // Bonuses and the target snapshot are fixed at start. The deadline is in epoch
        // milliseconds.
        Vengeance vengeance = Vengeance.fromPlayers(avenger, target, System.currentTimeMillis() + VENGEANCE_DURATION_MILLIS);
        VENGEANCES.put(avenger.method_5667(), vengeance);
        syncActive(avenger, vengeance);
        // The target's hunter list is resent so that the new avenger appears in it.
        syncIncoming(target);
    }

    public static boolean completeIfVengeanceKill(class_3222 killer, class_3222 victim) {
        if (!McExtremoServerState.isVengeanceSystemEnabled()) {
            return false;
        }

        Vengeance vengeance = getActiveVengeance(killer.method_5667());
        // Only killing the specific target counts, and an expired entry is treated as absent.
        if (vengeance == null || !vengeance.targetUuid().equals(victim.method_5667())) {
            return false;
        }

        VENGEANCES.remove(killer.method_5667());
        McExtremoServerState.addLife(killer);
        playVengeanceCompleteSound(killer);
        syncInactive(killer);
        // The victim's hunter list is resent so that the completed hunter disappears from it.
        syncIncoming(victim);
        return true;
    }

    private static void playVengeanceCompleteSound(class_3222 avenger) {
        avenger.method_17356(
            McExtremoSounds.VENGEANCE_COMPLETE,
            class_3419.field_15248,
            1.0F,
            1.0F
        );
    }

    public static boolean canPlayersFight(class_3222 attacker, class_3222 victim) {
        if (!McExtremoServerState.isVengeanceSystemEnabled()) {
            return false;
        }

        // Either direction counts, so the target may also fight back against the avenger. While
        // the system is disabled, no pair qualifies.
        return hasActiveVengeance(attacker.method_5667(), victim.method_5667())
            || hasActiveVengeance(victim.method_5667(), attacker.method_5667());
    }

    public static float applyDamageBonus(class_3222 attacker, class_3222 victim, float amount) {
        return amount * getDamageMultiplier(attacker, victim);
    }

    public static float getDamageMultiplier(class_3222 attacker, class_3222 victim) {
        if (!McExtremoServerState.isVengeanceSystemEnabled()) {
            return 1.0F;
        }

        // The attacker's own vengeance is checked first. If two players avenge each other, the
        // attacker's damage bonus applies and the victim's defense is ignored.
        Vengeance outgoingVengeance = getActiveVengeance(attacker.method_5667());
        if (outgoingVengeance != null && outgoingVengeance.targetUuid().equals(victim.method_5667())) {
            // For example, a 25% bonus gives 1.25, turning 10 damage into 12.5.
            return 1.0F + outgoingVengeance.damageBonusPercent() / 100.0F;
        }

        Vengeance defensiveVengeance = getActiveVengeance(victim.method_5667());
        if (defensiveVengeance != null && defensiveVengeance.targetUuid().equals(attacker.method_5667())) {
            // For example, a 30% defense gives 0.7 for hits from the target. Values of 100% or
            // more clamp to 0.
            return Math.max(0.0F, 1.0F - defensiveVengeance.defenseBonusPercent() / 100.0F);
        }

        // Pairs without a matching vengeance take normal damage.
        return 1.0F;
    }

    public static void syncAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            sync(player);
            syncIncoming(player);
        }
    }

    /**
     * Every online player is told they have no active vengeance and no hunters.
     */
    public static void clearAll(MinecraftServer server) {
        VENGEANCES.clear();
        for (class_3222 player : server.method_3760().method_14571()) {
            syncInactive(player);
            syncIncoming(player);
        }
    }

    private static void tick(MinecraftServer server) {
        if (!McExtremoServerState.isVengeanceSystemEnabled()) {
            // Clearing only when entries exist avoids resending empty state on every tick while
            // the system is off.
            if (!VENGEANCES.isEmpty()) {
                clearAll(server);
            }
            return;
        }

        long now = System.currentTimeMillis();
        // An explicit iterator lets expired entries be removed during the loop.
        var iterator = VENGEANCES.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            class_3222 avenger = findPlayer(server, entry.getKey());
            Vengeance vengeance = entry.getValue();

            // Expired entries are removed. The avenger is told the hunt is over and the target's
            // list is refreshed; each of these is skipped if that player is offline.
            if (vengeance.isExpired(now)) {
                iterator.remove();
                class_3222 target = findPlayer(server, vengeance.targetUuid());
                if (avenger != null) {
                    syncInactive(avenger);
                }
                if (target != null) {
                    syncIncoming(target);
                }
                continue;
            }

            // Online players refresh the cached name, dimension and position. Offline ones keep
            // their last snapshot, so the avenger still sees the target's last known location.
            class_3222 target = findPlayer(server, vengeance.targetUuid());
            if (avenger != null) {
                vengeance = vengeance.withAvenger(avenger);
                entry.setValue(vengeance);
            }
            if (target != null) {
                vengeance = vengeance.withTarget(target);
                entry.setValue(vengeance);
            }
            if (avenger != null) {
                syncActive(avenger, vengeance);
            }
        }

        // Every online player gets a hunter list each tick, including an empty one when nobody
        // hunts them.
        for (class_3222 player : server.method_3760().method_14571()) {
            syncIncoming(player);
        }
    }

    private static void sync(class_3222 player) {
        if (!McExtremoServerState.isVengeanceSystemEnabled()) {
            syncInactive(player);
            return;
        }

        // With no unexpired entry, including when `getActiveVengeance` has just removed an expired
        // one, the player is sent the inactive state.
        Vengeance vengeance = getActiveVengeance(player.method_5667());
        if (vengeance == null) {
            syncInactive(player);
            return;
        }

        // The refreshed copies are written back so that later syncs made while a player is offline
        // use the newest snapshot.
        vengeance = vengeance.withAvenger(player);
        VENGEANCES.put(player.method_5667(), vengeance);
        class_3222 target = findPlayer(player.method_5682(), vengeance.targetUuid());
        if (target != null) {
            vengeance = vengeance.withTarget(target);
            VENGEANCES.put(player.method_5667(), vengeance);
        }
        syncActive(player, vengeance);
    }

    private static void syncIncoming(class_3222 player) {
        if (!McExtremoServerState.isVengeanceSystemEnabled()) {
            McExtremoNetworkSender.send(player, new VengeanceHuntersPayload(
                player.method_5667(),
                List.of()
            ));
            return;
        }

        long now = System.currentTimeMillis();
        List<VengeanceHuntersPayload.Hunter> hunters = new ArrayList<>();
        for (var entry : VENGEANCES.entrySet()) {
            Vengeance vengeance = entry.getValue();
            // Expired entries are skipped here but left in the map; the next tick or
            // `getActiveVengeance` removes them.
            if (vengeance.isExpired(now) || !vengeance.targetUuid().equals(player.method_5667())) {
                continue;
            }

            class_3222 avenger = findPlayer(player.method_5682(), entry.getKey());
            // Online avengers report their live name and dimension; offline ones fall back to the
            // values cached in the entry.
            String avengerName = avenger == null ? vengeance.avengerName() : avenger.method_5477().getString();
            String avengerDimensionId = avenger == null ? vengeance.avengerDimensionId() : dimensionId(avenger);
            hunters.add(new VengeanceHuntersPayload.Hunter(
                entry.getKey(),
                avengerName,
                avengerDimensionId,
                vengeance.remainingMillis(now),
                vengeance.damageBonusPercent(),
                vengeance.defenseBonusPercent()
            ));
        }

        McExtremoNetworkSender.send(player, new VengeanceHuntersPayload(
            player.method_5667(),
            hunters
        ));
    }

    /**
     * Expired entries are removed on lookup, so callers never see one even between ticks.
     */
    private static Vengeance getActiveVengeance(UUID avengerUuid) {
        Vengeance vengeance = VENGEANCES.get(avengerUuid);
        if (vengeance == null) {
            return null;
        }

        if (vengeance.isExpired(System.currentTimeMillis())) {
            VENGEANCES.remove(avengerUuid);
            return null;
        }

        return vengeance;
    }

    private static boolean hasActiveVengeance(UUID avengerUuid, UUID targetUuid) {
        Vengeance vengeance = getActiveVengeance(avengerUuid);
        return vengeance != null && vengeance.targetUuid().equals(targetUuid);
    }

    private static void syncActive(class_3222 player, Vengeance vengeance) {
        // Remaining time is computed at the moment of sending, so each resend shows a shorter
        // countdown.
        McExtremoNetworkSender.send(player, new VengeanceStatePayload(
            true,
            player.method_5667(),
            vengeance.targetUuid(),
            vengeance.targetName(),
            vengeance.targetDimensionId(),
            vengeance.targetX(),
            vengeance.targetY(),
            vengeance.targetZ(),
            vengeance.remainingMillis(System.currentTimeMillis()),
            vengeance.damageBonusPercent(),
            vengeance.defenseBonusPercent()
        ));
    }

    private static void syncInactive(class_3222 player) {
        // The inactive state uses placeholders: an empty UUID and name, the overworld, zero
        // position and time, and zero bonuses.
        McExtremoNetworkSender.send(player, new VengeanceStatePayload(
            false,
            player.method_5667(),
            DeathNotificationPayload.EMPTY_UUID,
            "",
            "minecraft:overworld",
            0.0D,
            0.0D,
            0.0D,
            0L,
            0,
            0
        ));
    }

    /**
     * Linear scan over the listed players. Returns null for a null server or a player who is not
     * found.
     */
    private static class_3222 findPlayer(MinecraftServer server, UUID uuid) {
        if (server == null) {
            return null;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }

        return null;
    }

    private static String dimensionId(class_3222 player) {
        return player.method_37908().method_27983().method_29177().toString();
    }

    /**
     * Immutable snapshot of both players. The `with*` methods return updated copies that callers
     * must store back into the map.
     */
    private record Vengeance(
        String avengerName,
        String avengerDimensionId,
        UUID targetUuid,
        String targetName,
        String targetDimensionId,
        double targetX,
        double targetY,
        double targetZ,
        long expiresAtMillis,
        int damageBonusPercent,
        int defenseBonusPercent
    ) {
        /**
         * Captures the avenger's name and dimension, plus the target's UUID, name, dimension and
         * position at the moment the vengeance starts.
         */
        private static Vengeance fromPlayers(class_3222 avenger, class_3222 target, long expiresAtMillis) {
            VengeanceStats stats = calculateStats(avenger);
            return new Vengeance(
                avenger.method_5477().getString(),
                dimensionId(avenger),
                target.method_5667(),
                target.method_5477().getString(),
                dimensionId(target),
                target.method_23317(),
                target.method_23318(),
                target.method_23321(),
                expiresAtMillis,
                stats.damageBonusPercent(),
                stats.defenseBonusPercent()
            );
        }

        private Vengeance withAvenger(class_3222 avenger) {
            return new Vengeance(
                avenger.method_5477().getString(),
                dimensionId(avenger),
                targetUuid,
                targetName,
                targetDimensionId,
                targetX,
                targetY,
                targetZ,
                expiresAtMillis,
                damageBonusPercent,
                defenseBonusPercent
            );
        }

        /**
         * All callers find the target by the stored UUID, so the UUID stays the same and only the
         * name, dimension and position change.
         */
        private Vengeance withTarget(class_3222 target) {
            return new Vengeance(
                avengerName,
                avengerDimensionId,
                target.method_5667(),
                target.method_5477().getString(),
                dimensionId(target),
                target.method_23317(),
                target.method_23318(),
                target.method_23321(),
                expiresAtMillis,
                damageBonusPercent,
                defenseBonusPercent
            );
        }

        private boolean isExpired(long now) {
            // An entry counts as expired from the exact deadline millisecond onward.
            return now >= expiresAtMillis;
        }

        private long remainingMillis(long now) {
            // Clamped so that a late read reports 0 rather than a negative time.
            return Math.max(0L, expiresAtMillis - now);
        }

        /**
         * Both bonuses come from the avenger's danger level at start, so later changes to that
         * level do not affect a running vengeance.
         */
        private static VengeanceStats calculateStats(class_3222 avenger) {
            int dangerLevel = McExtremoServerState.getDangerLevel(avenger);
            return new VengeanceStats(
                McExtremoDangerLevel.damageBonusPercent(dangerLevel),
                McExtremoDangerLevel.defenseBonusPercent(dangerLevel)
            );
        }
    }

    private record VengeanceStats(int damageBonusPercent, int defenseBonusPercent) {
    }
}
