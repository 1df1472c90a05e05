// Stand-in of Minecraft's ResourceType.
package net.minecraft;

/**
 * Only CLIENT_RESOURCES here; Minecraft also has SERVER_DATA.
 */
public enum class_3264 {
    /** CLIENT_RESOURCES (assets/) */
    field_14188
}
