// Stand-in of Minecraft's PlayerListEntry: one player of the list, with the default skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    public final GameProfile profile;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    /** getSkinTextures */
    public class_8685 method_52810() {
        // Always Steve; Minecraft loads the profile's skin.
        return new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"));
    }
}
