// Stand-in of Minecraft's SpawnGroup.
package net.minecraft;

public enum class_1311 {
    /**
     * Minecraft has many spawn groups; this stub has only one.
     */
    field_17715
}
