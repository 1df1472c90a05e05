// Stand-in of the game's main class: an integrated server with the local player Steve, driven by lines on standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class Main {
    /** A verb of the stand-in game: the words after the verb itself. */
    @FunctionalInterface
    public interface Verb {
        void run(String[] words) throws Exception;
    }

    private static final Map<String, Verb> VERBS = new HashMap<>();
    public static MinecraftServer server;
    public static class_3222 steve;

    private Main() {
    }

    public static void print(String line) {
        synchronized (System.out) {
            System.out.println(line);
            System.out.flush();
        }
    }

    public static void verb(String name, Verb verb) {
        VERBS.put(name, verb);
    }

    /** The registered item with this id; an unknown id is an error. */
    public static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item: " + id);
        }
        return item;
    }

    /** The block position given by three whole numbers from words[from]. */
    public static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    public static class_3222 player(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name);
        }
        return player;
    }

    public static void main(String[] args) throws IOException {
        // Only the "main" entrypoints are invoked here, whereas Fabric also invokes "client"
        // entrypoints on a client and "server" ones on a dedicated server.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        class_310.start(args);
        server = new MinecraftServer();
        server.start();
        registerVerbs();
        EntityVerbs.load();
        steve = class_310.method_1551().join(server);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.stripLeading(); // trailing spaces stay, as typed into a console
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            if (line.strip().equals("quit")) {
                break;
            }
            try {
                run(line);
            } catch (Exception e) {
                print("[error] " + e.getMessage());
            }
        }
        EntityVerbs.save();
        print("[quit]");
        System.exit(0);
    }

    private static void run(String line) throws Exception {
        if (line.startsWith("/")) {
            command(steve, line.substring(1));
            return;
        }
        String[] words = line.split(" ");
        Verb verb = VERBS.get(words[0]);
        if (verb == null) {
            print("[error] Unknown verb: " + words[0]);
            return;
        }
        verb.run(java.util.Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player types a command line (without the slash) with their own permission level. */
    public static void command(class_3222 player, String command) {
        server.method_3734().method_44252(new class_2168(server, player, server.permissionLevel(player)), command);
    }

    private static void registerVerbs() {
        ClientVerbs.register();
        ItemVerbs.register();
        EntityVerbs.register();
        CombatVerbs.register();
        verb("as", words -> {
            String rest = String.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length));
            command(player(words[0]), rest.startsWith("/") ? rest.substring(1) : rest);
        });
        verb("join", words -> server.join(words[0], words.length > 1 && words[1].equals("op") ? 4 : 0, java.util.Set.of(), null));
        verb("leave", words -> server.disconnect(player(words[0])));
        verb("tick", words -> {
            int count = words.length > 0 ? Integer.parseInt(words[0]) : 1;
            for (int i = 0; i < count; i++) {
                server.tick();
                class_310.method_1551().tick();
            }
        });
        verb("wait", words -> Thread.sleep(Long.parseLong(words[0])));
    }
}
