// Stand-in of Minecraft's ClientPlayerInteractionManager: the client's clicks sent to the server.
package net.minecraft;

import net.minecraft.server.Main;

public class class_636 {
    /** clickButton: the server's open handler of that sync id gets the button click. */
    public void method_2900(int syncId, int buttonId) {
        // Calls the handler directly; Minecraft sends a packet.
        class_3222 player = Main.steve;
        if (player.field_7512.field_7763 == syncId && !player.method_7325() && player.field_7512.method_7597(player)) {
            player.field_7512.method_7604(player, buttonId);
        }
    }
}
