// Stand-in of Minecraft's Recipe: a shapeless recipe with ingredient counts and a result.
package net.minecraft;

import java.util.Map;

public record class_1860(Map<class_1792, Integer> ingredients, class_1799 result) {
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result.method_7972();
    }

    /** Takes the ingredients from the player's inventory and gives the result; nothing when one is missing. */
    public void craft(class_3222 player) {
        class_1661 inventory = player.method_31548();
        for (Map.Entry<class_1792, Integer> ingredient : ingredients.entrySet()) {
            if (inventory.count(ingredient.getKey()) < ingredient.getValue()) {
                return;
            }
        }
        ingredients.forEach((item, count) -> {
            int left = count;
            for (int slot = 0; slot < inventory.method_5439() && left > 0; slot++) {
                if (inventory.method_5438(slot).method_31574(item)) {
                    left -= inventory.method_5434(slot, left).method_7947();
                }
            }
        });
        inventory.method_7398(method_8110(null));
    }
}
