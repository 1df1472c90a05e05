// Stand-in of Minecraft's ComponentMap: item stacks here carry no components, so it is always empty.
package net.minecraft;

public final class class_9323 {
    public static final class_9323 EMPTY = new class_9323();
}
