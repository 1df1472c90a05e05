// Stand-in of Minecraft's CraftRequestC2SPacket.
package net.minecraft;

/**
 * Carries no sync id or craft-all flag.
 */
public class class_2840 implements class_2596<class_3244> {
    private final class_2960 recipe;

    public class_2840(class_2960 recipe) {
        this.recipe = recipe;
    }

    public class_2960 method_12320() {
        return recipe;
    }
}
