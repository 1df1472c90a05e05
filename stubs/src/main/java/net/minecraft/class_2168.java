// Stand-in of Minecraft's ServerCommandSource: who runs a command, where, and with which permission level.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        // Taken from the player here; Minecraft's source holds its own world, which execute can
        // change.
        return player != null ? player.method_51469() : server.method_30002();
    }

    public class_243 method_9222() {
        return player != null ? player.method_19538() : class_243.field_1353;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw REQUIRES_PLAYER.create();
        }
        return player;
    }

    /** Feedback to the source; broadcast feedback also reaches the other operators. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        String text = feedback.get().getString();
        // Prints instead of sending to the source's output; Minecraft also checks game rules
        // before broadcasting to operators.
        Main.print("[feedback] " + text);
        if (broadcastToOps) {
            for (class_3222 other : server.method_3760().method_14571()) {
                if (other != player && server.isOperator(other)) {
                    Main.print("[chat " + other.name() + "] [" + (player == null ? "Server" : player.name()) + ": " + text + "]");
                }
            }
        }
    }

    public void method_9213(class_2561 message) {
        Main.print("[error] " + message.getString());
    }
}
