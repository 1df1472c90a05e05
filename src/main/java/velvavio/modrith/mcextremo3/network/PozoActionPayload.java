/*
 * The only client-to-server payload here: it asks the server to act on an entity, given by entity
 * id, using an action code and an amount. The three ints are encoded in record order. The receiver
 * registered in the networking class hands it to the server thread.
 */
package velvavio.modrith.mcextremo3.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PozoActionPayload(int entityId, int action, int amount) implements class_8710 {
    /**
     * The action codes are plain ints on the wire, and this payload does not reject an unknown
     * value.
     */
    public static final int ACTION_DEPOSIT = 1;
    public static final int ACTION_WITHDRAW = 2;
    public static final int ACTION_OPEN_DEPOSIT = 3;

    public static final class_8710.class_9154<PozoActionPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "pozo_action")
    );
    /**
     * The fields are written and read in the order entityId, action, amount. Reordering the pairs
     * here would change the wire layout.
     */
    public static final class_9139<class_9129, PozoActionPayload> CODEC = class_9139.method_56436(
            class_9135.field_48550,
            PozoActionPayload::entityId,
            class_9135.field_48550,
            PozoActionPayload::action,
            class_9135.field_48550,
            PozoActionPayload::amount,
            PozoActionPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
