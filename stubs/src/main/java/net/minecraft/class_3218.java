// Stand-in of Minecraft's ServerWorld: spawns, loads and ticks its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    /** Adds the entity; ENTITY_LOAD fires as it loads into the world. */
    @Override
    public boolean method_8649(class_1297 entity) {
        addEntity(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        // Always true, unlike Minecraft, which gives false when the entity could not be added.
        return true;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    /** One tick: every entity that is still there ticks; removed ones leave the world. */
    public void tick() {
        for (class_1297 entity : entities()) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        entities.values().removeIf(class_1297::method_31481);
    }
}
