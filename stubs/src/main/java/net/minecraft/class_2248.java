// Stand-in of Minecraft's Block: its state properties and default state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 extends class_4970 {
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : builder.properties) {
            values.put(property, property.values().get(0));
        }
        this.defaultState = new class_2680(this, values);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    /** The state placed by a block item; the default state unless a block says otherwise. */
    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public String toString() {
        // Gives the bare id here; Minecraft wraps it as Block{id}.
        return String.valueOf(class_7923.field_41175.method_10221(this));
    }
}
