/*
 * Sends a player's stored coin balance to the client as one int field. The codec reads the value
 * through the record accessor and rebuilds the record with its constructor. The balance is neither
 * clamped nor checked in this file.
 */
package velvavio.modrith.mcextremo3.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MinecoinBalancePayload(int storedBalance) implements class_8710 {
    public static final class_8710.class_9154<MinecoinBalancePayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "minecoin_balance")
    );
    /**
     * Single-field tuple codec: it writes storedBalance() and decodes through the canonical
     * constructor.
     */
    public static final class_9139<class_9129, MinecoinBalancePayload> CODEC = class_9139.method_56434(
            class_9135.field_48550,
            MinecoinBalancePayload::storedBalance,
            MinecoinBalancePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
