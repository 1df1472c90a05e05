/*
 * Runs the per-player danger mechanic from the server tick using two passes. One periodic pass
 * keeps the red level tied to the state's red timer. A second pass, every 40 ticks, makes hostile
 * mobs near players at orange or red switch onto them and gain status effects. Levels are stored
 * in McExtremoServerState; this class reads them, forces red while the timer runs, and drops red
 * to orange when it stops. It also scales mob damage for a victim by level and rate-limits a
 * server-wide red alert per player.
 */
package velvavio.modrith.mcextremo3.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import velvavio.modrith.mcextremo3.config.McExtremoConfig;

public final class McExtremoDangerSystem {
    private static final Map<UUID, Long> LAST_RED_ALERT_BY_PLAYER = new HashMap<>();

    private static int dangerTicker = 0;
    private static int mobTicker = 0;

    private McExtremoDangerSystem() {
    }

    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The interval in ticks is the configured seconds times 20 with a floor of 20, so 0 or
            // 1 second both give a pass every 20 ticks and 5 seconds gives 100.
            if (++dangerTicker >= Math.max(20, McExtremoConfig.getDangerTickSeconds() * 20)) {
                dangerTicker = 0;
                tickDanger(server);
            }

            if (++mobTicker >= 40) {
                mobTicker = 0;
                tickDangerMobs(server);
            }
        });
    }

    /**
     * Reads the raw stored level without clamping, so any value other than 1, 2 or 3 yields the
     * neutral multiplier 1.0.
     */
    public static float getMobDamageMultiplier(class_3222 victim) {
        if (!McExtremoServerState.isDangerSystemEnabled()) {
            return 1.0F;
        }

        return switch (McExtremoServerState.getDangerLevel(victim)) {
            case McExtremoDangerLevel.YELLOW -> 1.10F;
            case McExtremoDangerLevel.ORANGE -> 1.25F;
            case McExtremoDangerLevel.RED -> 1.50F;
            default -> 1.0F;
        };
    }

    private static void tickDanger(MinecraftServer server) {
        if (!McExtremoServerState.isDangerSystemEnabled()) {
            return;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            // While the red timer runs, the level is held at RED and the alert is attempted on
            // each pass; the cooldown decides whether it is actually sent.
            if (McExtremoServerState.isRedTimerActive(player)) {
                if (McExtremoServerState.getDangerLevel(player) < McExtremoDangerLevel.RED) {
                    McExtremoServerState.setDangerLevel(player, McExtremoDangerLevel.RED);
                }
                maybeBroadcastDangerAlert(server, player, McExtremoDangerLevel.RED);
                continue;
            }

            // Once the timer is no longer active, a player still at RED drops one step to ORANGE
            // and the timer is cleared.
            if (McExtremoServerState.getDangerLevel(player) >= McExtremoDangerLevel.RED) {
                McExtremoServerState.setDangerLevel(player, McExtremoDangerLevel.ORANGE);
                McExtremoServerState.clearRedTimer(player);
            }
        }
    }

    private static void tickDangerMobs(MinecraftServer server) {
        if (!McExtremoServerState.isDangerSystemEnabled()) {
            return;
        }

        int radius = McExtremoConfig.getDangerMobTargetRadiusBlocks();

        for (var world : server.method_3738()) {
            for (class_3222 player : world.method_18456()) {
                int level = McExtremoServerState.getDangerLevel(player);
                if (level < McExtremoDangerLevel.ORANGE) {
                    continue;
                }

                // The box is the player's bounding box grown by the configured radius on every
                // side; mobs must also be alive and have line of sight to the player.
                class_238 box = player.method_5829().method_1014(radius);
                List<class_1588> mobs = world.method_8390(
                        class_1588.class,
                        box,
                        candidate -> candidate.method_5805() && candidate.method_6057(player)
                );

                // Pull hostile mobs onto the more endangered player
                for (class_1588 mob : mobs) {
                    class_3222 current = mob.method_5968() instanceof class_3222 target ? target : null;
                    // A mob already targeting a player at equal or higher danger keeps its target,
                    // so between two equally endangered players the first one processed wins.
                    if (current == null || McExtremoServerState.getDangerLevel(current) < level) {
                        mob.method_5980(player);
                    }

                    // Applied to every mob in range on each 40-tick pass, including mobs that keep
                    // their current target.
                    strengthenMobForDanger(mob, level);
                }
            }
        }
    }

    private static void strengthenMobForDanger(class_1588 mob, int level) {
        int amplifier = level >= McExtremoDangerLevel.RED ? 1 : 0;
        // 80 ticks is twice the 40-tick refresh interval, so effects on mobs that stay in range do
        // not lapse between passes.
        int duration = 80;
        mob.method_6092(new class_1293(class_1294.field_5910, duration, amplifier, true, false));
        mob.method_6092(new class_1293(class_1294.field_5904, duration, amplifier, true, false));

        if (level >= McExtremoDangerLevel.RED) {
            mob.method_6092(new class_1293(class_1294.field_5907, duration, 0, true, false));
        }
    }

    private static void maybeBroadcastDangerAlert(MinecraftServer server, class_3222 player, int level) {
        if (level < McExtremoDangerLevel.RED) {
            return;
        }

        long now = System.currentTimeMillis();
        // A missing entry defaults to 0, so the first alert for a player always passes the
        // cooldown check.
        long lastAlert = LAST_RED_ALERT_BY_PLAYER.getOrDefault(player.method_5667(), 0L);
        if (now - lastAlert < McExtremoConfig.getDangerAlertCooldownMillis()) {
            return;
        }

        LAST_RED_ALERT_BY_PLAYER.put(player.method_5667(), now);

        // The coordinates are the player's block position at the moment of the alert.
        server.method_3760().method_43514(class_2561.method_43470("Alerta: " + player.method_5477().getString()
                + " esta en peligro critico en X:" + player.method_31477()
                + " Y:" + player.method_31478()
                + " Z:" + player.method_31479()).method_27692(class_124.field_1061), false);
    }
}
