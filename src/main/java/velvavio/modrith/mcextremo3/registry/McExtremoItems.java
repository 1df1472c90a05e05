/*
 * Registers one item in the mcextremo3 namespace and, once registerAll runs, adds it to a creative
 * inventory group through the Fabric item group event.
 */
package velvavio.modrith.mcextremo3.registry;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class McExtremoItems {
    public static final class_1792 MINECOIN = register("minecoin",
            new class_1792(new class_1792.class_1793()));

    private McExtremoItems() {
    }

    public static void registerAll() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062)
                .register(entries -> entries.method_45421(MINECOIN));
    }

    /**
     * Returns the registered instance, so the field holds the object stored in the registry; the
     * id "minecoin" becomes mcextremo3:minecoin.
     */
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("mcextremo3", id), item);
    }
}
