/*
 * Sends clients a single locked flag, encoded with a boolean codec built from the record accessor
 * and the constructor. The tuple codec writes and reads the flag in a fixed order with no manual
 * buffer code.
 */
package velvavio.modrith.mcextremo3.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MenuStatePayload(boolean locked) implements class_8710 {
    public static final class_8710.class_9154<MenuStatePayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "menu_state")
    );
    /**
     * A one-field codec: it encodes by calling locked() and decodes by passing the value to the
     * record constructor.
     */
    public static final class_9139<class_9129, MenuStatePayload> CODEC = class_9139.method_56434(
            class_9135.field_48547,
            MenuStatePayload::locked,
            MenuStatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
