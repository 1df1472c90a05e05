// Stand-in of Minecraft's RegistryWrapper.
package net.minecraft;

public interface class_7225 {
    /** Stand-in of RegistryWrapper.WrapperLookup: the registries, read through the static ones here. */
    interface class_7874 {
    }
}
