// Stand-in of Minecraft's CommandRegistryAccess.
package net.minecraft;

public final class class_7157 {
    public static final class_7157 INSTANCE = new class_7157();
}
