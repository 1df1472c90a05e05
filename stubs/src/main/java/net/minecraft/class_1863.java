// Stand-in of Minecraft's RecipeManager: a few vanilla recipes by id.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

/**
 * Only two fixed recipes here; Minecraft loads every recipe from data packs.
 */
public class class_1863 {
    private final Map<class_2960, class_8786<?>> recipes = Map.of(
            id("end_crystal"), new class_8786<>(id("end_crystal"), new class_1860(Map.of(class_1802.field_8449, 1, class_1802.field_8620, 1), new class_1799(class_1802.field_8301))),
            id("iron_sword"), new class_8786<>(id("iron_sword"), new class_1860(Map.of(class_1802.field_8620, 2), new class_1799(class_1802.field_8371))));

    private static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }

    public Optional<class_8786<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(recipes.get(id));
    }
}
