// Stand-in of Minecraft's Registry: ids mapped to objects, in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new java.util.IdentityHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // A repeated id replaces the old entry here; Minecraft's registry throws on a duplicate.
        registry.byId.put(id, entry);
        registry.idOf.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return idOf.get(entry);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
