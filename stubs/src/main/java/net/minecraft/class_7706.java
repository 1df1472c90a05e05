// Stand-in of Minecraft's ItemGroups: the keys of the vanilla tabs.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_41062 = class_5321.of("ingredients");

    private class_7706() {
    }
}
