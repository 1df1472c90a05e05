// Stand-in of Minecraft's DrawContext: each text, fill, texture and item drawn is printed at its screen position.
package net.minecraft;

import org.joml.Vector3f;

import net.minecraft.server.Main;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    /**
     * Every vertex handed to this consumer is dropped, and each call just returns the consumer,
     * while Minecraft buffers the vertices for drawing.
     */
    private final class_4597 vertexConsumers = layer -> new class_4588() {
        public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) { return this; }
        public class_4588 method_1336(int red, int green, int blue, int alpha) { return this; }
        public class_4588 method_22913(float u, float v) { return this; }
        public class_4588 method_22922(int overlay) { return this; }
        public class_4588 method_60803(int light) { return this; }
        public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) { return this; }
    };

    public class_4587 method_51448() {
        return matrices;
    }

    public class_4597 method_51450() {
        return vertexConsumers;
    }

    /** draw: flushes the buffered layers; nothing is buffered here. */
    public void method_51452() {
    }

    private Vector3f screen(int x, int y) {
        return matrices.method_23760().method_23761().transformPosition(x, y, 0.0F, new Vector3f());
    }

    private String at(int x, int y) {
        Vector3f pos = screen(x, y);
        return "x=" + Math.round(pos.x) + " y=" + Math.round(pos.y);
    }

    private String box(int x1, int y1, int x2, int y2) {
        Vector3f from = screen(x1, y1);
        Vector3f to = screen(x2, y2);
        return at(x1, y1) + " w=" + Math.round(to.x - from.x) + " h=" + Math.round(to.y - from.y);
    }

    /** drawTexture of a region, scaled to width x height */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        // The u, v, region size and texture size are ignored, and only the drawn rectangle is
        // printed, while Minecraft samples that region of the texture.
        Main.print("[draw] texture " + texture + " " + box(x, y, x + width, y + height));
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Main.print(String.format("[draw] fill %s color=%08x", box(x1, y1, x2, y2), color));
    }

    /** drawText */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        Main.print(String.format("[draw] text \"%s\" %s color=%06x", text, at(x, y), color & 0xFFFFFF));
        return x + textRenderer.method_1727(text);
    }

    /** drawTextWithShadow */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        method_51433(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color, true);
    }

    /** drawTooltip */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        Main.print("[draw] tooltip \"" + text.getString() + "\" " + at(x, y));
    }

    /** drawItem */
    public void method_51445(class_1799 stack, int x, int y) {
        Main.print("[draw] item " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + at(x, y));
    }
}
