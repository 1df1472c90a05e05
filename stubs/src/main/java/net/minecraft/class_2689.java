// Stand-in of Minecraft's StateManager: only its Builder, which collects a block's properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_2689 {
    private class_2689() {
    }

    /** Stand-in of StateManager.Builder. */
    public static final class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        @SafeVarargs
        public final class_2690<O, S> method_11667(class_2769<?>... properties) {
            Collections.addAll(this.properties, properties);
            return this;
        }
    }
}
