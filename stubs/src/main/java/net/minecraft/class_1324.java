// Stand-in of Minecraft's EntityAttributeInstance: a base value and identified modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Returns the modified value without clamping it to the attribute's range and without caching it,
 * both of which Minecraft's attribute instance does.
 */
public class class_1324 {
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_1320 attribute) {
        this.baseValue = attribute.method_6169();
    }

    public double method_6201() {
        return baseValue;
    }

    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6328) {
                value += modifier.comp_2449();
            }
        }
        double scaled = value;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6330) {
                scaled += value * modifier.comp_2449();
            }
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6331) {
                scaled *= 1.0 + modifier.comp_2449();
            }
        }
        return scaled;
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.containsKey(modifier.comp_2447())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.comp_2447(), modifier);
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }
}
