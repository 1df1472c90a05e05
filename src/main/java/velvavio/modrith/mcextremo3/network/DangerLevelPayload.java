/*
 * Carries a player UUID, a level and redRemainingSeconds under mcextremo3:danger_level. write
 * emits the UUID and then the two ints in record order, and read takes them back in the same
 * order. Because both ints are read alike, reordering them on only one side would swap the values
 * without any error.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record DangerLevelPayload(
    UUID playerUuid,
    int level,
    int redRemainingSeconds
) implements class_8710 {
    public static final class_8710.class_9154<DangerLevelPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("mcextremo3", "danger_level"));
    public static final class_9139<class_9129, DangerLevelPayload> CODEC = class_9139.method_56437(DangerLevelPayload::write, DangerLevelPayload::read);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, DangerLevelPayload payload) {
        buf.method_10797(payload.playerUuid());
        buf.method_10804(payload.level());
        buf.method_10804(payload.redRemainingSeconds());
    }

    private static DangerLevelPayload read(class_9129 buf) {
        // Left-to-right argument evaluation keeps the reads in write order.
        return new DangerLevelPayload(buf.method_10790(), buf.method_10816(), buf.method_10816());
    }
}
