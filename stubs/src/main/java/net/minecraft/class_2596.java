// Stand-in of Minecraft's Packet: a packet handled by a listener of type T.
package net.minecraft;

public interface class_2596<T extends class_2547> {
}
