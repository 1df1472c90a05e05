// Stand-in of Minecraft's CreativeInventoryActionC2SPacket.
package net.minecraft;

public record class_2873(int comp_2609, class_1799 comp_2610) implements class_2596<class_3244> {
}
