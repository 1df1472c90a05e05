// Stand-in of Minecraft's AbstractBlock and its Settings.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
    }

    /** Stand-in of AbstractBlock.Settings: strength, opacity and sounds change nothing in the stand-in game. */
    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9632(float strength) {
            // Ignores strength, unlike Minecraft, which sets hardness and resistance.
            return this;
        }

        public class_2251 method_22488() {
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }
    }
}
