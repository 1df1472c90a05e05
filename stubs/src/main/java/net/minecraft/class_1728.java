// Stand-in of Minecraft's MerchantScreenHandler: two input slots, the result slot, then the player's inventory.
package net.minecraft;

/**
 * Only an offer's first cost is read: the second input slot is never filled, checked or paid from,
 * unlike Minecraft's trade screen, and shift-click moves nothing.
 */
public class class_1728 extends class_1703 {
    private final class_1915 merchant;
    private final class_1277 merchantInventory = new class_1277(3);
    private final class_1661 inventory;
    private int selected = -1;

    public class_1728(int syncId, class_1661 playerInventory, class_1915 merchant) {
        super(null, syncId);
        this.merchant = merchant;
        this.inventory = playerInventory;
        method_7621(new class_1735(merchantInventory, 0, 136, 37));
        method_7621(new class_1735(merchantInventory, 1, 162, 37));
        method_7621(new class_1735(merchantInventory, 2, 220, 37) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            /** Taking the result pays the offer's cost from the first input and makes the trade. */
            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                class_1914 offer = offer();
                if (offer != null && pays(offer)) {
                    merchantInventory.method_5438(0).method_7934(offer.method_57556().comp_2425());
                    merchant.method_8262(offer);
                }
                updateResult();
            }
        });
        // Player slots follow inventory order 0 to 35, so the hotbar comes first, whereas
        // Minecraft's trade screen lists the main rows before the hotbar.
        for (int slot = 0; slot < 36; slot++) {
            method_7621(new class_1735(playerInventory, slot, 0, 0));
        }
    }

    public class_1915 merchant() {
        return merchant;
    }

    /** The player picks an offer: the inputs go back to the inventory, then its cost comes in from there (up to a stack). */
    public void switchTo(int index) {
        // An out-of-range index throws here, where Minecraft ignores it.
        if (index < 0 || index >= merchant.method_8264().size()) {
            throw new IllegalArgumentException("No offer " + (index + 1));
        }
        selected = index;
        for (int slot = 0; slot < 2; slot++) {
            class_1799 stack = merchantInventory.method_5441(slot);
            if (!stack.method_7960()) {
                inventory.method_7398(stack);
            }
        }
        class_9306 cost = offer().method_57556();
        class_1799 input = class_1799.field_8037;
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() && cost.method_57552(stack)) {
                int moved = Math.min(stack.method_7914() - input.method_7947(), stack.method_7947());
                input = stack.method_46651(input.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        merchantInventory.method_5447(0, input);
        updateResult();
    }

    private class_1914 offer() {
        return selected >= 0 && selected < merchant.method_8264().size() ? merchant.method_8264().get(selected) : null;
    }

    private boolean pays(class_1914 offer) {
        class_1799 first = merchantInventory.method_5438(0);
        return offer.method_57556().method_57552(first) && first.method_7947() >= offer.method_57556().comp_2425();
    }

    private void updateResult() {
        class_1914 offer = offer();
        merchantInventory.method_5447(2, offer != null && pays(offer) ? offer.method_18019() : class_1799.field_8037);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return merchant.method_8257() == player;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    /** Closing gives the inputs back and ends the trade. */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        for (int slot = 0; slot < 2; slot++) {
            class_1799 stack = merchantInventory.method_5441(slot);
            if (!stack.method_7960()) {
                player.method_31548().method_7398(stack);
            }
        }
        merchantInventory.method_5447(2, class_1799.field_8037);
        merchant.method_8259(null);
    }
}
