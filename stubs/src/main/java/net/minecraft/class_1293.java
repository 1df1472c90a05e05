// Stand-in of Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    private final class_1291 effect;
    private final int duration;
    private final int amplifier;

    /**
     * ambient and visible are dropped here, where Minecraft keeps both.
     */
    public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() {
        return effect;
    }

    @Override
    public String toString() {
        return effect + " " + amplifier + " " + duration + "t";
    }
}
