/*
 * Sends the server's kill leaderboard to clients: an enabled flag, then up to MAX_ENTRIES entries,
 * each made of a UUID, a name and a kill count. write and read must stay in the same field order,
 * because the buffer carries no field tags.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record KillTopPayload(boolean enabled, List<Entry> entries) implements class_8710 {
    /**
     * Both sides enforce this limit: extra entries are dropped on write, and a larger received
     * count is cut to 10 on read.
     */
    public static final int MAX_ENTRIES = 10;
    private static final int MAX_STRING_LENGTH = 64;

    public static final class_8710.class_9154<KillTopPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "kill_top")
    );
    public static final class_9139<class_9129, KillTopPayload> CODEC = class_9139.method_56437(
            KillTopPayload::write,
            KillTopPayload::read
    );

    public KillTopPayload {
        // The list becomes immutable and independent of the caller's list, and a null list or a
        // null entry throws.
        entries = List.copyOf(entries);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, KillTopPayload payload) {
        // The flag is written before the count, so read must also consume the boolean first.
        buf.method_52964(payload.enabled());
        int count = Math.min(MAX_ENTRIES, payload.entries().size());
        buf.method_10804(count);
        for (int i = 0; i < count; i++) {
            Entry entry = payload.entries().get(i);
            buf.method_10797(entry.uuid());
            buf.method_10788(entry.name(), MAX_STRING_LENGTH);
            buf.method_10804(entry.kills());
        }
    }

    private static KillTopPayload read(class_9129 buf) {
        boolean enabled = buf.readBoolean();
        // The count is clamped into 0..10 before looping, so a negative count yields an empty
        // list.
        int count = Math.max(0, Math.min(MAX_ENTRIES, buf.method_10816()));
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Arguments are evaluated left to right, matching the uuid, name, kills order in
            // write.
            entries.add(new Entry(buf.method_10790(), buf.method_10800(MAX_STRING_LENGTH), buf.method_10816()));
        }
        return new KillTopPayload(enabled, entries);
    }

    public record Entry(UUID uuid, String name, int kills) {
    }
}
