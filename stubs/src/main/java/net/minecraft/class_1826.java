// Stand-in of Minecraft's SpawnEggItem.
package net.minecraft;

public class class_1826 extends class_1792 {
    public class_1826(class_1792.class_1793 settings) {
        super(settings);
    }

    /** forEntity: the item registered as <entity id>_spawn_egg, if it is a spawn egg. */
    public static class_1826 method_8019(class_1299<?> type) {
        class_2960 id = class_7923.field_41177.method_10221(type);
        if (id == null) {
            return null;
        }
        // Minecraft looks eggs up by entity type, not by id suffix.
        class_2960 eggId = class_2960.method_60655(id.method_12836(), id.method_12832() + "_spawn_egg");
        return class_7923.field_41178.method_17966(eggId).orElse(null) instanceof class_1826 egg ? egg : null;
    }
}
