// Stand-in of Minecraft's Merchant: its offers, customer, and the opening of the merchant screen.
package net.minecraft;

import java.util.OptionalInt;

import net.minecraft.server.Main;

public interface class_1915 {
    void method_8259(class_1657 customer);

    class_1657 method_8257();

    class_1916 method_8264();

    void method_8261(class_1916 offers);

    void method_8262(class_1914 offer);

    void method_8258(class_1799 stack);

    int method_19269();

    void method_19271(int experience);

    boolean method_19270();

    class_3414 method_18010();

    boolean method_20708();

    boolean method_38069();

    /** Opens the merchant screen for the player and sends it the offers. */
    default void method_17449(class_1657 player, class_2561 name, int levelProgress) {
        OptionalInt syncId = player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() {
                return name;
            }

            @Override
            public class_1703 createMenu(int id, class_1661 inventory, class_1657 opener) {
                return new class_1728(id, inventory, class_1915.this);
            }
        });
        // Prints each offer instead of sending the trade offers packet that Minecraft sends to the
        // client, and the level progress argument is ignored.
        if (syncId.isPresent() && player instanceof class_3222 serverPlayer) {
            class_1916 offers = method_8264();
            for (int i = 0; i < offers.size(); i++) {
                Main.print("[offer " + serverPlayer.name() + "] " + (i + 1) + ": " + offers.get(i));
            }
        }
    }
}
