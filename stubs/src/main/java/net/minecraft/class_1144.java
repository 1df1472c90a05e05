// Stand-in of Minecraft's SoundManager: each sound played is printed as heard by the local player.
package net.minecraft;

import net.minecraft.server.Main;

public class class_1144 {
    /** play */
    public void method_4873(class_1109 sound) {
        Main.print("[sound " + class_310.method_1551().field_1724.method_7334().getName() + "] " + sound.sound.method_14833());
    }
}
