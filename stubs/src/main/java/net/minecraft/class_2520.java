// Stand-in of Minecraft's NbtElement.
package net.minecraft;

public interface class_2520 {
    /** A plain Java form of this element (maps, lists, numbers, strings) for saving. */
    Object toPlain();
}
