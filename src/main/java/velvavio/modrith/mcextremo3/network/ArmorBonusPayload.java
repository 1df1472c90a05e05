/*
 * Carries a player UUID with bonusLives and maxBonusLives under mcextremo3:armor_bonus. write
 * emits the UUID and then the two ints in record order, and read consumes the same sequence. Both
 * ints use the same read call, so reordering them on only one side would swap the values without
 * any error.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ArmorBonusPayload(
    UUID playerUuid,
    int bonusLives,
    int maxBonusLives
) implements class_8710 {
    public static final class_8710.class_9154<ArmorBonusPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("mcextremo3", "armor_bonus"));
    public static final class_9139<class_9129, ArmorBonusPayload> CODEC = class_9139.method_56437(ArmorBonusPayload::write, ArmorBonusPayload::read);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, ArmorBonusPayload payload) {
        buf.method_10797(payload.playerUuid());
        buf.method_10804(payload.bonusLives());
        buf.method_10804(payload.maxBonusLives());
    }

    private static ArmorBonusPayload read(class_9129 buf) {
        // Java evaluates constructor arguments left to right, so the three reads line up with the
        // record components.
        return new ArmorBonusPayload(buf.method_10790(), buf.method_10816(), buf.method_10816());
    }
}
