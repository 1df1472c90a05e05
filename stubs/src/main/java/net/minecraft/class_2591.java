// Stand-in of Minecraft's BlockEntityType: the key of a kind of block entity (its blocks create the entities).
package net.minecraft;

public final class class_2591<T extends class_2586> {
}
