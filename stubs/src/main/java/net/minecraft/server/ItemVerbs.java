// Stand-in game verbs for items and blocks: what a player does with items, and the packets a client sends.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

final class ItemVerbs {
    private static final class_1268 MAIN = class_1268.field_5808;

    private ItemVerbs() {
    }

    static void register() {
        Main.verb("give", w -> Main.player(w[0]).method_31548().method_7398(stack(w, 1)));
        Main.verb("drop", w -> {
            class_3222 p = Main.player(w[0]);
            p.method_51469().method_8649(new class_1542(p.method_51469(), p.method_23317(), p.method_23318(), p.method_23321(), stack(w, 1)));
        });
        Main.verb("load", w -> {
            class_3218 world = Main.server.method_30002();
            class_1542 entity = new class_1542(world, 0.5, 64.0, 0.5, stack(w, 0));
            world.addEntity(entity);
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, world);
        });
        Main.verb("use", w -> {
            class_3222 p = Main.player(w[0]);
            class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(p, p.method_37908(), MAIN);
            if (result.method_5467() == class_1269.field_5811) {
                result = p.method_5998(MAIN).method_7909().method_7836(p.method_37908(), p, MAIN);
            }
            Main.print("[use " + p.name() + "] " + p.method_5998(MAIN) + " " + new String[] {"success", "pass", "fail"}[result.method_5467().ordinal()]);
        });
        Main.verb("useon", w -> {
            class_3222 p = Main.player(w[0]);
            class_2338 pos = Main.pos(w, 1);
            class_1937 world = p.method_37908();
            class_1799 held = p.method_5998(MAIN);
            // In Minecraft, when the event passes, the clicked block's own use runs before the
            // held item's, and any item gets its use on the block; here only block items act,
            // placing at the clicked position if it is air and above it otherwise.
            if (UseBlockCallback.EVENT.invoker().interact(p, world, MAIN, new class_3965(pos, class_2350.field_11036)) == class_1269.field_5811
                    && held.method_7909() instanceof class_1747 item) {
                class_2338 at = world.method_8320(pos).method_27852(class_2246.field_10124) ? pos : pos.method_10084();
                if (item.place(new class_1750(p, at)) == class_1269.field_5812) {
                    if (!p.method_7337()) {
                        held.method_7934(1);
                    }
                    Main.print("[place " + p.name() + "] " + world.method_8320(at) + " at " + at);
                }
            }
        });
        Main.verb("break", w -> {
            class_3222 p = Main.player(w[0]);
            class_2338 pos = Main.pos(w, 1);
            class_1937 world = p.method_37908();
            class_2680 state = world.method_8320(pos);
            // The block becomes air with no drops, and neither AFTER nor CANCELED fires, whereas
            // Fabric fires AFTER after a break and CANCELED when BEFORE refuses it.
            if (!state.method_27852(class_2246.field_10124)
                    && PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, p, pos, state, world.method_8321(pos))) {
                world.method_8501(pos, class_2246.field_10124.method_9564());
                Main.print("[break " + p.name() + "] " + state + " at " + pos);
            }
        });
        Main.verb("attack", w -> {
            class_3222 p = Main.player(w[0]);
            class_2338 pos = Main.pos(w, 1);
            if (AttackBlockCallback.EVENT.invoker().interact(p, p.method_37908(), MAIN, pos, class_2350.field_11036) == class_1269.field_5811) {
                Main.print("[attack " + p.name() + "] " + p.method_37908().method_8320(pos) + " at " + pos);
            }
        });
        // The packets carry what the client predicts: the slot's stack goes to the cursor and the cursor's to the slot.
        Main.verb("click", w -> {
            class_3222 p = Main.player(w[0]);
            int slot = Integer.parseInt(w[1]);
            class_1703 handler = p.field_7512;
            class_1799 inSlot = slot >= 0 && slot < handler.field_7761.size() ? handler.method_7611(slot).method_7677() : class_1799.field_8037;
            Int2ObjectOpenHashMap<class_1799> changed = new Int2ObjectOpenHashMap<>();
            changed.put(slot, handler.method_34255().method_7972());
            p.field_13987.method_12076(new class_2813(slot, 0, class_1713.field_7790, inSlot.method_7972(), changed));
        });
        Main.verb("creative", w -> Main.player(w[0]).field_13987.method_12070(new class_2873(Integer.parseInt(w[1]), stack(w, 2))));
        Main.verb("craft", w -> Main.player(w[0]).field_13987.method_12061(new class_2840(class_2960.method_60654(w[1]))));
        Main.verb("gamemode", w -> Main.player(w[0]).method_7336(Arrays.stream(class_1934.values())
                .filter(mode -> mode.method_8381().equals(w[1])).findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown game mode: " + w[1]))));
        Main.verb("entities", w -> {
            for (class_3218 world : Main.server.method_3738()) {
                for (class_1297 e : world.entities()) {
                    if (!e.method_31481()) {
                        Main.print("[entity] " + world.method_27983() + " " + class_7923.field_41177.method_10221(e.method_5864()) + "#" + e.method_5628()
                                + (e instanceof class_1542 item ? " " + item.method_6983() : ""));
                    }
                }
            }
        });
        Main.verb("inv", w -> {
            class_3222 p = Main.player(w[0]);
            StringBuilder out = new StringBuilder("[inv " + p.name() + "]");
            for (int slot = 0; slot < p.method_31548().method_5439(); slot++) {
                if (!p.method_31548().method_5438(slot).method_7960()) {
                    out.append(' ').append(slot).append('=').append(p.method_31548().method_5438(slot));
                }
            }
            Main.print(out + " cursor=" + p.field_7512.method_34255());
        });
        // An admin edits a file of the game dir by hand: the rest of the line is appended to it.
        Main.verb("append", w -> Files.writeString(FabricLoader.getInstance().getGameDir().resolve(w[0]),
                String.join(" ", Arrays.copyOfRange(w, 1, w.length)) + "\n", StandardCharsets.UTF_8, StandardOpenOption.APPEND));
    }

    /** The item named at words[index], with the count after it (1 when absent). */
    private static class_1799 stack(String[] words, int index) {
        return new class_1799(Main.item(words[index]), words.length > index + 1 ? Integer.parseInt(words[index + 1]) : 1);
    }
}
