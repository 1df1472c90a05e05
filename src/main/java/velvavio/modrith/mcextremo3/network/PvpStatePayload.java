/*
 * Sends the client whether PvP is on, which transition just happened, and how many ticks an
 * activation overlay lasts. A tuple codec encodes the boolean and then the two ints in record
 * order.
 */
package velvavio.modrith.mcextremo3.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PvpStatePayload(boolean enabled, int transition, int activationOverlayTicks) implements class_8710 {
    /**
     * The transition codes are plain ints on the wire: 0 for none, 1 for activated, 2 for
     * deactivated. The codec does not check them.
     */
    public static final int TRANSITION_NONE = 0;
    public static final int TRANSITION_ACTIVATED = 1;
    public static final int TRANSITION_DEACTIVATED = 2;

    public static final class_8710.class_9154<PvpStatePayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "pvp_state")
    );
    /**
     * The order is enabled, transition, activationOverlayTicks, which must match the constructor's
     * parameter order.
     */
    public static final class_9139<class_9129, PvpStatePayload> CODEC = class_9139.method_56436(
            class_9135.field_48547,
            PvpStatePayload::enabled,
            class_9135.field_48550,
            PvpStatePayload::transition,
            class_9135.field_48550,
            PvpStatePayload::activationOverlayTicks,
            PvpStatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
