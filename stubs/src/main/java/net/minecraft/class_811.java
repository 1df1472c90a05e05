// Stand-in of Minecraft's ModelTransformationMode: how an item model is placed.
package net.minecraft;

public enum class_811 {
    /** fixed, as in an item frame */
    field_4319,
    /** first person, right hand */
    field_4322
}
