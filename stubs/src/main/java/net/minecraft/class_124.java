// Stand-in of Minecraft's Formatting: chat colours and styles.
package net.minecraft;

import java.util.Locale;

public enum class_124 {
    field_1060("green", 0x55FF55),
    field_1061("red", 0xFF5555),
    field_1065("gold", 0xFFAA00),
    field_1067("bold", null),
    field_1075("aqua", 0x55FFFF),
    field_1076("light_purple", 0xFF55FF),
    field_1079("dark_red", 0xAA0000),
    field_1080("gray", 0xAAAAAA),
    field_1054("yellow", 0xFFFF55),
    field_1068("white", 0xFFFFFF);

    private final String name;
    private final Integer color;

    class_124(String name, Integer color) {
        this.name = name;
        this.color = color;
    }

    /** The formatting with this name, or null. */
    public static class_124 method_533(String name) {
        // Needs the exact name, while Minecraft drops non-letters before matching.
        if (name == null) {
            return null;
        }
        String wanted = name.toLowerCase(Locale.ROOT);
        for (class_124 formatting : values()) {
            if (formatting.name.equals(wanted)) {
                return formatting;
            }
        }
        return null;
    }

    /** The RGB colour, or null for a style. */
    public Integer method_532() {
        return color;
    }
}
