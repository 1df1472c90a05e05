// Stand-in of Minecraft's RegistryEntry: a direct reference to a registered value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
