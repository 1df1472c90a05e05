// Stand-in of Minecraft's ScreenHandler: slots, the cursor stack and the click and button rules.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks only pick up, place, merge or swap one slot with the cursor, and nothing is synced to a
 * client, unlike Minecraft's screen handler.
 */
public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /** Gives the cursor stack back to the player. */
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            player.method_31548().method_7398(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    public void method_7623() {
    }

    public void method_34252() {
    }

    /** A left click: picks up, places, merges or swaps between the slot and the cursor. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The button is never read, so a right click acts as a left one rather than splitting a
        // stack or placing a single item.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return;
        }
        if (actionType == class_1713.field_7794) {
            method_7601(player, slotIndex);
            return;
        }
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 inSlot = slot.method_7677();
        if (cursorStack.method_7960()) {
            cursorStack = inSlot;
            slot.method_7673(class_1799.field_8037);
            if (!inSlot.method_7960()) {
                slot.method_7667(player, inSlot);
            }
        } else if (slot.method_7680(cursorStack)) {
            if (!inSlot.method_7960() && class_1799.method_31577(inSlot, cursorStack)) {
                int moved = Math.min(cursorStack.method_7947(), inSlot.method_7914() - inSlot.method_7947());
                inSlot.method_7933(moved);
                cursorStack.method_7934(moved);
                slot.method_7668();
            } else {
                slot.method_7673(cursorStack);
                cursorStack = inSlot;
            }
        }
    }

    /** Moves the stack into the slots start..end-1, merging first; true when anything moved. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < end - start && !stack.method_7960(); i++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
                class_1799 inSlot = slot.method_7677();
                if (pass == 0 && !inSlot.method_7960() && class_1799.method_31577(inSlot, stack)) {
                    int amount = Math.min(stack.method_7947(), inSlot.method_7914() - inSlot.method_7947());
                    if (amount > 0) {
                        inSlot.method_7933(amount);
                        stack.method_7934(amount);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && inSlot.method_7960() && slot.method_7680(stack)) {
                    // The whole stack goes into an empty slot, without the cap at the slot's limit
                    // that Minecraft applies.
                    slot.method_7673(stack.method_7972());
                    stack.method_7939(0);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
