// Stand-in of Minecraft's InputUtil.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** InputUtil.Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668
    }
}
