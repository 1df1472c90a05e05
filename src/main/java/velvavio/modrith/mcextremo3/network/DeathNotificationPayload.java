/*
 * Sends one death record to clients: victim, three texts, killer UUID and name, lives, a cause
 * code, entity and item ids, and assists. write and read walk the fields in one fixed order, with
 * the assist list prefixed by its count. Both sides cap that count at MAX_ASSISTS, so write drops
 * extra entries and read never builds more than six. Any change to the field order must be made in
 * both methods.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record DeathNotificationPayload(
    UUID victimUuid,
    String victimName,
    String text,
    String actionText,
    UUID killerUuid,
    String killerName,
    int lives,
    int maxLives,
    int causeType,
    String entityTypeId,
    String primaryItemId,
    String secondaryItemId,
    List<Assist> assists
) implements class_8710 {
    /**
     * The codec does not limit causeType to these four values.
     */
    public static final int CAUSE_OTHER = 0;
    public static final int CAUSE_FALL = 1;
    public static final int CAUSE_MOB = 2;
    public static final int CAUSE_PLAYER = 3;
    public static final UUID EMPTY_UUID = new UUID(0L, 0L);
    /**
     * Every string field, including assist names, shares this bound on both sides.
     */
    private static final int MAX_STRING_LENGTH = 256;
    private static final int MAX_ASSISTS = 6;

    public static final class_8710.class_9154<DeathNotificationPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("mcextremo3", "death_notification"));

    public static final class_9139<class_9129, DeathNotificationPayload> CODEC =
        class_9139.method_56437(DeathNotificationPayload::write, DeathNotificationPayload::read);

    public DeathNotificationPayload {
        // List.copyOf makes the record's list unmodifiable and throws NullPointerException for a
        // null list or a null element; the ArrayList built in read is copied here as well.
        assists = List.copyOf(assists);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, DeathNotificationPayload payload) {
        buf.method_10797(payload.victimUuid());
        buf.method_10788(payload.victimName(), MAX_STRING_LENGTH);
        buf.method_10788(payload.text(), MAX_STRING_LENGTH);
        buf.method_10788(payload.actionText(), MAX_STRING_LENGTH);
        buf.method_10797(payload.killerUuid());
        buf.method_10788(payload.killerName(), MAX_STRING_LENGTH);
        buf.method_10804(payload.lives());
        buf.method_10804(payload.maxLives());
        buf.method_10804(payload.causeType());
        buf.method_10788(payload.entityTypeId(), MAX_STRING_LENGTH);
        buf.method_10788(payload.primaryItemId(), MAX_STRING_LENGTH);
        buf.method_10788(payload.secondaryItemId(), MAX_STRING_LENGTH);
        // The count matches what the loop writes. Example: 9 assists give a count of 6 and entries
        // 0 to 5, while 2 assists give a count of 2.
        buf.method_10804(Math.min(MAX_ASSISTS, payload.assists().size()));
        for (int index = 0; index < Math.min(MAX_ASSISTS, payload.assists().size()); index++) {
            Assist assist = payload.assists().get(index);
            buf.method_10797(assist.uuid());
            buf.method_10788(assist.name(), MAX_STRING_LENGTH);
        }
    }

    private static DeathNotificationPayload read(class_9129 buf) {
        UUID victimUuid = buf.method_10790();
        String victimName = buf.method_10800(MAX_STRING_LENGTH);
        String text = buf.method_10800(MAX_STRING_LENGTH);
        String actionText = buf.method_10800(MAX_STRING_LENGTH);
        UUID killerUuid = buf.method_10790();
        String killerName = buf.method_10800(MAX_STRING_LENGTH);
        int lives = buf.method_10816();
        int maxLives = buf.method_10816();
        int causeType = buf.method_10816();
        String entityTypeId = buf.method_10800(MAX_STRING_LENGTH);
        String primaryItemId = buf.method_10800(MAX_STRING_LENGTH);
        String secondaryItemId = buf.method_10800(MAX_STRING_LENGTH);
        // Clamped to 0..6: a received -3 reads no entries and a received 10 reads six.
        int assistCount = Math.max(0, Math.min(MAX_ASSISTS, buf.method_10816()));

        List<Assist> assists = new ArrayList<>();
        for (int index = 0; index < assistCount; index++) {
            // UUID before name, matching the write order, which holds because arguments are
            // evaluated left to right.
            assists.add(new Assist(buf.method_10790(), buf.method_10800(MAX_STRING_LENGTH)));
        }

        return new DeathNotificationPayload(
            victimUuid,
            victimName,
            text,
            actionText,
            killerUuid,
            killerName,
            lives,
            maxLives,
            causeType,
            entityTypeId,
            primaryItemId,
            secondaryItemId,
            assists
        );
    }

    /**
     * One assisting player, written as uuid and then name.
     */
    public record Assist(
        UUID uuid,
        String name
    ) {
    }
}
