// Stand-in of Minecraft's PlayerInventory: 36 main slots (0-8 hotbar), armour 36-39 (feet to head), offhand 40.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        super(41);
        this.field_7546 = player;
    }

    /** Merges into matching stacks, then the first empty main slot; false when nothing fitted. */
    public boolean method_7394(class_1799 stack) {
        // Unlike Minecraft, merging skips the selected and offhand slots first and scans main
        // slots from 0.
        for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
            class_1799 existing = method_5438(slot);
            if (!existing.method_7960() && class_1799.method_31577(existing, stack)) {
                int moved = Math.min(stack.method_7947(), existing.method_7914() - existing.method_7947());
                existing.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
            if (method_5438(slot).method_7960()) {
                method_5447(slot, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    /** Inserts the stack, dropping what does not fit at the player's feet. */
    public void method_7398(class_1799 stack) {
        if (!method_7394(stack) && field_7546.method_37908() instanceof class_3218 world) {
            world.method_8649(new class_1542(world, field_7546.method_23317(), field_7546.method_23318(), field_7546.method_23321(), stack.method_7972()));
        }
    }

    public int count(class_1792 item) {
        int total = 0;
        for (int slot = 0; slot < method_5439(); slot++) {
            if (method_5438(slot).method_31574(item)) {
                total += method_5438(slot).method_7947();
            }
        }
        return total;
    }
}
