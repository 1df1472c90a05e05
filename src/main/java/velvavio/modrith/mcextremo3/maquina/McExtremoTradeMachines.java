/*
 * Registers the trade machine entity type under mcextremo3:trade_machine, built with
 * McExtremoTradeMachineEntity::new, a 2.4 by 4.0 size and tracking arguments 10 and 1.
 * Registration runs in the static initializer, so calling the empty registerAll only loads the
 * class.
 */
package velvavio.modrith.mcextremo3.maquina;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class McExtremoTradeMachines {
    public static final class_2960 TRADE_MACHINE_ID = class_2960.method_60655("mcextremo3", "trade_machine");

    public static final class_1299<McExtremoTradeMachineEntity> TRADE_MACHINE = class_2378.method_10230(
            class_7923.field_41177,
            TRADE_MACHINE_ID,
            class_1299.class_1300.method_5903(McExtremoTradeMachineEntity::new, class_1311.field_17715)
                    .method_17687(2.4f, 4.0f)
                    .method_27299(10)
                    .method_27300(1)
                    .build()
    );

    private McExtremoTradeMachines() {
    }

    public static void registerAll() {
    }
}
