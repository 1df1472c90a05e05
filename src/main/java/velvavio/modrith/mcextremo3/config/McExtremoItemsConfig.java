/*
 * Maintains the set of blocked item ids listed in mcextremo3/items.yml under the Fabric config
 * directory. load() clears the set and writes a default file when it is missing. It then appends
 * to the file any default id not already listed and parses the blocked-items list into ids.
 * isBlocked answers from that set, so before load() runs or after an I/O failure nothing is
 * blocked.
 */
package velvavio.modrith.mcextremo3.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class McExtremoItemsConfig {
    /**
     * appendMissingDefaultBlockedItems adds each of these ids back to the file whenever it is
     * absent.
     */
    private static final List<String> DEFAULT_BLOCKED_ITEMS = List.of(
            "minecraft:cobweb",
            "minecraft:mace",
            "minecraft:end_crystal",
            "minecraft:tnt_minecart",
            "minecraft:totem_of_undying"
    );
    /**
     * Because the parsed ids are kept in a HashSet, duplicate entries in the file are stored only
     * once.
     */
    private static final Set<class_2960> BLOCKED_ITEMS = new HashSet<>();

    private McExtremoItemsConfig() {
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("mcextremo3").resolve("items.yml");
        // Clearing first means a reload drops ids that were removed from the file.
        BLOCKED_ITEMS.clear();

        try {
            if (Files.notExists(path)) {
                Files.createDirectories(path.getParent());
                Files.writeString(path, defaultConfig(), StandardCharsets.UTF_8);
            }

            List<String> lines = Files.readAllLines(path, StandardCharsets.UTF_8);
            List<String> migratedLines = appendMissingDefaultBlockedItems(lines);
            // The helper returns the same list instance when nothing is missing, so this identity
            // check rewrites the file only when defaults were added.
            if (migratedLines != lines) {
                Files.write(path, migratedLines, StandardCharsets.UTF_8);
            }

            readConfig(migratedLines);
        } catch (IOException ignored) {
            BLOCKED_ITEMS.clear();
        }
    }

    /**
     * Returns false for null or when method_7960 reports true; otherwise it looks up the stack's
     * id through class_7923.field_41178 and tests membership.
     */
    public static boolean isBlocked(class_1799 stack) {
        return stack != null && !stack.method_7960()
                && BLOCKED_ITEMS.contains(class_7923.field_41178.method_10221(stack.method_7909()));
    }

    public static boolean isBlocked(class_2960 id) {
        return id != null && BLOCKED_ITEMS.contains(id);
    }

    private static void readConfig(List<String> lines) {
        String section = "";

        for (String line : lines) {
            // Comments are stripped before anything else, so "- minecraft:mace # note" keeps the
            // id, while a commented-out entry becomes blank and is skipped.
            String trimmed = stripComment(line).trim();
            if (trimmed.isEmpty()) {
                continue;
            }

            if (trimmed.endsWith(":")) {
                section = trimmed.substring(0, trimmed.length() - 1).trim();
                continue;
            }

            // Only '-' entries under blocked-items or blocked_items are read; list items in any
            // other section are ignored.
            if (("blocked-items".equals(section) || "blocked_items".equals(section))
                && trimmed.startsWith("-")) {
                addBlockedItem(trimmed.substring(1).trim());
            }
        }
    }

    private static void addBlockedItem(String value) {
        String parsed = parseString(value);
        if (parsed.isEmpty()) {
            return;
        }

        // Text for which method_12829 returns null is skipped without error.
        class_2960 id = class_2960.method_12829(parsed);
        if (id != null) {
            BLOCKED_ITEMS.add(id);
        }
    }

    private static String parseString(String value) {
        String parsed = value.trim();
        if (parsed.length() >= 2 && ((parsed.startsWith("\"") && parsed.endsWith("\""))
            || (parsed.startsWith("'") && parsed.endsWith("'")))) {
            parsed = parsed.substring(1, parsed.length() - 1);
        }
        return parsed.trim();
    }

    private static String stripComment(String value) {
        int commentIndex = value.indexOf('#');
        return commentIndex >= 0 ? value.substring(0, commentIndex) : value;
    }

    /**
     * Entries are compared as plain text after parseString, so a default written another way, such
     * as "mace", counts as missing. Deleting or commenting out a default entry is undone on the
     * next load.
     */
    private static List<String> appendMissingDefaultBlockedItems(List<String> lines) {
        Set<String> configuredItems = new HashSet<>();
        String section = "";
        boolean hasBlockedItemsSection = false;
        // Missing defaults go after the last line of the blocked-items section.
        int insertAt = lines.size();
        int lineNumber = 0;

        for (String line : lines) {
            lineNumber++;
            String trimmed = stripComment(line).trim();
            if (trimmed.isEmpty()) {
                continue;
            }

            if (trimmed.endsWith(":")) {
                section = trimmed.substring(0, trimmed.length() - 1).trim();
                if ("blocked-items".equals(section) || "blocked_items".equals(section)) {
                    hasBlockedItemsSection = true;
                    insertAt = lineNumber;
                }
                continue;
            }

            if (("blocked-items".equals(section) || "blocked_items".equals(section))
                && trimmed.startsWith("-")) {
                configuredItems.add(parseString(trimmed.substring(1).trim()));
                insertAt = lineNumber;
            }
        }

        List<String> missingItems = DEFAULT_BLOCKED_ITEMS.stream()
                .filter(item -> !configuredItems.contains(item))
                .toList();
        if (missingItems.isEmpty()) {
            return lines;
        }

        List<String> migratedLines = new ArrayList<>(lines);
        // With no section present, a blank separator is added unless the file already ends blank,
        // then the header, and the ids are appended at the end.
        if (!hasBlockedItemsSection) {
            if (!migratedLines.isEmpty() && !migratedLines.get(migratedLines.size() - 1).isBlank()) {
                migratedLines.add("");
            }
            migratedLines.add("blocked-items:");
            insertAt = migratedLines.size();
        }

        for (String id : missingItems) {
            // The post-increment keeps the inserted defaults in their listed order.
            migratedLines.add(insertAt++, "  - " + id);
        }
        return migratedLines;
    }

    private static String defaultConfig() {
        return "# McExtremo3 blocked items\n"
                + "blocked-items:\n"
                + "  - minecraft:cobweb\n"
                + "  - minecraft:mace\n"
                + "  - minecraft:end_crystal\n"
                + "  - minecraft:tnt_minecart\n"
                + "  - minecraft:totem_of_undying\n";
    }
}
