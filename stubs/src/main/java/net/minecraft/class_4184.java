// Stand-in of Minecraft's Camera: first person, at the local player's eyes.
package net.minecraft;

public class class_4184 {
    private final class_310 client;

    public class_4184(class_310 client) {
        this.client = client;
    }

    /** getPos */
    public class_243 method_19326() {
        class_746 player = client.field_1724;
        // A fixed standing eye height; Minecraft follows the entity's eye height.
        return player == null ? class_243.field_1353 : player.method_19538().method_1031(0.0, 1.62, 0.0);
    }
}
