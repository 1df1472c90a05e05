// Stand-in of Minecraft's BannedPlayerList.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_3335 {
    private final Map<UUID, class_3336> entries = new LinkedHashMap<>();

    public void method_14633(class_3336 entry) {
        entries.put(entry.profile().getId(), entry);
    }

    /**
     * Expiry is never checked, while Minecraft drops expired entries.
     */
    public boolean method_14650(GameProfile profile) {
        return entries.containsKey(profile.getId());
    }

    public class_3336 get(GameProfile profile) {
        return entries.get(profile.getId());
    }
}
