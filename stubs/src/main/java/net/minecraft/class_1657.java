// Stand-in of Minecraft's PlayerEntity: profile, inventory, open screen handler and messages.
package net.minecraft;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

/**
 * Game mode is a plain field here, read by the creative and spectator checks, whereas Minecraft's
 * player subclasses ask their own game-mode state for these answers.
 */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;
    public class_1934 gameMode = class_1934.field_9215;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        int index = slot == class_1304.field_6173 ? inventory.field_7545 : slot.inventoryIndex();
        return inventory.method_5438(index);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.method_5447(slot == class_1304.field_6173 ? inventory.field_7545 : slot.inventoryIndex(), stack);
    }

    public boolean method_7337() {
        return gameMode == class_1934.field_9220;
    }

    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    public abstract void method_7353(class_2561 message, boolean overlay);

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public void method_7346() {
        field_7512 = field_7498;
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
