/*
 * Tells clients which player lost a slot, with the victim's UUID, their name, and how long an
 * overlay should show, in ticks. write and read handle the same three fields in the same order,
 * and the name is capped at MAX_STRING_LENGTH on both sides.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SlotLostPayload(UUID victimUuid, String victimName, int overlayTicks) implements class_8710 {
    /**
     * Passed to both the string writer and the string reader, so a name longer than 64 characters
     * cannot be encoded.
     */
    private static final int MAX_STRING_LENGTH = 64;

    public static final class_8710.class_9154<SlotLostPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "slot_lost")
    );
    public static final class_9139<class_9129, SlotLostPayload> CODEC = class_9139.method_56437(
            SlotLostPayload::write,
            SlotLostPayload::read
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, SlotLostPayload payload) {
        buf.method_10797(payload.victimUuid());
        buf.method_10788(payload.victimName(), MAX_STRING_LENGTH);
        buf.method_10804(payload.overlayTicks());
    }

    private static SlotLostPayload read(class_9129 buf) {
        // Left-to-right evaluation consumes the UUID, then the name, then the tick count, matching
        // write.
        return new SlotLostPayload(buf.method_10790(), buf.method_10800(MAX_STRING_LENGTH), buf.method_10816());
    }
}
