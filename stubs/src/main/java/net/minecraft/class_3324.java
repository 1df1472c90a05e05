// Stand-in of Minecraft's PlayerManager: the joined players, broadcasts and the ban list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    /**
     * The list starts empty and stays in memory only, while Minecraft loads and saves its ban
     * file.
     */
    private final class_3335 banList = new class_3335();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.name().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : new ArrayList<>(players)) {
            player.method_7353(message, overlay);
        }
    }

    public class_3335 method_14563() {
        return banList;
    }
}
