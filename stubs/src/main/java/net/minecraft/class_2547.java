// Stand-in of Minecraft's PacketListener.
package net.minecraft;

public interface class_2547 {
}
