// Stand-in of Minecraft's EntityAttribute: a default value.
package net.minecraft;

/**
 * Only a default value; Minecraft's attribute also has a translation key and clamping.
 */
public class class_1320 {
    private final double defaultValue;

    public class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double method_6169() {
        return defaultValue;
    }
}
