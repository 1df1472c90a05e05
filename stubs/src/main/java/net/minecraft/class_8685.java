// Stand-in of Minecraft's SkinTextures.
package net.minecraft;

/** comp_1626: the skin texture */
public record class_8685(class_2960 comp_1626) {
}
