// Stand-in of Minecraft's SlotActionType.
package net.minecraft;

/**
 * Minecraft has seven action types; only two exist here.
 */
public enum class_1713 {
    field_7790,
    field_7794
}
