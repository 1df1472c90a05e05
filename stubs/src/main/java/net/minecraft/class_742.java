// Stand-in of Minecraft's AbstractClientPlayerEntity: a player as the client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /** getYaw(tickDelta): no interpolation between ticks here. */
    public float method_5705(float tickDelta) {
        return method_36454();
    }

    /** getAttachments: the name tag sits at the top of the player's 1.8-block box. */
    public class_9066 method_56072() {
        return new class_9066(1.8);
    }

    /** isSneaky */
    public boolean method_21751() {
        // Never sneaky; Minecraft follows sneaking.
        return false;
    }
}
