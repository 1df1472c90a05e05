package velvavio.modrith.mcextremo3.client;

import net.minecraft.class_1657;

/**
 * Bridge to the optional Animorph mod, whose morphed players should not show a name tag. No class
 * of that mod is referenced here, so this loads whether the mod is installed or not. This build
 * carries no binding to that mod's API, so no player counts as morphed and every name tag is kept
 * rather than hidden on a guess.
 */
public final class McExtremoAnimorphCompat {
    private McExtremoAnimorphCompat() {
    }

    /** Nothing to set up while there is no binding to the mod. */
    public static void register() {
    }

    /**
     * Always false, so callers keep every name tag.
     */
    public static boolean hasActiveMorph(class_1657 player) {
        return false;
    }
}
