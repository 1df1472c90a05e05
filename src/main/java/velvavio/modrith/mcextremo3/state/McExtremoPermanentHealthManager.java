package velvavio.modrith.mcextremo3.state;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Applies the permanent heart penalty to players whenever they join or respawn.
 * Uses a dedicated attribute modifier (with a fixed identifier) so it can be safely
 * added/removed every time without stacking.
 */
public final class McExtremoPermanentHealthManager {
    private static final class_2960 MAX_HEALTH_PENALTY_ID = class_2960.method_60655(
        "mcextremo3",
        "permanent_heart_penalty"
    );
    /**
     * Floor for the player's maximum health: the penalty never takes the base value below 2
     * health, one heart.
     */
    private static final double MIN_MAX_HEALTH = 2.0D;

    private McExtremoPermanentHealthManager() {
    }

    /**
     * Reapplied on join and after respawn, because the respawned player is a new entity object.
     */
    public static void registerEvents() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> applyPenalty(handler.method_32311()));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> applyPenalty(newPlayer));
    }

    /**
     * Recalculates the permanent max-health penalty and applies it to the player.
     * Safe to call repeatedly: the modifier is removed first, then re-applied.
     */
    public static void applyPenalty(class_3222 player) {
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        if (maxHealth == null) {
            return;
        }

        // The old modifier is removed before recalculating, so the fixed id never stacks and a
        // lowered heart count can shrink the penalty.
        maxHealth.method_6200(MAX_HEALTH_PENALTY_ID);

        int heartsLost = McExtremoServerState.getPermanentHeartsLost(player);
        // Each heart lost is 2 health, capped so base minus penalty stays at least the floor. For
        // example, a base of 20 with 12 hearts lost gives min(24, 18) = 18, leaving 2.
        double penalty = Math.min(heartsLost * 2.0D, Math.max(0.0D, maxHealth.method_6201() - MIN_MAX_HEALTH));
        if (penalty > 0.0D) {
            maxHealth.method_26835(new class_1322(
                MAX_HEALTH_PENALTY_ID,
                -penalty,
                class_1322.class_1323.field_6328
            ));
        }

        // Current health is clamped to the new maximum so it never sits above it.
        if (player.method_6032() > player.method_6063()) {
            player.method_6033(player.method_6063());
        }
    }
}
