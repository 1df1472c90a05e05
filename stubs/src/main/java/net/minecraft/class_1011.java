// Stand-in of Minecraft's NativeImage: a width x height grid of ABGR pixels.
package net.minecraft;

public class class_1011 {
    public final int width;
    public final int height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** setColor (ABGR) */
    public void method_4305(int x, int y, int color) {
        pixels[y * width + x] = color;
    }
}
