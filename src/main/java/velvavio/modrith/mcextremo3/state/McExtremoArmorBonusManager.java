/*
 * Grants extra maximum health to players wearing any of three fixed four-piece item sets, while
 * the server-state toggle is on and the configured heart count is positive. A player is checked on
 * join, and everyone is checked every 10 server ticks. Each check recomputes qualification, then
 * adds or removes a single max-health attribute modifier keyed by a fixed id. A per-UUID map
 * records the last result; its entry is dropped on disconnect, and the whole map is cleared when
 * the system is turned off.
 */
package velvavio.modrith.mcextremo3.state;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import velvavio.modrith.mcextremo3.config.McExtremoConfig;

public final class McExtremoArmorBonusManager {
    /**
     * The fixed id lets the code find, replace and remove its own modifier without touching other
     * modifiers on the same attribute.
     */
    private static final class_2960 MAX_HEALTH_MODIFIER_ID = class_2960.method_60655("mcextremo3", "armor_bonus_hearts");
    private static final Map<UUID, Boolean> QUALIFIED_BY_PLAYER = new HashMap<>();

    private static int syncTicker = 0;

    private McExtremoArmorBonusManager() {
    }

    public static void registerEvents() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            updatePlayer(player, true);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> QUALIFIED_BY_PLAYER.remove(handler.method_32311().method_5667()));

        // Re-evaluate every 10 ticks
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Wraps at 10 so the counter stays in 0..9; updateAll fires each time it returns to 0,
            // i.e. once per 10 ticks.
            syncTicker = (syncTicker + 1) % 10;
            if (syncTicker == 0) {
                updateAll(server);
            }
        });
    }

    /**
     * Stores the toggle first, then applies or strips the bonus for all online players at once
     * rather than waiting for the next 10-tick pass; returns whatever the state setter reports as
     * a change.
     */
    public static boolean setEnabled(MinecraftServer server, boolean enabled) {
        boolean changed = McExtremoServerState.setArmorBonusSystemEnabled(enabled);
        if (enabled) {
            updateAll(server);
        } else {
            clearAll(server);
        }

        return changed;
    }

    public static void updateAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            updatePlayer(player, false);
        }
    }

    public static void syncAll(MinecraftServer server) {
        updateAll(server);
    }

    public static void clearAll(MinecraftServer server) {
        QUALIFIED_BY_PLAYER.clear();
        for (class_3222 player : server.method_3760().method_14571()) {
            removeHealthBonus(player);
        }
    }

    /**
     * Records the result, then brings the modifier in line with it; repeated calls cost little
     * because applyHealthBonus returns early when nothing differs.
     */
    private static void updatePlayer(class_3222 player, boolean forceSync) {
        boolean qualified = qualifiesForBonus(player);
        QUALIFIED_BY_PLAYER.put(player.method_5667(), qualified);

        if (qualified) {
            applyHealthBonus(player);
        } else {
            removeHealthBonus(player);
        }
    }

    private static void applyHealthBonus(class_3222 player) {
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        if (maxHealth == null) {
            return;
        }

        // The config counts hearts and the attribute counts health points, two per heart, so 3
        // hearts become 6.0.
        double bonusHealth = McExtremoConfig.getArmorBonusExtraHearts() * 2.0D;
        if (bonusHealth <= 0.0D) {
            removeHealthBonus(player);
            return;
        }

        class_1322 existing = maxHealth.method_6199(MAX_HEALTH_MODIFIER_ID);
        // Skips the rewrite when the existing modifier already has the same amount and operation,
        // which is the usual case on the 10-tick pass.
        if (existing != null && Double.compare(existing.comp_2449(), bonusHealth) == 0
                && existing.comp_2450() == class_1322.class_1323.field_6328) {
            return;
        }

        // Removing before adding keeps the id unique on the attribute, so a changed config amount
        // replaces the old modifier instead of stacking.
        maxHealth.method_6200(MAX_HEALTH_MODIFIER_ID);
        maxHealth.method_26835(new class_1322(
                MAX_HEALTH_MODIFIER_ID,
                bonusHealth,
                class_1322.class_1323.field_6328
        ));
    }

    private static void removeHealthBonus(class_3222 player) {
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        if (maxHealth == null) {
            return;
        }

        // Clamps only when a modifier was actually removed: with the maximum back at, say, 20 and
        // current health 26, health is set to 20.
        if (maxHealth.method_6200(MAX_HEALTH_MODIFIER_ID)) {
            if (player.method_6032() > player.method_6063()) {
                player.method_6033(player.method_6063());
            }
        }
    }

    /**
     * The heart count is checked here too, so a zero or negative config value disqualifies
     * everyone even with the system on.
     */
    private static boolean qualifiesForBonus(class_3222 player) {
        return McExtremoServerState.isArmorBonusSystemEnabled()
                && McExtremoConfig.getArmorBonusExtraHearts() > 0
                && (isFullArmorSet(player, class_1802.field_8743, class_1802.field_8523, class_1802.field_8396, class_1802.field_8660)
                || isFullArmorSet(player, class_1802.field_8805, class_1802.field_8058, class_1802.field_8348, class_1802.field_8285)
                || isFullArmorSet(player, class_1802.field_22027, class_1802.field_22028, class_1802.field_22029, class_1802.field_22030));
    }

    /**
     * Each slot must hold exactly the given item; an empty or different piece in any one of the
     * four slots fails the set.
     */
    private static boolean isFullArmorSet(class_3222 player, class_1792 helmet, class_1792 chestplate, class_1792 leggings, class_1792 boots) {
        return player.method_6118(class_1304.field_6169).method_31574(helmet)
                && player.method_6118(class_1304.field_6174).method_31574(chestplate)
                && player.method_6118(class_1304.field_6172).method_31574(leggings)
                && player.method_6118(class_1304.field_6166).method_31574(boots);
    }
}
