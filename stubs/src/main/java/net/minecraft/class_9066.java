// Stand-in of Minecraft's EntityAttachments: where things attach to an entity, relative to its feet.
package net.minecraft;

public class class_9066 {
    private final double height;

    public class_9066(double height) {
        this.height = height;
    }

    /** getPoint: the name tag point is the top of the box, rotation aside. */
    public class_243 method_55675(class_9064 type, int index, float yaw) {
        return new class_243(0.0, height, 0.0);
    }
}
