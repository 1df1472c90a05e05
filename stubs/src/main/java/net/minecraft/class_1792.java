// Stand-in of Minecraft's Item.
package net.minecraft;

import java.util.List;

/**
 * Settings hold only the maximum stack size, 64 unless set, while Minecraft's also carry
 * durability, rarity and components.
 */
public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int method_7882() {
        return maxCount;
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /** The use of the item in hand; refused unless an item says otherwise. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_2561 method_7848() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return class_2561.method_43471((this instanceof class_1747 ? "block." : "item.") + id.method_12836() + "." + id.method_12832().replace('/', '.'));
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int count) {
            this.maxCount = count;
            return this;
        }
    }

    /** Tooltip context. */
    public static class class_9635 {
        public static final class_9635 field_51353 = new class_9635();
    }
}
