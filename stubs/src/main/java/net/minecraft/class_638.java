// Stand-in of Minecraft's ClientWorld: the client's copy of the world it is in.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) {
        super(key, true);
    }

    /** A client world has no server. */
    @Override
    public MinecraftServer getServer() {
        return null;
    }
}
