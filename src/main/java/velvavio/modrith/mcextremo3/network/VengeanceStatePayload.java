/*
 * Sends a player the full state of a vengeance: whether it is active, the avenger's and target's
 * UUIDs, the target's name, dimension and position, the remaining time in milliseconds, and damage
 * and defense bonus percentages. The eleven fields are written one after another with no count or
 * tags, so read must consume them in exactly the same order and with the same types. Strings are
 * capped at MAX_STRING_LENGTH on both sides.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record VengeanceStatePayload(
        boolean active,
        UUID avengerUuid,
        UUID targetUuid,
        String targetName,
        String targetDimensionId,
        double targetX,
        double targetY,
        double targetZ,
        long remainingMillis,
        int damageBonusPercent,
        int defenseBonusPercent
) implements class_8710 {
    /**
     * Shared by the string writer and reader, so the target's name and dimension id must each fit
     * within 64 characters to encode.
     */
    private static final int MAX_STRING_LENGTH = 64;

    public static final class_8710.class_9154<VengeanceStatePayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "vengeance_state")
    );
    public static final class_9139<class_9129, VengeanceStatePayload> CODEC = class_9139.method_56437(
            VengeanceStatePayload::write,
            VengeanceStatePayload::read
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, VengeanceStatePayload payload) {
        // Order: boolean, two UUIDs, two strings, three doubles, one long, two ints. Any change
        // here needs the same change in read.
        buf.method_52964(payload.active());
        buf.method_10797(payload.avengerUuid());
        buf.method_10797(payload.targetUuid());
        buf.method_10788(payload.targetName(), MAX_STRING_LENGTH);
        buf.method_10788(payload.targetDimensionId(), MAX_STRING_LENGTH);
        // The coordinates are written as full doubles, so the client gets the exact position
        // rather than a block position.
        buf.method_52940(payload.targetX());
        buf.method_52940(payload.targetY());
        buf.method_52940(payload.targetZ());
        buf.method_52974(payload.remainingMillis());
        buf.method_10804(payload.damageBonusPercent());
        buf.method_10804(payload.defenseBonusPercent());
    }

    private static VengeanceStatePayload read(class_9129 buf) {
        // Java evaluates constructor arguments left to right, so each read lines up with the
        // matching write above. Swapping any two of them would scramble every field that follows.
        return new VengeanceStatePayload(
                buf.readBoolean(),
                buf.method_10790(),
                buf.method_10790(),
                buf.method_10800(MAX_STRING_LENGTH),
                buf.method_10800(MAX_STRING_LENGTH),
                buf.readDouble(),
                buf.readDouble(),
                buf.readDouble(),
                buf.readLong(),
                buf.method_10816(),
                buf.method_10816()
        );
    }
}
