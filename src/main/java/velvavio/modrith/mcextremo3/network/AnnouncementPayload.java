/*
 * A two-field payload registered under the id mcextremo3:announcement. write emits type and then
 * message, and read consumes them in that order, so the two methods must change together. The TYPE
 * constants name two values, but the codec writes and reads any int.
 */
package velvavio.modrith.mcextremo3.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AnnouncementPayload(
    int type,
    String message
) implements class_8710 {
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_DIFFICULTY = 2;
    /**
     * The same bound is passed to both write and read, so sender and receiver agree on it.
     */
    private static final int MAX_MESSAGE_LENGTH = 512;

    public static final class_8710.class_9154<AnnouncementPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("mcextremo3", "announcement"));

    public static final class_9139<class_9129, AnnouncementPayload> CODEC =
        class_9139.method_56437(AnnouncementPayload::write, AnnouncementPayload::read);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, AnnouncementPayload payload) {
        buf.method_10804(payload.type());
        buf.method_10788(payload.message(), MAX_MESSAGE_LENGTH);
    }

    private static AnnouncementPayload read(class_9129 buf) {
        return new AnnouncementPayload(buf.method_10816(), buf.method_10800(MAX_MESSAGE_LENGTH));
    }
}
