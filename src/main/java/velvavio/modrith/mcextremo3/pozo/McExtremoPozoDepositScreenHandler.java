/*
 * Builds a container menu that links nine Minecoin-only deposit slots to one pozo entity by its
 * id, with the player's 27 main inventory slots and 9 hotbar slots below them. Players put coins
 * in the slots. A deposit button press on the server adds up the coins, asks McExtremoServerState
 * to store them, removes only the accepted count and sends the new stored balance to the client in
 * two payloads. Entity existence and distance are checked both for keeping the menu open and
 * before each deposit. Slot indices follow the order the slots are added: deposit 0–8, main
 * inventory 9–35, hotbar 36–44.
 */
package velvavio.modrith.mcextremo3.pozo;

import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;
import velvavio.modrith.mcextremo3.network.MinecoinBalancePayload;
import velvavio.modrith.mcextremo3.network.PozoBalancePayload;
import velvavio.modrith.mcextremo3.network.PozoOpenPayload;
import velvavio.modrith.mcextremo3.registry.McExtremoItems;
import velvavio.modrith.mcextremo3.state.McExtremoServerState;

public final class McExtremoPozoDepositScreenHandler extends class_1703 {
    /**
     * Only this id is handled in method_7604; any other button id returns false.
     */
    public static final int DEPOSIT_BUTTON_ID = 0;

    private static final int DEPOSIT_SLOT_COUNT = 9;
    /**
     * Derived ranges are exclusive ends: PLAYER_INVENTORY_START is 9, PLAYER_INVENTORY_END is 36
     * and PLAYER_HOTBAR_END is 45, which match the slot order built in the constructor.
     */
    private static final int PLAYER_INVENTORY_START = DEPOSIT_SLOT_COUNT;
    private static final int PLAYER_INVENTORY_END = PLAYER_INVENTORY_START + 27;
    private static final int PLAYER_HOTBAR_END = PLAYER_INVENTORY_END + 9;
    /**
     * 64 is 8 blocks squared, compared against a squared distance so no square root is needed.
     */
    private static final double MAX_INTERACTION_DISTANCE_SQUARED = 64.0D;

    /**
     * Per-menu scratch inventory that is not saved anywhere; whatever is left in it goes back to
     * the player when the menu closes.
     */
    private final class_1277 depositInventory = new class_1277(DEPOSIT_SLOT_COUNT);
    /**
     * Id of the pozo, used to look the entity up for validity checks and echoed in
     * PozoBalancePayload.
     */
    private final int entityId;

    public McExtremoPozoDepositScreenHandler(int syncId, class_1661 playerInventory, PozoOpenPayload data) {
        // Client-side path: the entity id arrives in the PozoOpenPayload decoded by the registered
        // menu type.
        this(syncId, playerInventory, data.entityId());
    }

    public McExtremoPozoDepositScreenHandler(int syncId, class_1661 playerInventory, int entityId) {
        super(McExtremoPozos.POZO_DEPOSIT_SCREEN_HANDLER, syncId);
        this.entityId = entityId;
        // Paired with the method_5432 call in method_7595, so open and close are reported for the
        // same player.
        this.depositInventory.method_5435(playerInventory.field_7546);

        // Deposit slots must be added first so they take indices 0–8, which DEPOSIT_SLOT_COUNT and
        // the quick-move ranges assume.
        addDepositSlots();
        addPlayerInventorySlots(playerInventory);
    }

