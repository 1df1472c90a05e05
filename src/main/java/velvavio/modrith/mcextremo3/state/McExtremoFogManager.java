/*
 * Keeps a set of named fog zones in memory, stores them as pipe-separated lines in a config file,
 * and sends the full list to players. `load` fills the map from the file, or writes a header-only
 * file when none exists. `setZone`, `removeZone`, `editZoneShape` and `clearZones` each update the
 * map, rewrite the whole file through `save`, then broadcast through `syncAll`; `removeZone` does
 * the last two steps only when a zone was actually removed. Players who join later get the current
 * list from the JOIN handler that `registerEvents` installs. Ids pass through `normalizeId` before
 * they are used as keys, so spellings that differ only in case or punctuation refer to the same
 * zone.
 */
package velvavio.modrith.mcextremo3.state;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import velvavio.modrith.mcextremo3.network.FogZonesPayload;
import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;

public final class McExtremoFogManager {
    /**
     * Keyed by normalized id. Insertion order is kept, so the saved file and the synced payloads
     * list zones in the order they were first added, and replacing an existing id keeps its
     * position.
     */
    private static final Map<String, FogZonesPayload.Zone> ZONES = new LinkedHashMap<>();

    private McExtremoFogManager() {
    }

    public static void load() {
        // Clearing first makes a reload replace the in-memory zones rather than merge with them.
        ZONES.clear();
        Path path = fogPath();
        if (Files.notExists(path)) {
            // The map is empty at this point, so the new file holds only the header lines.
            save();
            return;
        }

        try {
            for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
                readLine(line);
            }
        } catch (IOException ignored) {
            // If reading fails, lines parsed before the failure are discarded, so a failed read
            // leaves no zones rather than a partial set.
            ZONES.clear();
        }
    }

    public static void registerEvents() {
        // Zone changes are broadcast only to players online at the time, so each joining player is
        // sent the whole current list here.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> sync(handler.method_32311()));
    }

    public static FogZonesPayload.Zone setZone(
        MinecraftServer server,
        class_3218 world,
        String id,
        class_2338 first,
        class_2338 second,
        int density,
        String shape
    ) {
        String safeId = normalizeId(id);
        String dimensionId = world.method_27983().method_29177().toString();
        // The first corner is stored in the min fields and the second in the max fields exactly as
        // given, without swapping coordinates.
        FogZonesPayload.Zone zone = new FogZonesPayload.Zone(
            safeId,
            dimensionId,
            first.method_10263(),
            first.method_10264(),
            first.method_10260(),
            second.method_10263(),
            second.method_10264(),
            second.method_10260(),
            density,
            shape
        );
        // An existing zone with the same normalized id is replaced, so this both creates and
        // overwrites zones.
        ZONES.put(safeId, zone);
        save();
        syncAll(server);
        return zone;
    }

    public static boolean removeZone(MinecraftServer server, String id) {
        // The file is saved and players are synced only when a zone with that id existed.
        boolean removed = ZONES.remove(normalizeId(id)) != null;
        if (removed) {
            save();
            syncAll(server);
        }
        return removed;
    }

    public static FogZonesPayload.Zone editZoneShape(MinecraftServer server, String id, String shape) {
        String safeId = normalizeId(id);
        FogZonesPayload.Zone current = ZONES.get(safeId);
        // With an unknown id, null is returned and nothing is saved or sent.
        if (current == null) {
            return null;
        }

        // Every field except the shape is copied from the current zone, so the bounds and density
        // stay unchanged.
        FogZonesPayload.Zone updated = new FogZonesPayload.Zone(
            current.id(),
            current.dimensionId(),
            current.minX(),
            current.minY(),
            current.minZ(),
            current.maxX(),
            current.maxY(),
            current.maxZ(),
            current.density(),
            shape
        );
        ZONES.put(safeId, updated);
        save();
        syncAll(server);
        return updated;
    }

    public static int clearZones(MinecraftServer server) {
        // The count is taken before clearing. Saving and syncing still happen when it is zero.
        int removed = ZONES.size();
        ZONES.clear();
        save();
        syncAll(server);
        return removed;
    }

    public static List<FogZonesPayload.Zone> zones() {
        // Returns an unmodifiable snapshot, so payloads built from it do not change with later map
        // edits.
        return List.copyOf(ZONES.values());
    }

    public static void syncAll(MinecraftServer server) {
        // A null server has no players to reach. The map and file are left as they are.
        if (server == null) {
            return;
        }

        // One payload holding the current snapshot is built once and sent to every player.
        FogZonesPayload payload = new FogZonesPayload(zones());
        for (class_3222 player : server.method_3760().method_14571()) {
            McExtremoNetworkSender.send(player, payload);
        }
    }

    private static void sync(class_3222 player) {
        McExtremoNetworkSender.send(player, new FogZonesPayload(zones()));
    }

    private static void readLine(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("#")) {
            return;
        }

        // The -1 limit keeps trailing empty fields, so a line ending in "|" gives ten parts with
        // an empty shape instead of nine.
        String[] parts = trimmed.split("\\|", -1);
        // Nine fields is the layout without a shape, which defaults to "square" below. Any other
        // count is skipped silently.
        if (parts.length != 9 && parts.length != 10) {
            return;
        }

        try {
            // The id is normalized again, so a hand-edited id such as "Cave Fog" loads as
            // "cave_fog". The dimension is kept verbatim.
            FogZonesPayload.Zone zone = new FogZonesPayload.Zone(
                normalizeId(parts[0]),
                parts[1],
                Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3]),
                Integer.parseInt(parts[4]),
                Integer.parseInt(parts[5]),
                Integer.parseInt(parts[6]),
                Integer.parseInt(parts[7]),
                Integer.parseInt(parts[8]),
                parts.length >= 10 ? parts[9] : "square"
            );
            // If the file repeats an id, the later line replaces the earlier one.
            ZONES.put(zone.id(), zone);
        } catch (NumberFormatException ignored) {
        }
    }

    private static void save() {
        Path path = fogPath();
        List<String> lines = new ArrayList<>();
        // Both header lines start with "#", which `readLine` skips on reload.
        lines.add("# McExtremo3 sulfur fog zones");
        lines.add("# id|dimension|minX|minY|minZ|maxX|maxY|maxZ|density|shape");
        for (FogZonesPayload.Zone zone : ZONES.values()) {
            lines.add(
                zone.id() + "|" +
                    zone.dimensionId() + "|" +
                    zone.minX() + "|" +
                    zone.minY() + "|" +
                    zone.minZ() + "|" +
                    zone.maxX() + "|" +
                    zone.maxY() + "|" +
                    zone.maxZ() + "|" +
                    zone.density() + "|" +
                    zone.shape()
            );
        }

        try {
            // Creates the mcextremo3 folder on the first write, then replaces the whole file with
            // the current map.
            Files.createDirectories(path.getParent());
            Files.write(path, lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    private static String normalizeId(String id) {
        // A null id falls back to "fog".
        String trimmed = id == null ? "fog" : id.trim().toLowerCase();
        // Every character outside a-z, 0-9, underscore and hyphen becomes an underscore. For
        // example, " Cave Fog! " trims to "cave fog!" and becomes "cave_fog_".
        String normalized = trimmed.replaceAll("[^a-z0-9_\\-]", "_");
        // An id that is empty after trimming, such as "   ", becomes "fog".
        return normalized.isEmpty() ? "fog" : normalized;
    }

    private static Path fogPath() {
        // Despite the .yml extension, the content is the pipe-separated format that `readLine`
        // parses.
        return FabricLoader.getInstance().getConfigDir().resolve("mcextremo3").resolve("fog_zones.yml");
    }
}
