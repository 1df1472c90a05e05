// Stand-in of Minecraft's NbtCompound: a map of named elements.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public float method_10583(String key) {
        return values.get(key) instanceof Number value ? value.floatValue() : 0.0F;
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public double method_10574(String key) {
        return values.get(key) instanceof Number value ? value.doubleValue() : 0.0;
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10566(String key, class_2520 element) {
        values.put(key, element);
    }

    public class_2520 method_10580(String key) {
        // Keys set with the string and number put methods give null here, while Minecraft returns
        // their string or number element.
        return values.get(key) instanceof class_2520 element ? element : null;
    }

    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored; Minecraft returns an empty list when the stored list holds
        // another element type.
        return values.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    @Override
    public Object toPlain() {
        Map<String, Object> plain = new LinkedHashMap<>();
        values.forEach((key, value) -> plain.put(key, value instanceof class_2520 element ? element.toPlain() : value));
        return plain;
    }

    /** Rebuilds a compound from the plain form written by toPlain (numbers come back as doubles). */
    @SuppressWarnings("unchecked")
    public static class_2487 fromPlain(Map<String, Object> plain) {
        class_2487 nbt = new class_2487();
        plain.forEach((key, value) -> {
            if (value instanceof Map<?, ?> map) {
                nbt.values.put(key, fromPlain((Map<String, Object>) map));
            } else if (value instanceof List<?> list) {
                class_2499 nbtList = new class_2499();
                for (Object entry : list) {
                    nbtList.add(fromPlain((Map<String, Object>) entry));
                }
                nbt.values.put(key, nbtList);
            } else {
                nbt.values.put(key, value);
            }
        });
        return nbt;
    }
}
