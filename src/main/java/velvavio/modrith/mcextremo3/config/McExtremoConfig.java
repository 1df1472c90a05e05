/*
 * Holds the mod's tunable settings as static fields, filled from a small YAML-like file at
 * mcextremo3/config.yml under the Fabric config directory. load() resets every field to its
 * default and writes the default file when none exists. It then reads the file line by line:
 * readConfig tracks one level of section header, and applyValue maps "section.key" or a flat alias
 * onto a field through parseInt, parseBoolean, parseString or parseEliminationAction, clamping
 * numbers to a floor. Getters expose the values, some converted to milliseconds. Until load()
 * runs, the getters return the field initializers, which are the same defaults.
 */
package velvavio.modrith.mcextremo3.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class McExtremoConfig {
    /**
     * These defaults serve three roles: field initializers, the values restored by
     * resetToDefaults, and fallbacks when a value in the file fails to parse.
     */
    private static final int DEFAULT_PVP_REACTIVATION_COOLDOWN_SECONDS = 60;
    private static final int DEFAULT_PVP_ACTIVATION_GIF_DURATION_TICKS = 90;
    private static final int DEFAULT_DEATH_GIF_DURATION_TICKS = 98;
    /**
     * The template keeps the {player}, {cause}, {lives} and {max_lives} placeholders, and this
     * class stores it without expanding them.
     */
    private static final String DEFAULT_DEATH_CHAT_MESSAGE = "jugador {player} Murio por {cause} y le quedan {lives}/{max_lives}";
    private static final String DEFAULT_DEATH_CHAT_COLOR = "white";
    private static final int DEFAULT_SLOT_LOST_GIF_DURATION_TICKS = 100;
    private static final int DEFAULT_ELIMINATION_GIF_DURATION_TICKS = 100;
    private static final int DEFAULT_ELIMINATION_KICK_DELAY_SECONDS = 10;
    private static final String DEFAULT_ELIMINATION_KICK_MESSAGE = "Perdiste tus vidas";
    private static final String DEFAULT_ELIMINATION_ACTION = "kick";
    private static final boolean DEFAULT_ARMOR_BONUS_ENABLED = false;
    private static final int DEFAULT_ARMOR_BONUS_EXTRA_HEARTS = 6;
    private static final int DEFAULT_DANGER_KILLS_PER_LEVEL = 1;
    private static final int DEFAULT_DANGER_RED_DURATION_HOURS = 24;
    private static final int DEFAULT_DANGER_TICK_SECONDS = 30;
    private static final int DEFAULT_DANGER_MOB_TARGET_RADIUS_BLOCKS = 32;
    private static final int DEFAULT_DANGER_ALERT_COOLDOWN_SECONDS = 180;

    /**
     * Current values, shared statically by every caller; only resetToDefaults and applyValue
     * assign them.
     */
    private static int pvpReactivationCooldownSeconds = DEFAULT_PVP_REACTIVATION_COOLDOWN_SECONDS;
    private static int pvpActivationGifDurationTicks = DEFAULT_PVP_ACTIVATION_GIF_DURATION_TICKS;
    private static int deathGifDurationTicks = DEFAULT_DEATH_GIF_DURATION_TICKS;
    private static String deathChatMessage = DEFAULT_DEATH_CHAT_MESSAGE;
    private static String deathChatColor = DEFAULT_DEATH_CHAT_COLOR;
    private static int slotLostGifDurationTicks = DEFAULT_SLOT_LOST_GIF_DURATION_TICKS;
    private static int eliminationGifDurationTicks = DEFAULT_ELIMINATION_GIF_DURATION_TICKS;
    private static int eliminationKickDelaySeconds = DEFAULT_ELIMINATION_KICK_DELAY_SECONDS;
    private static String eliminationKickMessage = DEFAULT_ELIMINATION_KICK_MESSAGE;
    private static String eliminationAction = DEFAULT_ELIMINATION_ACTION;
    private static boolean armorBonusEnabled = DEFAULT_ARMOR_BONUS_ENABLED;
    private static int armorBonusExtraHearts = DEFAULT_ARMOR_BONUS_EXTRA_HEARTS;
    private static int dangerKillsPerLevel = DEFAULT_DANGER_KILLS_PER_LEVEL;
    private static int dangerRedDurationHours = DEFAULT_DANGER_RED_DURATION_HOURS;
    private static int dangerTickSeconds = DEFAULT_DANGER_TICK_SECONDS;
    private static int dangerMobTargetRadiusBlocks = DEFAULT_DANGER_MOB_TARGET_RADIUS_BLOCKS;
    private static int dangerAlertCooldownSeconds = DEFAULT_DANGER_ALERT_COOLDOWN_SECONDS;

    private McExtremoConfig() {
    }

    public static void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("mcextremo3").resolve("config.yml");
        // Resetting first means a key removed from the file since the last load goes back to its
        // default instead of keeping the old value.
        resetToDefaults();

        try {
            // On first run the folder is created and the commented default file is written, and
            // that file is then read back like any user-edited one.
            if (Files.notExists(configPath)) {
                Files.createDirectories(configPath.getParent());
                Files.writeString(configPath, defaultConfig(), StandardCharsets.UTF_8);
            }

            readConfig(Files.readAllLines(configPath, StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            resetToDefaults();
        }
    }

    public static int getPvpReactivationCooldownSeconds() {
        return pvpReactivationCooldownSeconds;
    }

    /**
     * Multiplying by 1000L widens to long before the product, so a large seconds value cannot
     * overflow int; the default 60 s gives 60000 ms.
     */
    public static long getPvpReactivationCooldownMillis() {
        return pvpReactivationCooldownSeconds * 1000L;
    }

    public static int getPvpActivationGifDurationTicks() {
        return pvpActivationGifDurationTicks;
    }

    public static int getDeathGifDurationTicks() {
        return deathGifDurationTicks;
    }

    public static String getDeathChatMessage() {
        return deathChatMessage;
    }

    public static String getDeathChatColor() {
        return deathChatColor;
    }

    public static int getSlotLostGifDurationTicks() {
        return slotLostGifDurationTicks;
    }

    public static int getEliminationGifDurationTicks() {
        return eliminationGifDurationTicks;
    }

    public static long getEliminationKickDelayMillis() {
        return eliminationKickDelaySeconds * 1000L;
    }

    public static String getEliminationKickMessage() {
        return eliminationKickMessage;
    }

    public static String getEliminationAction() {
        return eliminationAction;
    }

    /**
     * Returns the value of armor-bonus.enabled; this class only stores the flag and does not apply
     * it.
     */
    public static boolean isArmorBonusEnabledByDefault() {
        return armorBonusEnabled;
    }

    public static int getArmorBonusExtraHearts() {
        return armorBonusExtraHearts;
    }

    /**
     * Alias of getArmorBonusExtraHearts, because the extra-lives keys and the extra-hearts keys
     * write the same field.
     */
    public static int getArmorBonusExtraLives() {
        return getArmorBonusExtraHearts();
    }

    public static int getDangerKillsPerLevel() {
        return dangerKillsPerLevel;
    }

    public static int getDangerRedDurationHours() {
        return dangerRedDurationHours;
    }

    /**
     * Converts hours to milliseconds in long arithmetic: the default 24 h gives 24 × 3600 × 1000 =
     * 86400000 ms.
     */
    public static long getDangerRedDurationMillis() {
        return dangerRedDurationHours * 3600L * 1000L;
    }

    public static int getDangerTickSeconds() {
        return dangerTickSeconds;
    }

    public static int getDangerMobTargetRadiusBlocks() {
        return dangerMobTargetRadiusBlocks;
    }

    public static long getDangerAlertCooldownMillis() {
        return dangerAlertCooldownSeconds * 1000L;
    }

    /**
     * Restores every field to its DEFAULT_ constant. A new setting needs an entry here as well as
     * a field and an applyValue case, or a reload would keep its previous value.
     */
    private static void resetToDefaults() {
        pvpReactivationCooldownSeconds = DEFAULT_PVP_REACTIVATION_COOLDOWN_SECONDS;
        pvpActivationGifDurationTicks = DEFAULT_PVP_ACTIVATION_GIF_DURATION_TICKS;
        deathGifDurationTicks = DEFAULT_DEATH_GIF_DURATION_TICKS;
        deathChatMessage = DEFAULT_DEATH_CHAT_MESSAGE;
        deathChatColor = DEFAULT_DEATH_CHAT_COLOR;
        slotLostGifDurationTicks = DEFAULT_SLOT_LOST_GIF_DURATION_TICKS;
        eliminationGifDurationTicks = DEFAULT_ELIMINATION_GIF_DURATION_TICKS;
        eliminationKickDelaySeconds = DEFAULT_ELIMINATION_KICK_DELAY_SECONDS;
        eliminationKickMessage = DEFAULT_ELIMINATION_KICK_MESSAGE;
        eliminationAction = DEFAULT_ELIMINATION_ACTION;
        armorBonusEnabled = DEFAULT_ARMOR_BONUS_ENABLED;
        armorBonusExtraHearts = DEFAULT_ARMOR_BONUS_EXTRA_HEARTS;
        dangerKillsPerLevel = DEFAULT_DANGER_KILLS_PER_LEVEL;
        dangerRedDurationHours = DEFAULT_DANGER_RED_DURATION_HOURS;
        dangerTickSeconds = DEFAULT_DANGER_TICK_SECONDS;
        dangerMobTargetRadiusBlocks = DEFAULT_DANGER_MOB_TARGET_RADIUS_BLOCKS;
        dangerAlertCooldownSeconds = DEFAULT_DANGER_ALERT_COOLDOWN_SECONDS;
    }

    /**
     * Handles a minimal YAML subset. Indentation is ignored, so every line ending in ':' starts a
     * new one-level section that lasts until the next such line, and nested sections are not
     * supported.
     */
    private static void readConfig(List<String> lines) {
        String section = "";

        for (String line : lines) {
            String trimmed = line.trim();
            // Blank lines and whole-line comments are skipped before the header test, so a line
            // like "# note:" is never taken as a section.
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                continue;
            }

            if (trimmed.endsWith(":")) {
                section = trimmed.substring(0, trimmed.length() - 1).trim();
                continue;
            }

            // The split happens at the first ':', so a value may itself contain colons, for
            // example inside chat-message text. Lines with no colon are ignored.
            int separator = trimmed.indexOf(':');
            if (separator < 0) {
                continue;
            }

            String key = trimmed.substring(0, separator).trim();
            // Anything after the first '#' in the value is dropped, even inside quotes. Example:
            // under "death:", the line "gif-duration-ticks: 98 # note" yields key
            // death.gif-duration-ticks and value "98".
            String value = stripComment(trimmed.substring(separator + 1)).trim();
            applyValue(section, key, value);
        }
    }

    /**
     * Each case accepts hyphen and underscore spellings, and some also accept a flat alias. A flat
     * alias only matches while section is empty, that is, above the first header. A repeated key
     * overwrites the earlier one, and unknown keys fall through to the empty default branch.
     */
    private static void applyValue(String section, String key, String value) {
        String fullKey = section.isEmpty() ? key : section + "." + key;

        switch (fullKey) {
            // Numbers are parsed and then clamped: cooldowns, delays and extra hearts may be 0,
            // while durations and danger settings are at least 1. Example:
            // "reactivation-cooldown-seconds: -5" gives 0, and "abc" gives the default 60.
            case "pvp.reactivation-cooldown-seconds", "pvp.reactivation_cooldown_seconds", "pvp-cooldown-seconds" ->
                    pvpReactivationCooldownSeconds = Math.max(0, parseInt(value, DEFAULT_PVP_REACTIVATION_COOLDOWN_SECONDS));
            case "pvp.activation-gif-duration-ticks", "pvp.activation_gif_duration_ticks", "pvp-activation-gif-duration-ticks" ->
                    pvpActivationGifDurationTicks = Math.max(1, parseInt(value, DEFAULT_PVP_ACTIVATION_GIF_DURATION_TICKS));
            case "death.gif-duration-ticks", "death.gif_duration_ticks", "death-gif-duration-ticks" ->
                    deathGifDurationTicks = Math.max(1, parseInt(value, DEFAULT_DEATH_GIF_DURATION_TICKS));
            case "death.chat-message", "death.chat_message", "death-message" ->
                    deathChatMessage = parseString(value, DEFAULT_DEATH_CHAT_MESSAGE);
            case "death.chat-color", "death.chat_color", "death-message-color",
                    "death.chat-message-color", "death.chat_message_color" ->
                    deathChatColor = parseString(value, DEFAULT_DEATH_CHAT_COLOR);
            case "slot-lost.gif-duration-ticks", "slot_lost.gif_duration_ticks",
                    "slot-lost-gif-duration-ticks" ->
                    slotLostGifDurationTicks = Math.max(1, parseInt(value, DEFAULT_SLOT_LOST_GIF_DURATION_TICKS));
            case "elimination.gif-duration-ticks", "elimination.gif_duration_ticks",
                    "eliminated.gif-duration-ticks" ->
                    eliminationGifDurationTicks = Math.max(1, parseInt(value, DEFAULT_ELIMINATION_GIF_DURATION_TICKS));
            case "elimination.kick-delay-seconds", "elimination.kick_delay_seconds",
                    "eliminated.kick-delay-seconds" ->
                    eliminationKickDelaySeconds = Math.max(0, parseInt(value, DEFAULT_ELIMINATION_KICK_DELAY_SECONDS));
            case "elimination.kick-message", "elimination.kick_message",
                    "eliminated.kick-message" ->
                    eliminationKickMessage = parseString(value, DEFAULT_ELIMINATION_KICK_MESSAGE);
            case "elimination.action", "elimination.mode",
                    "eliminated.action", "eliminated.mode" ->
                    eliminationAction = parseEliminationAction(value);
            // Booleans are not unquoted, so enabled: "true" matches no accepted word and keeps the
            // default false.
            case "armor-bonus.enabled", "armor_bonus.enabled", "armor-bonus-enabled" ->
                    armorBonusEnabled = parseBoolean(value, DEFAULT_ARMOR_BONUS_ENABLED);
            case "armor-bonus.extra-hearts", "armor_bonus.extra_hearts", "armor-bonus-extra-hearts",
                    "armor-bonus.extra-lives", "armor_bonus.extra_lives", "armor-bonus-extra-lives" ->
                    armorBonusExtraHearts = Math.max(0, parseInt(value, DEFAULT_ARMOR_BONUS_EXTRA_HEARTS));
            case "danger.kills-per-level", "danger.kills_per_level" ->
                    dangerKillsPerLevel = Math.max(1, parseInt(value, DEFAULT_DANGER_KILLS_PER_LEVEL));
            case "danger.red-duration-hours", "danger.red_duration_hours" ->
                    dangerRedDurationHours = Math.max(1, parseInt(value, DEFAULT_DANGER_RED_DURATION_HOURS));
            case "danger.tick-seconds", "danger.tick_seconds" ->
                    dangerTickSeconds = Math.max(1, parseInt(value, DEFAULT_DANGER_TICK_SECONDS));
            case "danger.mob-target-radius-blocks", "danger.mob_target_radius_blocks" ->
                    dangerMobTargetRadiusBlocks = Math.max(1, parseInt(value, DEFAULT_DANGER_MOB_TARGET_RADIUS_BLOCKS));
            case "danger.alert-cooldown-seconds", "danger.alert_cooldown_seconds" ->
                    dangerAlertCooldownSeconds = Math.max(1, parseInt(value, DEFAULT_DANGER_ALERT_COOLDOWN_SECONDS));
            default -> {
            }
        }
    }

    /**
     * Uses strict Integer.parseInt: quoted numbers, decimals such as 1.5, and values outside the
     * int range all throw and return the given default instead of aborting the load.
     */
    private static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }

    /**
     * Accepts true/yes/on and false/no/off, case-insensitively; anything else, including an empty
     * value, returns the given default.
     */
    private static boolean parseBoolean(String value, boolean defaultValue) {
        String normalized = value.trim().toLowerCase();
        if ("true".equals(normalized) || "yes".equals(normalized) || "on".equals(normalized)) {
            return true;
        }
        if ("false".equals(normalized) || "no".equals(normalized) || "off".equals(normalized)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Strips one matching pair of surrounding quotes, then decodes backslash escapes. An empty
     * result, such as from "" or a key with no value, returns the default, so no string setting
     * can be set to empty text.
     */
    private static String parseString(String value, String defaultValue) {
        String parsed = value.trim();
        if (parsed.length() >= 2 && ((parsed.startsWith("\"") && parsed.endsWith("\""))
                || (parsed.startsWith("'") && parsed.endsWith("'")))) {
            parsed = parsed.substring(1, parsed.length() - 1);
        }

        parsed = decodeEscapes(parsed);
        return parsed.isEmpty() ? defaultValue : parsed;
    }

    /**
     * Maps the accepted words onto exactly three results: none, ban or kick. Unrecognised text and
     * an empty value (which parseString turns into the default) both give kick.
     */
    private static String parseEliminationAction(String value) {
        String normalized = parseString(value, DEFAULT_ELIMINATION_ACTION).trim().toLowerCase();
        return switch (normalized) {
            case "none", "no", "off", "nada", "no-kick", "no_sacar", "nosacar" -> "none";
            case "ban", "banear", "banearlo", "banned" -> "ban";
            default -> "kick";
        };
    }

    private static String decodeEscapes(String value) {
        StringBuilder result = new StringBuilder(value.length());

        for (int index = 0; index < value.length(); index++) {
            char current = value.charAt(index);
            if (current != '\\' || index + 1 >= value.length()) {
                result.append(current);
                continue;
            }

            char next = value.charAt(index + 1);
            if (next == 'n') {
                result.append('\n');
                index++;
            } else if (next == 't') {
                result.append('\t');
                index++;
            } else if (next == '\\') {
                result.append('\\');
                index++;
            } else if (next == 'u' && index + 5 < value.length()) {
                String hex = value.substring(index + 2, index + 6);
                try {
                    result.append((char) Integer.parseInt(hex, 16));
                    index += 5;
                } catch (NumberFormatException ignored) {
                    result.append(current);
                }
            } else {
                result.append(next);
                index++;
            }
        }

        return result.toString();
    }

    /**
     * The cut happens at the first '#', so no value read through this method can contain that
     * character.
     */
    private static String stripComment(String value) {
        int commentIndex = value.indexOf('#');
        return commentIndex >= 0 ? value.substring(0, commentIndex) : value;
    }

    /**
     * The text is written verbatim on first run and read straight back by readConfig, so its keys
     * and numbers need to match the DEFAULT_ constants.
     */
    private static String defaultConfig() {
        return "# McExtremo3\n"
                + "pvp:\n"
                + "  # Tiempo que hay que esperar para volver a activar PVP despues de desactivarlo.\n"
                + "  reactivation-cooldown-seconds: 60\n"
                + "  # Duracion del GIF central cuando se activa PVP. 20 ticks = 1 segundo.\n"
                + "  activation-gif-duration-ticks: 90\n"
                + "death:\n"
                + "  # Duracion del GIF de vida perdida cuando un jugador muere. 20 ticks = 1 segundo.\n"
                + "  gif-duration-ticks: 98\n"
                + "  # Mensaje global cuando un jugador pierde una vida.\n"
                + "  # Placeholders: {player}, {cause}, {lives}, {max_lives}\n"
                + "  # Soporta texto unicode directo y escapes como \\uE000.\n"
                + "  chat-message: \"jugador {player} Murio por {cause} y le quedan {lives}/{max_lives}\"\n"
                + "  # Color del mensaje: nombre vanilla (red, gold, yellow...) o hexadecimal tipo 0xFFAA00.\n"
                + "  chat-color: white\n"
                + "slot-lost:\n"
                + "  # Duracion del GIF de slot de vida perdido (nivel rojo). 20 ticks = 1 segundo.\n"
                + "  gif-duration-ticks: 100\n"
                + "elimination:\n"
                + "  # Duracion del GIF cuando un jugador queda sin vidas. 20 ticks = 1 segundo.\n"
                + "  gif-duration-ticks: 100\n"
                + "  # Accion final al perder todas las vidas: kick, ban o none.\n"
                + "  action: kick\n"
                + "  # Segundos antes de expulsar al jugador eliminado.\n"
                + "  kick-delay-seconds: 10\n"
                + "  # Mensaje del kick final.\n"
                + "  kick-message: Perdiste tus vidas\n"
                + "armor-bonus:\n"
                + "  # Sistema de corazones vanilla extra por armadura completa. Por defecto esta apagado.\n"
                + "  enabled: false\n"
                + "  # Corazones extra por set completo de hierro, diamante o netherite.\n"
                + "  extra-hearts: 6\n"
                + "danger:\n"
                + "  # Cuantas kills contra otros jugadores se necesitan para subir 1 nivel de peligrosidad.\n"
                + "  kills-per-level: 1\n"
                + "  # Horas que dura el Nivel Rojo por cada eliminacion (se acumula). Solo aplica al rojo.\n"
                + "  red-duration-hours: 24\n"
                + "  # Cada cuantos segundos se actualiza el temporizador rojo.\n"
                + "  tick-seconds: 30\n"
                + "  # Radio para que los mobs prioricen jugadores peligrosos.\n"
                + "  mob-target-radius-blocks: 32\n"
                + "  # Cooldown de alertas de nivel rojo en chat.\n"
                + "  alert-cooldown-seconds: 180\n";
    }
}
