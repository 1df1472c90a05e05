// Stand-in of Blaze3D's RenderSystem: nothing is rasterised, so render state changes do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    /**
     * This does nothing here, unlike Blaze3D, where it turns off the depth test for the draws that
     * follow.
     */
    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }
}
