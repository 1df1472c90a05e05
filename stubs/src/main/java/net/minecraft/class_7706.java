// Stand-in of Minecraft's ItemGroups: the keys of the vanilla tabs.
package net.minecraft;

import java.util.List;

public final class class_7706 {
    public static final class_5321<class_1761> field_41062 = class_5321.of("ingredients");

    static {
        // The tab is registered when this class loads and lists just three items, far fewer than
        // Minecraft's ingredients tab.
        class_2378.method_10230(class_7923.field_44687, field_41062.method_29177(), new class_1761.class_7913()
                .method_47321(class_2561.method_43471("itemGroup.ingredients"))
                .method_47320(() -> new class_1799(class_1802.field_8620))
                .method_47317((context, entries) -> List.of(class_1802.field_8620, class_1802.field_8477, class_1802.field_8687).forEach(entries::method_45421))
                .method_47324());
    }

    private class_7706() {
    }
}
