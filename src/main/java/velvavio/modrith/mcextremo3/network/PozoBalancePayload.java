/*
 * Sends the client a balance tied to an entity id. The two ints go in record order through a
 * two-field tuple codec. Its layout matches PozoOpenPayload, but it has its own id, so a client
 * can tell the two messages apart.
 */
package velvavio.modrith.mcextremo3.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PozoBalancePayload(int entityId, int balance) implements class_8710 {
    public static final class_8710.class_9154<PozoBalancePayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "pozo_balance")
    );
    /**
     * The entity id is encoded first and the balance second, and decoding rebuilds the record in
     * the same order.
     */
    public static final class_9139<class_9129, PozoBalancePayload> CODEC = class_9139.method_56435(
            class_9135.field_48550,
            PozoBalancePayload::entityId,
            class_9135.field_48550,
            PozoBalancePayload::balance,
            PozoBalancePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
