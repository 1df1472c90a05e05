package velvavio.modrith.mcextremo3.client;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;

/**
 * Bridge to the optional Animorph mod, whose morphed players should not show a name tag. No class
 * of that mod is referenced here, so this loads whether the mod is installed or not. This build
 * carries no binding to that mod's API, so a player only counts as morphed through it once such a
 * binding exists; without the mod, no player ever has an active morph.
 */
public final class McExtremoAnimorphCompat {
    private static final String MOD_ID = "animorph";
    private static boolean modLoaded = false;

    private McExtremoAnimorphCompat() {
    }

    public static void register() {
        modLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean hasActiveMorph(class_1657 player) {
        // Without the mod there is no morph to ask about. With it, this build has no binding to ask
        // the mod either, so the name tag is kept rather than hidden on a guess.
        if (!modLoaded || player == null) {
            return false;
        }
        return false;
    }
}
