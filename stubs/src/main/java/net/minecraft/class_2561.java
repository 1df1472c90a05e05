// Stand-in of Minecraft's Text (with MutableText folded in): literal or translatable parts; styles are kept but not drawn.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.Message;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_2561 implements Message {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private Integer color;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43473() {
        return new class_2561("", null, new Object[0]);
    }

    /**
     * Only the colour is kept; bold, italic and the like are dropped, and a reset, which has no
     * colour, leaves the colour as it was, where the game clears the whole style.
     */
    public class_2561 method_27692(class_124 formatting) {
        if (formatting.method_532() != null) {
            color = formatting.method_532();
        }
        return this;
    }

    public class_2561 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) {
            method_27692(formatting);
        }
        return this;
    }

    public class_2561 method_54663(int rgb) {
        color = rgb;
        return this;
    }

    /** styled */
    public class_2561 method_27694(java.util.function.UnaryOperator<class_2583> styleUpdater) {
        // Only the colour the updater returns is kept, whatever else it sets on the style.
        color = styleUpdater.apply(new class_2583(color)).color;
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2561 method_27693(String text) {
        return method_10852(method_43470(text));
    }

    public Integer color() {
        return color;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (literal != null) {
            out.append(literal);
        } else {
            String pattern = translations().getOrDefault(key, vanillaName(key));
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
            }
            try {
                out.append(args.length == 0 ? pattern : String.format(pattern, resolved));
            } catch (RuntimeException badPattern) {
                out.append(pattern);
            }
        }
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    /** Vanilla's lang file is not here: its item, block and tab names come from their ids ("item.minecraft.iron_ingot" is "Iron Ingot"). */
    private static String vanillaName(String key) {
        if (!key.startsWith("item.minecraft.") && !key.startsWith("block.minecraft.") && !key.matches("itemGroup\\.\\w+")) {
            return key;
        }
        StringBuilder name = new StringBuilder();
        for (String word : key.substring(key.lastIndexOf('.') + 1).split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    /** The en_us lang files of the game and of every mod the loader loaded. */
    private static synchronized Map<String, String> translations() {
        // Loaded once on first use and never reloaded, where the game rebuilds its language on
        // each resource reload; on a duplicate key, the file read later wins.
        if (language == null) {
            language = new HashMap<>();
            for (String namespace : FabricLoaderImpl.INSTANCE.getModIds()) {
                try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                    if (in != null) {
                        Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                                new TypeToken<Map<String, String>>() { }.getType());
                        language.putAll(entries);
                    }
                } catch (java.io.IOException ignored) {
                    // No lang file: keys stay as they are.
                }
            }
        }
        return language;
    }
}
