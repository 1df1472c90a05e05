/*
 * Keeps items that McExtremoItemsConfig marks as blocked out of play on the server. Event
 * listeners refuse use, attack and block breaking with a blocked stack in hand, and they remove
 * blocked item entities as they load. A per-tick sweep overwrites blocked stacks in every online
 * player's inventory and open screen handler. Every check goes through isBlocked, so the config
 * alone decides what is blocked, and the sanitize helpers report whether anything changed so the
 * handler is refreshed only when needed.
 */
package velvavio.modrith.mcextremo3.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import velvavio.modrith.mcextremo3.config.McExtremoItemsConfig;

public final class McExtremoBlockedItemsManager {
    private McExtremoBlockedItemsManager() {
    }

    /**
     * Call this once at startup, because each call adds another set of listeners. The four action
     * callbacks share shouldBlock, so none of them acts when world.method_8608() is true.
     */
    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(McExtremoBlockedItemsManager::sanitizePlayers);

        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> removeBlockedItemEntity(entity));

        // A blocked stack returns the method_22431 result and any other stack returns the
        // method_22430 result; both carry the held stack unchanged.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (shouldBlock(world, player, stack)) {
                notifyBlocked(player);
                return class_1271.method_22431(stack);
            }
            return class_1271.method_22430(stack);
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (shouldBlock(world, player, player.method_5998(hand))) {
                notifyBlocked(player);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (shouldBlock(world, player, player.method_5998(hand))) {
                notifyBlocked(player);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        // Only the class_1268.field_5808 hand is checked here, not a hand passed in by the event;
        // returning false cancels the break.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (shouldBlock(world, player, player.method_5998(class_1268.field_5808))) {
                notifyBlocked(player);
                return false;
            }
            return true;
        });
    }

    public static boolean isBlocked(class_1799 stack) {
        return McExtremoItemsConfig.isBlocked(stack);
    }

    public static boolean isBlockedItemEntity(class_1297 entity) {
        return entity instanceof class_1542 itemEntity && isBlocked(itemEntity.method_6983());
    }

    /**
     * This notifies and sanitizes the player, then calls method_34252 on the open handler even
     * when nothing was removed, unlike the tick sweep.
     */
    public static void rejectBlockedAction(class_3222 player) {
        notifyBlocked(player);
        sanitizePlayer(player);
        if (player.field_7512 != null) {
            player.field_7512.method_34252();
        }
    }

    public static void removeBlockedItemEntity(class_1297 entity) {
        if (isBlockedItemEntity(entity)) {
            entity.method_31472();
        }
    }

    private static boolean shouldBlock(class_1937 world, class_1657 player, class_1799 stack) {
        return !world.method_8608() && isBlocked(stack);
    }

    private static void sanitizePlayers(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // sanitizePlayer always runs first, so blocked stacks are removed even with no open
            // handler; method_34252 follows only when something changed.
            if (sanitizePlayer(player) && player.field_7512 != null) {
                player.field_7512.method_34252();
            }
        }
    }

    private static boolean sanitizePlayer(class_3222 player) {
        boolean changed = sanitizeInventory(player.method_31548());
        if (player.field_7512 != null) {
            // The non-short-circuit |= makes the handler sweep run even when the inventory has
            // already changed.
            changed |= sanitizeScreenHandler(player.field_7512);
        }
        return changed;
    }

    private static boolean sanitizeInventory(class_1661 inventory) {
        boolean changed = false;
        // The loop walks every index from 0 to method_5439() - 1, so each blocked slot is
        // replaced, not just the first match.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (isBlocked(inventory.method_5438(slot))) {
                inventory.method_5447(slot, class_1799.field_8037);
                changed = true;
            }
        }
        return changed;
    }

    private static boolean sanitizeScreenHandler(class_1703 screenHandler) {
        boolean changed = false;
        // The handler's own stack from method_34255 is checked before its slot list field_7761, so
        // a blocked stack held there is also overwritten.
        if (isBlocked(screenHandler.method_34255())) {
            screenHandler.method_34254(class_1799.field_8037);
            changed = true;
        }

        for (class_1735 slot : screenHandler.field_7761) {
            if (isBlocked(slot.method_7677())) {
                slot.method_53512(class_1799.field_8037);
                changed = true;
            }
        }

        return changed;
    }

    private static void notifyBlocked(class_1657 player) {
        player.method_7353(class_2561.method_43470("Este item esta bloqueado en McExtremo3."), true);
    }
}
