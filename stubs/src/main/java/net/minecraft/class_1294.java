// Stand-in of Minecraft's StatusEffects.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5904 = new class_1291("minecraft:speed");
    public static final class_1291 field_5907 = new class_1291("minecraft:resistance");
    public static final class_1291 field_5910 = new class_1291("minecraft:strength");

    private class_1294() {
    }
}
