// Stand-in game verbs of the local client: render, key, mouse, type, screen.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;

final class ClientVerbs {
    /** GLFW codes of the named keys; a single letter or digit is its own code. */
    private static final Map<String, Integer> KEYS = Map.of("escape", 256, "enter", 257, "tab", 258, "backspace", 259);

    private ClientVerbs() {
    }

    static void register() {
        Main.verb("render", words -> class_310.method_1551().render());
        Main.verb("key", words -> key(words[0].toLowerCase()));
        Main.verb("mouse", words -> {
            class_310 client = class_310.method_1551();
            client.mouseX = Integer.parseInt(words[0]);
            client.mouseY = Integer.parseInt(words[1]);
            if (client.field_1755 != null) {
                client.field_1755.method_25402(client.mouseX, client.mouseY, 0);
            }
        });
        Main.verb("type", words -> {
            class_437 screen = class_310.method_1551().field_1755;
            for (char chr : String.join(" ", words).toCharArray()) {
                if (screen != null) {
                    screen.method_25400(chr, 0);
                }
            }
        });
        Main.verb("screen", words -> {
            class_437 screen = class_310.method_1551().field_1755;
            Main.print("[screen] " + (screen == null ? "none" : screen.method_25440().getString()));
        });
    }

    /** A key is tapped: an open screen gets it, otherwise the key bindings; then one tick passes. */
    private static void key(String name) {
        int code = KEYS.getOrDefault(name, name.length() == 1 ? (int) Character.toUpperCase(name.charAt(0)) : -1);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown key: " + name);
        }
        class_310 client = class_310.method_1551();
        if (client.field_1755 != null) {
            client.field_1755.method_25404(code, 0, 0);
        } else {
            class_304.press(code);
        }
        Main.server.tick();
        client.tick();
    }
}
