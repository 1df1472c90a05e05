// Stand-in of Minecraft's TradeOffer.
package net.minecraft;

public class class_1914 {
    private final class_9306 firstBuyItem;
    private final class_1799 sellItem;

    /**
     * Ignores uses, experience and price multiplier, which Minecraft's TradeOffer stores.
     */
    public class_1914(class_9306 firstBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this.firstBuyItem = firstBuyItem;
        this.sellItem = sellItem;
    }

    public class_9306 method_57556() {
        return firstBuyItem;
    }

    public class_1799 method_8250() {
        return sellItem;
    }

    public class_1799 method_18019() {
        return sellItem.method_7972();
    }

    @Override
    public String toString() {
        return firstBuyItem.comp_2425() + " " + class_7923.field_41178.method_10221(firstBuyItem.comp_2424().comp_349()) + " -> " + sellItem;
    }
}
