// Stand-in game verbs for fights and what players see of them: damage, kill, equip, mob, tp, info.
package net.minecraft.server;

import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

final class CombatVerbs {
    private static final Map<String, class_1304> SLOTS = Map.of("head", class_1304.field_6169, "chest", class_1304.field_6174,
            "legs", class_1304.field_6172, "feet", class_1304.field_6166, "mainhand", class_1304.field_6173, "offhand", class_1304.field_6171);

    private CombatVerbs() {
    }

    static void register() {
        Main.verb("damage", w -> {
            if (!living(w[0]).method_5643(source(w, 2), Float.parseFloat(w[1]))) {
                Main.print("[damage " + w[0] + "] refused");
            }
        });
        Main.verb("kill", w -> {
            class_1309 victim = living(w[0]);
            class_1282 source = source(w, 1);
            int deaths = victim.deaths;
            // Minecraft's /kill kills outright, while this deals hits of full max health, at most
            // 20, until the death count changes, and stops at the first refused hit.
            for (int i = 0; i < 20 && victim.deaths == deaths; i++) {
                if (!victim.method_5643(source, victim.method_6063())) {
                    Main.print("[kill " + w[0] + "] refused");
                    return;
                }
            }
        });
        Main.verb("equip", w -> {
            class_1792 item = Main.item(w[1]);
            class_1304 slot = SLOTS.get(w[2]);
            if (slot == null) {
                throw new IllegalArgumentException("No slot " + w[2]);
            }
            Main.player(w[0]).method_5673(slot, new class_1799(item));
            Main.print("[equip " + w[0] + "] " + w[2] + " " + w[1]);
        });
        Main.verb("mob", w -> {
            class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(w[0]));
            class_3218 world = Main.server.method_30002();
            // Only mobs may be spawned here, unlike /summon, which takes any entity type.
            if (type == null || !(type.method_5883(world) instanceof class_1308 mob)) {
                throw new IllegalArgumentException("No mob " + w[0]);
            }
            mob.method_5808(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), 0.0F, 0.0F);
            world.method_8649(mob);
            Main.print("[mob] " + mob.method_5628() + " " + w[0]);
        });
        Main.verb("tp", w -> {
            class_3222 player = Main.player(w[0]);
            class_3218 world = w.length > 4 ? Main.server.method_3847(class_5321.of(w[4])) : player.method_51469();
            Objects.requireNonNull(world, "No dimension " + (w.length > 4 ? w[4] : ""));
            Main.print("[tp " + w[0] + "] " + w[1] + " " + w[2] + " " + w[3] + " " + world.method_27983().method_29177());
            player.method_48105(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), player.method_36454(), player.method_36455());
        });
        Main.verb("info", w -> {
            class_3222 p = Main.server.method_3760().method_14566(w[0]);
            if (p != null) {
                Main.print("[info " + w[0] + "] health " + p.method_6032() + "/" + p.method_6063() + ", " + p.gameMode().method_8381()
                        + ", " + p.method_37908().method_27983().method_29177() + " " + p.method_24515().method_10263()
                        + " " + p.method_24515().method_10264() + " " + p.method_24515().method_10260());
                return;
            }
            class_1309 e = (class_1309) entity(w[0]);
            class_1309 target = e instanceof class_1308 mob ? mob.method_5968() : null;
            Main.print("[info " + w[0] + "] " + class_7923.field_41177.method_10221(e.method_5864()) + ", target "
                    + (target == null ? "none" : target.method_5477().getString()) + ", effects " + e.method_6026());
        });
    }

    /** The cause after the amount: none (generic), "by <player>", "by <entity id or type>", or a damage type (fall, lava, ...). */
    private static class_1282 source(String[] w, int i) {
        if (w.length <= i) {
            return new class_1282(class_8111.field_42350, null, null);
        }
        if (!w[i].equals("by")) {
            return new class_1282(class_5321.of(w[i]), null, null);
        }
        class_3222 player = Main.server.method_3760().method_14566(w[i + 1]);
        class_1297 attacker = player != null ? player : entity(w[i + 1]);
        return new class_1282(player != null ? class_8111.field_42336 : class_8111.field_42339, attacker, attacker);
    }

    private static class_1309 living(String name) {
        class_3222 player = Main.server.method_3760().method_14566(name);
        return player != null ? player : (class_1309) entity(name);
    }

    /** An entity by id, or the first one of a type (e.g. zombie). */
    private static class_1297 entity(String key) {
        for (class_3218 world : Main.server.method_3738()) {
            for (class_1297 e : world.entities()) {
                // Entities are found by numeric id or by type, not through Minecraft's target
                // selectors.
                if (key.equals(String.valueOf(e.method_5628())) || class_7923.field_41177.method_10221(e.method_5864()).equals(class_2960.method_12829(key))) {
                    return e;
                }
            }
        }
        throw new IllegalArgumentException("No entity " + key);
    }
}
