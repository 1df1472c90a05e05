// Stand-in of Minecraft's HostileEntity.
package net.minecraft;

/**
 * Unlike Minecraft's hostile mobs, this adds nothing to its superclass.
 */
public class class_1588 extends class_1308 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }
}
