// Stand-in of Minecraft's MerchantScreenHandler: two input slots, the result slot, then the player's inventory.
package net.minecraft;

public class class_1728 extends class_1703 {
    private final class_1915 merchant;
    private final class_1277 merchantInventory = new class_1277(3);

    public class_1728(int syncId, class_1661 playerInventory, class_1915 merchant) {
        super(null, syncId);
        this.merchant = merchant;
        method_7621(new class_1735(merchantInventory, 0, 136, 37));
        method_7621(new class_1735(merchantInventory, 1, 162, 37));
        method_7621(new class_1735(merchantInventory, 2, 220, 37));
        for (int slot = 0; slot < 36; slot++) {
            method_7621(new class_1735(playerInventory, slot, 0, 0));
        }
    }

    public class_1915 merchant() {
        return merchant;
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
