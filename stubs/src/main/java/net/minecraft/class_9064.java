// Stand-in of Minecraft's EntityAttachmentType.
package net.minecraft;

public enum class_9064 {
    /** NAME_TAG */
    field_47745
}
