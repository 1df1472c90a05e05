// Stand-in of Minecraft's ServerPlayerEntity: a joined player, its game mode, connection and screens.
package net.minecraft;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;
    private int nextSyncId;
    private boolean disconnected;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public String name() {
        return method_7334().getName();
    }

    public class_1934 gameMode() {
        return gameMode;
    }

    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        Main.print("[gamemode " + name() + "] " + mode.method_8381());
        return true;
    }

    public boolean method_14239() {
        return disconnected;
    }

    public void markDisconnected() {
        disconnected = true;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        Main.print("[" + (overlay ? "actionbar " : "chat ") + name() + "] " + message.getString());
    }

    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        Main.print("[sound " + name() + "] " + sound.method_14833());
    }

    /** Opens the handler made by the factory; an extended factory's opening data goes to the client. */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        // Unlike Minecraft, which sends an open-screen packet for each handler it opens, this stub
        // reaches the client only for extended factories; a plain factory's screen is just
        // printed.
        if (field_7512 != field_7498) {
            method_7346();
        }
        nextSyncId = nextSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(nextSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        Main.print("[screen " + name() + "] " + factory.method_5476().getString());
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended) {
            field_13987.openExtendedScreen(handler, factory.method_5476(), extended.getScreenOpeningData(this));
        }
        return OptionalInt.of(nextSyncId);
    }

    @Override
    public void method_7346() {
        if (field_7512 != field_7498) {
            field_7512.method_7595(this);
            Main.print("[screen " + name() + "] closed");
        }
        super.method_7346();
    }

    /** Dies (AFTER_DEATH fires), then respawns at once at the world spawn with full health, as on the respawn button. */
    @Override
    public void method_6078(class_1282 source) {
        Main.print("[death " + name() + "] " + source.method_5525());
        super.method_6078(source);
        dead = false;
        if (world != server.method_30002()) {
            method_51469().removeEntity(this);
            server.method_30002().addEntity(this);
        }
        method_5808(0.5, 64.0, 0.5, 0.0F, 0.0F);
        method_6033(method_6063());
        // The same object is passed as both the old and the new player, while Minecraft respawns
        // into a new player entity.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(this, this, false);
        Main.print("[respawn " + name() + "] health " + method_6032() + "/" + method_6063());
    }

    /** Moves the player to another world (or within its own), as a teleport does. */
    public void method_48105(class_3218 destination, double x, double y, double z, float yaw, float pitch) {
        class_3218 origin = method_51469();
        method_5808(x, y, z, yaw, pitch);
        if (destination != origin) {
            origin.removeEntity(this);
            setWorld(destination);
            destination.addEntity(this);
            ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, destination);
        }
    }
}
