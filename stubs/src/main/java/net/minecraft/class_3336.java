// Stand-in of Minecraft's BannedPlayerEntry.
package net.minecraft;

import java.util.Date;

import com.mojang.authlib.GameProfile;

public class class_3336 {
    private final GameProfile profile;
    private final String reason;

    /**
     * Drops created, source and expiry, which Minecraft keeps.
     */
    public class_3336(GameProfile profile, Date created, String source, Date expiry, String reason) {
        this.profile = profile;
        this.reason = reason;
    }

    public GameProfile profile() {
        return profile;
    }

    public String method_14503() {
        return reason;
    }
}
