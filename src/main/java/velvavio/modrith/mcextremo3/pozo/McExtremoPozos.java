/*
 * Registers the pozo entity type and its deposit menu type under the mcextremo3 namespace in
 * static fields, so both exist once the class is loaded. The menu type decodes a PozoOpenPayload
 * on the client with its CODEC and passes it to the menu's payload constructor, matching the data
 * openDepositScreen sends.
 */
package velvavio.modrith.mcextremo3.pozo;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import velvavio.modrith.mcextremo3.network.PozoOpenPayload;

public final class McExtremoPozos {
    public static final class_2960 POZO_ID = class_2960.method_60655("mcextremo3", "pozo");
    public static final class_2960 POZO_DEPOSIT_ID = class_2960.method_60655("mcextremo3", "pozo_deposit");

    /**
     * The entity type is built at 2.35 by 2.05, with the values 10 and 1 for method_27299 and
     * method_27300, and McExtremoPozoEntity::new as its factory.
     */
    public static final class_1299<McExtremoPozoEntity> POZO = class_2378.method_10230(
            class_7923.field_41177,
            POZO_ID,
            class_1299.class_1300.method_5903(McExtremoPozoEntity::new, class_1311.field_17715)
                    .method_17687(2.35F, 2.05F)
                    .method_27299(10)
                    .method_27300(1)
                    .build()
    );

    /**
     * The extended type lets the server send opening data with the menu, which is where the client
     * gets the entity id.
     */
    public static final class_3917<McExtremoPozoDepositScreenHandler> POZO_DEPOSIT_SCREEN_HANDLER = class_2378.method_10230(
            class_7923.field_41187,
            POZO_DEPOSIT_ID,
            new ExtendedScreenHandlerType<McExtremoPozoDepositScreenHandler, PozoOpenPayload>((syncId, playerInventory, data) ->
                new McExtremoPozoDepositScreenHandler(syncId, playerInventory, data),
                PozoOpenPayload.CODEC)
    );

    private McExtremoPozos() {
    }

    public static void registerAll() {
        // Calling this loads the class, which runs the static registrations above.
    }
}
