// Stand-in game verbs for entities, merchants, tooltips and creative tabs; and the saving of the worlds' entities.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

final class EntityVerbs {
    private EntityVerbs() {
    }

    /**
     * Unlike a right-click in Minecraft, this skips Fabric's UseEntityCallback and the held item's
     * own use on the entity, and calls only the entity's interact.
     */
    static void register() {
        // A right-click on the entity.
        Main.verb("interact", w -> {
            class_3222 p = Main.player(w[0]);
            class_1297 entity = p.method_37908().method_8469(Integer.parseInt(w[1]));
            if (entity == null) {
                throw new IllegalArgumentException("No entity " + w[1]);
            }
            entity.method_5688(p, class_1268.field_5808);
        });
        // What the merchant screen does: picking the offer fills its cost in, then the result is clicked.
        Main.verb("trade", w -> {
            class_3222 p = Main.player(w[0]);
            if (!(p.field_7512 instanceof class_1728 handler)) {
                throw new IllegalArgumentException("No merchant screen open");
            }
            handler.switchTo(Integer.parseInt(w[1]) - 1);
            handler.method_7593(2, 0, class_1713.field_7790, p);
        });
        Main.verb("tooltip", w -> {
            class_1792 item = Main.item(w[0]);
            class_1799 stack = new class_1799(item);
            List<class_2561> lines = new ArrayList<>(List.of(stack.method_7964()));
            item.method_7851(stack, class_1792.class_9635.field_51353, lines, class_1836.field_41070);
            lines.forEach(line -> Main.print("[tooltip] " + line.getString()));
        });
        Main.verb("tabs", w -> {
            for (class_1761 tab : class_7923.field_44687) {
                Main.print("[tab " + class_7923.field_44687.method_10221(tab) + "] " + tab.method_7737().getString() + ": "
                        + String.join(" ", tab.method_47313().stream().map(s -> String.valueOf(class_7923.field_41178.method_10221(s.method_7909()))).toList()));
            }
        });
        Main.verb("block", w -> {
            class_2338 pos = Main.pos(w, 0);
            class_2586 entity = Main.server.method_30002().method_8321(pos);
            Main.print("[block] " + Main.server.method_30002().method_8320(pos) + " at " + pos
                    + (entity == null ? "" : " with " + entity.getClass().getSimpleName())
                    + (entity instanceof class_2631 skull && skull.method_11334() != null ? " owned by " + skull.method_11334().comp_2413().getName() : ""));
        });
    }

    /**
     * Every world's entities share this one JSON file, keyed by world id, while Minecraft stores
     * entities per chunk in region files under each dimension's entities folder.
     */
    private static Path file() {
        return FabricLoader.getInstance().getGameDir().resolve("world/entities.json");
    }

    /** Loads the entities saved by the last game, as the worlds' chunks load. */
    @SuppressWarnings("unchecked")
    static void load() throws java.io.IOException {
        if (!Files.isRegularFile(file())) {
            return;
        }
        Map<String, List<Map<String, Object>>> saved = new Gson().fromJson(Files.readString(file()),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        for (class_3218 world : Main.server.method_3738()) {
            for (Map<String, Object> plain : saved.getOrDefault(world.method_27983().toString(), List.of())) {
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(String.valueOf(plain.get("id"))));
                class_1297 entity = type == null ? null : type.method_5883(world);
                if (entity != null) {
                    entity.method_5651(class_2487.fromPlain(plain));
                    world.addEntity(entity);
                    ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, world);
                }
            }
        }
    }

    /** Saves every entity that is not a player, through its NBT, when the game quits. */
    static void save() throws java.io.IOException {
        Map<String, List<Object>> saved = new LinkedHashMap<>();
        for (class_3218 world : Main.server.method_3738()) {
            List<Object> entities = new ArrayList<>();
            for (class_1297 entity : world.entities()) {
                if (!(entity instanceof class_1657) && !entity.method_31481()) {
                    entities.add(entity.method_5647(new class_2487()).toPlain());
                }
            }
            saved.put(world.method_27983().toString(), entities);
        }
        Files.createDirectories(file().getParent());
        Files.writeString(file(), new Gson().toJson(saved), StandardCharsets.UTF_8);
    }
}