    private void addDepositSlots() {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Three by three grid at 18-pixel spacing; for example row 1, column 2 gives
                // inventory index 5 at x 66, y 32.
                method_7621(new MinecoinSlot(this.depositInventory, row * 3 + column, 30 + column * 18, 14 + row * 18));
            }
        }
    }

    private void addPlayerInventorySlots(class_1661 playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indices start at 9 because 0–8 are the hotbar; row 2, column 8 gives
                // index 35 at x 152, y 121.
                method_7621(new class_1735(playerInventory, 9 + row * 9 + column, 8 + column * 18, 85 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            // Hotbar indices 0–8 equal the column and sit on one row at y 143; they become menu
            // slots 36–44.
            method_7621(new class_1735(playerInventory, column, 8 + column * 18, 143));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The client cannot check the entity reliably, so it always says yes and leaves the real
        // check to the server.
        if (player.method_37908().method_8608()) {
            return true;
        }

        // Fails if the id no longer resolves, resolves to something other than a pozo, the pozo is
        // removed, or the player is more than 8 blocks away.
        class_1297 entity = player.method_37908().method_8469(this.entityId);
        return entity instanceof McExtremoPozoEntity pozo
                && !pozo.method_31481()
                && player.method_5858(pozo) <= MAX_INTERACTION_DISTANCE_SQUARED;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // Out-of-range indices return the empty stack, which callers read as nothing moved.
        if (slotIndex < 0 || slotIndex >= this.field_7761.size()) {
            return class_1799.field_8037;
        }

        class_1735 slot = this.field_7761.get(slotIndex);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 stack = slot.method_7677();
        // The copy is returned on success because method_7616 shrinks the live stack in place.
        class_1799 original = stack.method_7972();
        // From a deposit slot, coins go anywhere in slots 9–44; the true flag fills from the end
        // of the range, so the hotbar fills first.
        if (slotIndex < DEPOSIT_SLOT_COUNT) {
            if (!method_7616(stack, PLAYER_INVENTORY_START, PLAYER_HOTBAR_END, true)) {
                return class_1799.field_8037;
            }
        } else if (!stack.method_31574(McExtremoItems.MINECOIN) || !method_7616(stack, 0, DEPOSIT_SLOT_COUNT, false)) {
            return class_1799.field_8037;
        }

        // An emptied source slot is cleared outright; a partly moved stack is only marked changed.
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Buttons are acted on only on the server and only for DEPOSIT_BUTTON_ID.
        if (id != DEPOSIT_BUTTON_ID || player.method_37908().method_8608()) {
            return false;
        }
        // Rechecking method_7597 here blocks deposits from a player who has moved out of range or
        // whose pozo is gone while the menu stayed open.
        if (!(player instanceof class_3222 serverPlayer) || !method_7597(player)) {
            return false;
        }

        int amount = getDepositAmount();
        // Empty or non-coin slots give a hint message; returning true still marks the button as
        // handled.
        if (amount <= 0) {
            serverPlayer.method_7353(class_2561.method_43470("Pon Minecoins en los slots para ingresar."), true);
            return true;
        }

        // Only the returned count is removed from the slots below, so any coins not accepted stay
        // in place.
        int accepted = McExtremoServerState.storeMinecoins(serverPlayer, amount);
        if (accepted <= 0) {
            serverPlayer.method_7353(class_2561.method_43470("No se pudieron ingresar Minecoins."), true);
            return true;
        }

        // Slots change only after storeMinecoins reports success, so a failed store leaves the
        // coins untouched.
        consumeMinecoins(accepted);
        method_7623();

        // The balance is read back from server state rather than computed here, so both payloads
        // carry the stored total.
        int storedBalance = McExtremoServerState.getStoredMinecoins(serverPlayer);
        McExtremoNetworkSender.send(serverPlayer, new PozoBalancePayload(this.entityId, storedBalance));
        McExtremoNetworkSender.send(serverPlayer, new MinecoinBalancePayload(storedBalance));
        serverPlayer.method_7353(class_2561.method_43470("Ingresaste " + accepted + " Minecoins al pozo."), true);
        return true;
    }

    /**
     * Sums counts of Minecoin stacks across all nine slots and skips anything else; stacks of 64,
     * 64 and 10 give 138.
     */
    public int getDepositAmount() {
        int total = 0;
        for (int slot = 0; slot < this.depositInventory.method_5439(); slot++) {
            class_1799 stack = this.depositInventory.method_5438(slot);
            if (stack.method_31574(McExtremoItems.MINECOIN)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /**
     * Takes coins from the lowest slot upward until amount is used; for 70 with slots holding 64
     * and 10, slot 0 is emptied and slot 1 keeps 4.
     */
    private void consumeMinecoins(int amount) {
        int remaining = amount;
        for (int slot = 0; slot < this.depositInventory.method_5439() && remaining > 0; slot++) {
            class_1799 stack = this.depositInventory.method_5438(slot);
            if (!stack.method_31574(McExtremoItems.MINECOIN)) {
                continue;
            }

            int consumed = Math.min(stack.method_7947(), remaining);
            stack.method_7934(consumed);
            remaining -= consumed;
            if (stack.method_7960()) {
                // Stacks shrunk to nothing are replaced by the shared empty stack.
                this.depositInventory.method_5447(slot, class_1799.field_8037);
            }
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.depositInventory.method_5432(player);
        // Only the server hands back leftovers, so the client does not add the items as well.
        if (player.method_37908().method_8608()) {
            return;
        }

        for (int slot = 0; slot < this.depositInventory.method_5439(); slot++) {
            // method_5441 takes each stack out of the slot before it is given to the player.
            class_1799 stack = this.depositInventory.method_5441(slot);
            if (!stack.method_7960()) {
                player.method_31548().method_7398(stack);
            }
        }
    }

    /**
     * Rejects any stack that is not a Minecoin, so even direct clicks cannot place other items in
     * the deposit grid.
     */
    private static final class MinecoinSlot extends class_1735 {
        private MinecoinSlot(class_1277 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return stack.method_31574(McExtremoItems.MINECOIN);
        }
    }
}
