// Stand-in of Minecraft's ClientPlayNetworkHandler: the connection's player list.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.Main;

public class class_634 {
    /** getPlayerList: the players on the server. */
    public Collection<class_640> method_2880() {
        List<class_640> entries = new ArrayList<>();
        // Read from the server, not Minecraft's packet-built list.
        for (class_3222 player : Main.server.method_3760().method_14571()) {
            entries.add(new class_640(player.method_7334()));
        }
        return entries;
    }

    /** getPlayerListEntry */
    public class_640 method_2871(UUID uuid) {
        return method_2880().stream().filter(entry -> entry.profile.getId().equals(uuid)).findFirst().orElse(null);
    }
}
