// Stand-in of Minecraft's MinecraftServer (the integrated server): worlds, players, commands and ticks.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_1863 recipeManager = new class_1863();
    private final Map<UUID, Integer> operators = new LinkedHashMap<>();
    private class_2170 commandManager;
    private int ticks;

    public MinecraftServer() {
        for (class_5321<class_1937> key : java.util.List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(this, key));
        }
    }

    /** Builds the command tree; commands register now, as at a server start. */
    public void start() {
        commandManager = new class_2170();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    /** Runs the task now: everything here runs on the server thread. */
    public void execute(Runnable task) {
        // Minecraft queues a task that comes from another thread, to run later on the server
        // thread.
        task.run();
    }

    public boolean isOperator(class_3222 player) {
        return operators.containsKey(player.method_5667());
    }

    public int permissionLevel(class_3222 player) {
        return operators.getOrDefault(player.method_5667(), 0);
    }

    /** A player joins: refused when banned; otherwise placed in the overworld and JOIN fires. */
    public class_3222 join(String name, int opLevel, Set<class_2960> channels, Consumer<Object[]> client) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)), name);
        if (playerManager.method_14563().method_14650(profile)) {
            Main.print("[disconnect " + name + "] " + playerManager.method_14563().get(profile).method_14503());
            return null;
        }
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, profile);
        player.field_13987 = new class_3244(player, channels, client);
        player.method_5808(0.5, 64.0, 0.5, 0.0F, 0.0F);
        if (opLevel > 0) {
            operators.put(profile.getId(), opLevel);
        }
        world.addEntity(player);
        playerManager.method_14571().add(player);
        Main.print("[join] " + name);
        // Packets a listener sends through this sender are dropped; Fabric's sender delivers them
        // to the client.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, payload -> { }, this);
        return player;
    }

    /** A player leaves: DISCONNECT fires, then the player is removed. */
    public void disconnect(class_3222 player) {
        if (!playerManager.method_14571().contains(player)) {
            return;
        }
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.method_14571().remove(player);
        // A removed player's open screen is closed, as the game does.
        player.method_7346();
        player.method_51469().removeEntity(player);
        player.markDisconnected();
        Main.print("[leave] " + player.name());
    }

    public void tick() {
        ticks++;
        for (class_3218 world : worlds.values()) {
            world.tick();
        }
        // Only END_SERVER_TICK fires, though Fabric also fires START_SERVER_TICK before the worlds
        // tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
