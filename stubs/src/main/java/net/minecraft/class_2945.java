// Stand-in of Minecraft's DataTracker: an entity's tracked values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
    private final Map<Integer, Object> values;

    private class_2945(Map<Integer, Object> values) {
        this.values = values;
    }

    /**
     * Ids count from 1 per class and ignore superclass keys, so a class and its subclass can share
     * ids; the game numbers after the parents.
     */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id = NEXT_IDS.merge(entityClass, 1, Integer::sum);
        return new class_2940<>(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) values.get(data.id);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        values.put(data.id, value);
    }

    /** Stand-in of DataTracker.Builder. */
    public static final class class_9222 {
        private final Map<Integer, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data.id, value);
            return this;
        }

        public class_2945 method_56913() {
            return new class_2945(values);
        }
    }
}
