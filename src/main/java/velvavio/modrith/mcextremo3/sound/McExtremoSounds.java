/*
 * Creates and registers ten sound events, each keyed by an id in the mcextremo3 namespace, as
 * static fields built when the class is first initialized.
 */
package velvavio.modrith.mcextremo3.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class McExtremoSounds {
    public static final class_3414 PVP_ON = register("pvpon");
    public static final class_3414 PVP_OFF = register("pvpoff");
    public static final class_3414 DEATH_SELF = register("muerte3x");
    public static final class_3414 DEATH_OTHERS = register("muerte_jugadores");
    public static final class_3414 SLOT_LOST_SELF = register("slotperdido");
    public static final class_3414 SLOT_LOST_OTHERS = register("slotperdido_noaudio");
    public static final class_3414 DIFFICULTY_CHANGE = register("cambiodificultad");
    public static final class_3414 NOTIFICATION = register("noti");
    public static final class_3414 ELIMINATED = register("eliminado");
    public static final class_3414 VENGEANCE_COMPLETE = register("venganzasineco");

    private McExtremoSounds() {
    }

    /**
     * Has no body, but calling it still forces class initialization, which runs all ten register
     * calls above if they have not run yet.
     */
    public static void registerAll() {
    }

    /**
     * Uses one identifier both as the registry key and as the sound event's own id, e.g. path
     * pvpon gives mcextremo3:pvpon for both.
     */
    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655("mcextremo3", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
