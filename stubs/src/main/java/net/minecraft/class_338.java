// Stand-in of Minecraft's ChatHud: each line of an added message is printed.
package net.minecraft;

import net.minecraft.server.Main;

public class class_338 {
    /** addMessage */
    public void method_1812(class_2561 message) {
        String name = class_310.method_1551().field_1724.method_7334().getName();
        for (String line : message.getString().split("\n", -1)) {
            Main.print("[chat " + name + "] " + line);
        }
    }
}
