/*
 * Sends one player, given by receiverUuid, a list of the hunters pursuing them, each with a UUID,
 * name, dimension, remaining time in milliseconds, and damage and defense bonus percentages. The
 * receiver UUID comes first, then a count capped at MAX_HUNTERS, then each hunter's fields in the
 * same order write used. Strings are limited to MAX_STRING_LENGTH on both sides, so write and read
 * must keep the same limits and the same field order.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record VengeanceHuntersPayload(UUID receiverUuid, List<Hunter> hunters) implements class_8710 {
    private static final int MAX_STRING_LENGTH = 64;
    /**
     * Both sides apply this cap: a ninth hunter onward is dropped on write, and a larger received
     * count is cut to 8 on read.
     */
    private static final int MAX_HUNTERS = 8;

    public static final class_8710.class_9154<VengeanceHuntersPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "vengeance_hunters")
    );
    public static final class_9139<class_9129, VengeanceHuntersPayload> CODEC = class_9139.method_56437(
            VengeanceHuntersPayload::write,
            VengeanceHuntersPayload::read
    );

    public VengeanceHuntersPayload {
        // The list becomes immutable and detached from the caller's list, and a null list or a
        // null hunter throws.
        hunters = List.copyOf(hunters);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, VengeanceHuntersPayload payload) {
        buf.method_10797(payload.receiverUuid());
        // The loop bound repeats the same min, so the count written always equals the number of
        // hunters written. With 11 hunters, 8 are sent.
        buf.method_10804(Math.min(MAX_HUNTERS, payload.hunters().size()));
        for (int i = 0; i < Math.min(MAX_HUNTERS, payload.hunters().size()); i++) {
            Hunter hunter = payload.hunters().get(i);
            buf.method_10797(hunter.avengerUuid());
            buf.method_10788(hunter.avengerName(), MAX_STRING_LENGTH);
            buf.method_10788(hunter.avengerDimensionId(), MAX_STRING_LENGTH);
            // remainingMillis is written as a long, and read must read it back with readLong at
            // the same position.
            buf.method_52974(hunter.remainingMillis());
            buf.method_10804(hunter.damageBonusPercent());
            buf.method_10804(hunter.defenseBonusPercent());
        }
    }

    private static VengeanceHuntersPayload read(class_9129 buf) {
        UUID receiverUuid = buf.method_10790();
        // The count is clamped into 0..8, so a negative value gives an empty list and a larger one
        // is capped.
        int hunterCount = Math.max(0, Math.min(MAX_HUNTERS, buf.method_10816()));
        List<Hunter> hunters = new ArrayList<>();
        for (int i = 0; i < hunterCount; i++) {
            // Constructor arguments are evaluated left to right, matching the UUID, name,
            // dimension, millis, damage, defense order in write.
            hunters.add(new Hunter(
                    buf.method_10790(),
                    buf.method_10800(MAX_STRING_LENGTH),
                    buf.method_10800(MAX_STRING_LENGTH),
                    buf.readLong(),
                    buf.method_10816(),
                    buf.method_10816()
            ));
        }
        return new VengeanceHuntersPayload(receiverUuid, hunters);
    }

    public record Hunter(
            UUID avengerUuid,
            String avengerName,
            String avengerDimensionId,
            long remainingMillis,
            int damageBonusPercent,
            int defenseBonusPercent
    ) {
    }
}
