/*
 * Tells a client how many lives a given player has and the maximum number of lives. The UUID comes
 * first and the two ints follow, with read matching write exactly. Neither side clamps the values,
 * so negative values or a value above the maximum pass through unchanged.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record LivesStatePayload(UUID playerUuid, int lives, int maxLives) implements class_8710 {
    public static final class_8710.class_9154<LivesStatePayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "lives_state")
    );
    public static final class_9139<class_9129, LivesStatePayload> CODEC = class_9139.method_56437(
            LivesStatePayload::write,
            LivesStatePayload::read
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, LivesStatePayload payload) {
        buf.method_10797(payload.playerUuid());
        buf.method_10804(payload.lives());
        buf.method_10804(payload.maxLives());
    }

    private static LivesStatePayload read(class_9129 buf) {
        // Java evaluates arguments left to right, so the first int read becomes lives and the
        // second becomes maxLives, matching the order in write.
        return new LivesStatePayload(buf.method_10790(), buf.method_10816(), buf.method_10816());
    }
}
