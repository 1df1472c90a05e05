// Stand-in of Minecraft's NativeImage: a width x height grid of ABGR pixels (the stand-in renderer draws textures by id, so none are kept).
package net.minecraft;

public class class_1011 {
    public class_1011(int width, int height, boolean useStb) {
    }

    /** setColor (ABGR) */
    public void method_4305(int x, int y, int color) {
    }
}
