// Stand-in of Minecraft's Style: only the colour is kept.
package net.minecraft;

public final class class_2583 {
    final Integer color;

    class_2583(Integer color) {
        this.color = color;
    }

    /** withColor (RGB) */
    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb);
    }
}
