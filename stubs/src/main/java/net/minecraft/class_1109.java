// Stand-in of Minecraft's PositionedSoundInstance.
package net.minecraft;

public class class_1109 {
    public final class_3414 sound;

    private class_1109(class_3414 sound) {
        this.sound = sound;
    }

    /** master: a sound heard everywhere (menus, alerts) */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        // Pitch and volume are dropped, unlike Minecraft, which keeps them.
        return new class_1109(sound);
    }
}
