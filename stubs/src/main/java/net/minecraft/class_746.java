// Stand-in of Minecraft's ClientPlayerEntity: the local player (Steve) on the client.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.Main;

public class class_746 extends class_742 {

    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /** A message shown by the client itself: on the action bar, or added to the chat. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            Main.print("[actionbar " + method_7334().getName() + "] " + message.getString());
        } else {
            class_310.method_1551().field_1705.method_1743().method_1812(message);
        }
    }

    /** closeHandledScreen: the server is told (its handler closes), then the screen closes. */
    @Override
    public void method_7346() {
        if (Main.steve != null) {
            // Calls the server player directly; Minecraft sends a close packet.
            Main.steve.method_7346();
        }
        super.method_7346();
        class_310.method_1551().method_1507(null);
    }
}
