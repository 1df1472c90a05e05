// Stand-in of Minecraft's GameOptions: the options the client reads.
package net.minecraft;

public class class_315 {
    /** hudHidden (F1) */
    public boolean field_1842;
    /** playerListKey (Tab) */
    public final class_304 field_1907 = new class_304("key.playerlist", class_3675.class_307.field_1668, 258, "key.categories.multiplayer");

    /** getTextBackgroundOpacity: with the background for chat only (the default), the fallback. */
    public float method_19343(float fallback) {
        return fallback;
    }
}
