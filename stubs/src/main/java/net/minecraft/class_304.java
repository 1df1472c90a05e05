// Stand-in of Minecraft's KeyBinding: a named key whose presses are counted until a tick reads them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();
    private final String translationKey;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        ALL.add(this);
    }

    /** A key is pressed and released: each binding of that key code counts one press. */
    public static void press(int code) {
        // All bindings on the code count; Minecraft counts only one per key.
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    /** wasPressed: takes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** isPressed: keys are only tapped here, never held. */
    public boolean method_1434() {
        return false;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
