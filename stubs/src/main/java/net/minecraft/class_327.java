// Stand-in of Minecraft's TextRenderer: every glyph is 6 pixels wide; text drawn in the world is printed.
package net.minecraft;

import org.joml.Matrix4f;

import net.minecraft.server.Main;

public class class_327 {
    /** getWidth */
    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }

    /** getWidth */
    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    /** trimToWidth */
    public String method_27523(String text, int width) {
        int glyphs = Math.max(0, Math.min(text.codePointCount(0, text.length()), width / 6));
        return text.substring(0, text.offsetByCodePoints(0, glyphs));
    }

    /** draw (in the world, e.g. a name tag) */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        // Matrix, consumers and light are ignored; Minecraft writes the glyphs into the vertex
        // consumers.
        Main.print(String.format("[draw] world text \"%s\" %s color=%08x", text, layerType, color));
        return (int) x + method_1727(text);
    }

    /** draw (in the world) */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        return method_27521(text.getString(), x, y, color, shadow, matrix, vertexConsumers, layerType, backgroundColor, light);
    }

    /** TextLayerType */
    public enum class_6415 {
        /** NORMAL */
        field_33993,
        /** SEE_THROUGH */
        field_33994;

        @Override
        public String toString() {
            return this == field_33993 ? "normal" : "see_through";
        }
    }
}
