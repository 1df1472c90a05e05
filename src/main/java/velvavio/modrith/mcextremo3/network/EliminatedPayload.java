/*
 * Carries the victim's UUID, name and overlayTicks under mcextremo3:eliminated. write emits them
 * in record order and read takes them back in the same order. The layout is the same as
 * DeathOverlayPayload; only the id tells the two apart.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record EliminatedPayload(
    UUID victimUuid,
    String victimName,
    int overlayTicks
) implements class_8710 {
    /**
     * Used as the string bound on both write and read.
     */
    private static final int MAX_STRING_LENGTH = 64;

    public static final class_8710.class_9154<EliminatedPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("mcextremo3", "eliminated"));

    public static final class_9139<class_9129, EliminatedPayload> CODEC =
        class_9139.method_56437(EliminatedPayload::write, EliminatedPayload::read);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, EliminatedPayload payload) {
        buf.method_10797(payload.victimUuid());
        buf.method_10788(payload.victimName(), MAX_STRING_LENGTH);
        buf.method_10804(payload.overlayTicks());
    }

    private static EliminatedPayload read(class_9129 buf) {
        // Left-to-right argument evaluation keeps the three reads aligned with the write order.
        return new EliminatedPayload(buf.method_10790(), buf.method_10800(MAX_STRING_LENGTH), buf.method_10816());
    }
}
