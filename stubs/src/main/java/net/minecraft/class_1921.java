// Stand-in of Minecraft's RenderLayer: how a texture is drawn.
package net.minecraft;

public final class class_1921 {
    private final class_2960 texture;

    private class_1921(class_2960 texture) {
        this.texture = texture;
    }

    /** An entity layer of the texture (the name tags' textured quads). */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921(texture);
    }

    /** An entity cutout layer of the texture: fully transparent pixels drop out. */
    public static class_1921 method_23580(class_2960 texture) {
        // Both layers are identical here, unlike Minecraft.
        return new class_1921(texture);
    }

    /** The texture's id. */
    @Override
    public String toString() {
        return texture.toString();
    }
}
