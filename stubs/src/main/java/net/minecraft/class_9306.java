// Stand-in of Minecraft's TradedItem: the cost of a trade offer.
package net.minecraft;

public record class_9306(class_6880<class_1792> comp_2424, int comp_2425, class_9329 comp_2426, class_1799 comp_2427) {
    public boolean method_57552(class_1799 stack) {
        // Components are ignored, unlike Minecraft.
        return stack.method_7909() == comp_2424.comp_349();
    }

    public class_1799 comp_2427() {
        return comp_2427.method_7972();
    }
}
