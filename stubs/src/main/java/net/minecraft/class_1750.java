// Stand-in of Minecraft's ItemPlacementContext.
package net.minecraft;

public class class_1750 {
    private final class_1657 player;
    private final class_2338 pos;

    public class_1750(class_1657 player, class_2338 pos) {
        this.player = player;
        this.pos = pos;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_2338 method_8037() {
        return pos;
    }

    /** The horizontal direction the player looks toward. */
    public class_2350 method_8042() {
        return class_2350.method_10150(player.method_36454());
    }
}
