// Stand-in of Minecraft's BlockRenderType.
package net.minecraft;

public enum class_2464 {
    field_11458,
    field_11456
}
