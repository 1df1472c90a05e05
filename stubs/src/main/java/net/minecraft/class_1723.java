// Stand-in of Minecraft's PlayerScreenHandler: the player's own inventory slots.
package net.minecraft;

/**
 * Holds only the inventory's slots, with no crafting grid as in Minecraft, and shift-click moves
 * nothing.
 */
public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(null, 0);
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            method_7621(new class_1735(inventory, slot, 0, 0));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }
}
