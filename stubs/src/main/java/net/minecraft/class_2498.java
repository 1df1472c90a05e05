// Stand-in of Minecraft's BlockSoundGroup.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11543 = new class_2498();
}
