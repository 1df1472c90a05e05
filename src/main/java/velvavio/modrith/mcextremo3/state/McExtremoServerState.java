/*
 * Keeps the mod's per-player and server-wide game state in static maps and flags, persists it to a
 * sectioned text file under the Fabric config directory, and pushes it to clients as network
 * payloads. loadState is meant to run before anything else: it resets every field, parses the file
 * section by section, cleans up danger data, and rewrites the file when that cleanup or a legacy
 * migration changed something. Mutators follow one pattern: change the in-memory map, call
 * saveState to rewrite the whole file, then send the affected payloads. registerEvents adds join
 * and world-change hooks that resend the full picture, and the maps are plain HashMaps with no
 * locking.
 */
package velvavio.modrith.mcextremo3.state;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import velvavio.modrith.mcextremo3.config.McExtremoConfig;
import velvavio.modrith.mcextremo3.network.DangerLevelPayload;
import velvavio.modrith.mcextremo3.network.KillTopPayload;
import velvavio.modrith.mcextremo3.network.LivesStatePayload;
import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;
import velvavio.modrith.mcextremo3.network.MenuStatePayload;
import velvavio.modrith.mcextremo3.network.MinecoinBalancePayload;
import velvavio.modrith.mcextremo3.network.PvpStatePayload;
import velvavio.modrith.mcextremo3.registry.McExtremoItems;

/**
 * A static-only holder with a private constructor, so one set of maps and flags is shared by the
 * whole server process.
 */
public final class McExtremoServerState {
    /**
     * The cap applied by clampPermanentHeartsLost on load, save and add; for example, adding 4 to
     * a stored 7 stores 9.
     */
    public static final int MAX_PERMANENT_HEARTS_LOST = 9;
    /**
     * A missing entry means full lives, because getLives falls back to getMaxLives and not to
     * zero.
     */
    private static final Map<UUID, Integer> LIVES_BY_PLAYER = new HashMap<>();
    /**
     * Every read and write passes through McExtremoDangerLevel.clamp, and a level of 0 is dropped
     * when the file is loaded.
     */
    private static final Map<UUID, Integer> DANGER_LEVEL_BY_PLAYER = new HashMap<>();
    /**
     * Kills toward the next danger level, kept below getDangerKillsPerLevel and removed once the
     * player is at RED.
     */
    private static final Map<UUID, Integer> DANGER_KILL_PROGRESS_BY_PLAYER = new HashMap<>();
    /**
     * Absolute epoch-millisecond expiry of the red timer; values already in the past are skipped
     * when the file is read.
     */
    private static final Map<UUID, Long> RED_EXPIRY_BY_PLAYER = new HashMap<>();
    private static final Map<UUID, Integer> ARMOR_BONUS_LIVES_BY_PLAYER = new HashMap<>();
    private static final Map<UUID, Integer> PERMANENT_HEARTS_LOST_BY_PLAYER = new HashMap<>();
    private static final Map<UUID, Integer> PERMANENT_SLOTS_LOST_BY_PLAYER = new HashMap<>();
    /**
     * Kill counts and display names are kept in separate maps, and resetKills clears both
     * together.
     */
    private static final Map<UUID, Integer> KILLS_BY_PLAYER = new HashMap<>();
    private static final Map<UUID, String> KILL_NAME_BY_PLAYER = new HashMap<>();
    /**
     * Zero balances are removed by withdrawMinecoins and are neither written by saveState nor read
     * back.
     */
    private static final Map<UUID, Integer> MINECOINS_BY_PLAYER = new HashMap<>();
    /**
     * Players whose elimination action already ran; changeLives removes a player from this set
     * once their lives rise above 0, so a later elimination is handled again.
     */
    private static final Set<UUID> ELIMINATION_ACTION_DONE_BY_PLAYER = new HashSet<>();
    private static boolean pvpEnabled = false;
    private static boolean vengeanceSystemEnabled = true;
    private static boolean dangerSystemEnabled = true;
    private static boolean armorBonusSystemEnabled = false;
    private static boolean killTopEnabled = false;
    private static boolean menuLocked = false;
    /**
     * 0 means PvP was never disabled, which getPvpActivationCooldownRemainingMillis treats as no
     * cooldown.
     */
    private static long lastPvpDisabledAtMillis = 0L;

    private McExtremoServerState() {
    }

    /**
     * Resets every field first, so sections missing from the file leave the defaults in place and
     * do not keep values from an earlier load.
     */
    public static void loadState() {
        Path path = statePath();
        LIVES_BY_PLAYER.clear();
        DANGER_LEVEL_BY_PLAYER.clear();
        DANGER_KILL_PROGRESS_BY_PLAYER.clear();
        RED_EXPIRY_BY_PLAYER.clear();
        ARMOR_BONUS_LIVES_BY_PLAYER.clear();
        PERMANENT_HEARTS_LOST_BY_PLAYER.clear();
        PERMANENT_SLOTS_LOST_BY_PLAYER.clear();
        KILLS_BY_PLAYER.clear();
        KILL_NAME_BY_PLAYER.clear();
        MINECOINS_BY_PLAYER.clear();
        ELIMINATION_ACTION_DONE_BY_PLAYER.clear();
        pvpEnabled = false;
        vengeanceSystemEnabled = true;
        dangerSystemEnabled = true;
        // The armor bonus default comes from config, so a file without an armor-bonus-enabled
        // entry follows the config setting.
        armorBonusSystemEnabled = McExtremoConfig.isArmorBonusEnabledByDefault();
        killTopEnabled = false;
        menuLocked = false;
        lastPvpDisabledAtMillis = 0L;

        try {
            // On first run, writes the defaults just set so the file exists for the next start.
            if (Files.notExists(path)) {
                saveState();
                return;
            }

            // readState returns true only when the file has the legacy danger-points section and
            // no danger-levels section, which means it needs rewriting in the current layout.
            boolean migrated = readState(Files.readAllLines(path, StandardCharsets.UTF_8));
            // sanitize is evaluated first so it runs even when migrated is true; with the operands
            // swapped, short-circuiting would skip the cleanup after a migration.
            if (sanitizeDangerStateAfterLoad() || migrated) {
                saveState();
            }
        } catch (IOException exception) {
            // Only the IOException from readAllLines reaches this handler, because saveState
            // catches its own write errors.
            LIVES_BY_PLAYER.clear();
            DANGER_LEVEL_BY_PLAYER.clear();
            DANGER_KILL_PROGRESS_BY_PLAYER.clear();
            ARMOR_BONUS_LIVES_BY_PLAYER.clear();
            MINECOINS_BY_PLAYER.clear();
            ELIMINATION_ACTION_DONE_BY_PLAYER.clear();
            pvpEnabled = false;
            vengeanceSystemEnabled = true;
            dangerSystemEnabled = true;
            armorBonusSystemEnabled = McExtremoConfig.isArmorBonusEnabledByDefault();
            menuLocked = false;
            lastPvpDisabledAtMillis = 0L;
            // The start stops here, so no save writes these defaults over the unreadable file.
            throw new UncheckedIOException("Cannot read " + path, exception);
        }
    }

    /**
     * Registers Fabric callbacks; call it once at startup, because each call adds another
     * listener.
     */
    public static void registerEvents() {
        // The joining player first receives their own state, then every player's lives and danger
        // level; next, every player is told the joiner's lives and danger; the kill top goes last.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            syncPlayer(handler.method_32311());
            syncAllLivesTo(handler.method_32311());
            syncAllDangerLevelsTo(handler.method_32311());
            syncLivesToAll(server, handler.method_32311());
            syncDangerLevelToAll(server, handler.method_32311());
            McExtremoNetworkSender.send(handler.method_32311(), buildKillTopPayload());
        });

        // Resends everything to the player who moved; other players are not told, since the
        // mover's lives and danger did not change.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            MinecraftServer server = player.method_5682();
            if (server == null) {
                return;
            }

            // Deferred through server.execute so the sync runs as a task on the server after the
            // world-change callback returns.
            server.execute(() -> {
                syncPlayer(player);
                syncAllLivesTo(player);
                syncAllDangerLevelsTo(player);
                McExtremoNetworkSender.send(player, buildKillTopPayload());
            });
        });
    }

    /**
     * merge creates the entry at 1 or adds 1 to it, and the name is overwritten on every kill so
     * the kill top shows the latest name.
     */
    public static void addKill(class_3222 player) {
        KILLS_BY_PLAYER.merge(player.method_5667(), 1, Integer::sum);
        KILL_NAME_BY_PLAYER.put(player.method_5667(), player.method_5477().getString());
        saveState();
        syncKillTop(player.method_5682());
    }

    public static int getKills(class_3222 player) {
        return KILLS_BY_PLAYER.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Returns how many players had a kill entry before the clear.
     */
    public static int resetKills(MinecraftServer server) {
        int cleared = KILLS_BY_PLAYER.size();
        KILLS_BY_PLAYER.clear();
        KILL_NAME_BY_PLAYER.clear();
        saveState();
        syncKillTop(server);
        return cleared;
    }

    public static int getStoredMinecoins(class_3222 player) {
        return MINECOINS_BY_PLAYER.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Sums stack counts of MINECOIN across every inventory slot, with safeAdd keeping the total
     * from wrapping past Integer.MAX_VALUE.
     */
    public static int countInventoryMinecoins(class_3222 player) {
        int total = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(McExtremoItems.MINECOIN)) {
                total = safeAdd(total, stack.method_7947());
            }
        }
        return total;
    }

    /**
     * A requestedAmount of 0 or less deposits every coin carried, and capacity keeps the balance
     * within int range. Example: stored 100, 30 carried, request 50 gives amount 30 and a new
     * balance of 130.
     */
    public static int depositMinecoins(class_3222 player, int requestedAmount) {
        int available = countInventoryMinecoins(player);
        int stored = getStoredMinecoins(player);
        int capacity = Integer.MAX_VALUE - stored;
        int amount = requestedAmount <= 0 ? available : Math.min(requestedAmount, available);
        amount = Math.min(amount, capacity);
        if (amount <= 0) {
            return 0;
        }

        // The balance grows by what was actually taken from the inventory, not by the amount asked
        // for.
        int removed = removeInventoryMinecoins(player, amount);
        if (removed <= 0) {
            return 0;
        }

        MINECOINS_BY_PLAYER.put(player.method_5667(), safeAdd(stored, removed));
        saveState();
        return removed;
    }

    /**
     * Credits coins without touching the inventory; negative amounts become 0 and return without
     * saving. Example: stored Integer.MAX_VALUE - 5 with amount 10 accepts only 5.
     */
    public static int storeMinecoins(class_3222 player, int amount) {
        int stored = getStoredMinecoins(player);
        int accepted = Math.min(Math.max(0, amount), Integer.MAX_VALUE - stored);
        if (accepted <= 0) {
            return 0;
        }

        MINECOINS_BY_PLAYER.put(player.method_5667(), safeAdd(stored, accepted));
        saveState();
        return accepted;
    }

    /**
     * A requestedAmount of 0 or less withdraws the whole balance. Example: stored 70 with a
     * request of 100 hands out 70 and removes the entry.
     */
    public static int withdrawMinecoins(class_3222 player, int requestedAmount) {
        int stored = getStoredMinecoins(player);
        int amount = requestedAmount <= 0 ? stored : Math.min(requestedAmount, stored);
        if (amount <= 0) {
            return 0;
        }

        // Coins are handed out before the balance is lowered; the balance itself stays within the
        // stored amount whatever the inventory holds.
        giveMinecoins(player, amount);
        int remaining = stored - amount;
        if (remaining > 0) {
            MINECOINS_BY_PLAYER.put(player.method_5667(), remaining);
        } else {
            MINECOINS_BY_PLAYER.remove(player.method_5667());
        }
        saveState();
        return amount;
    }

    public static boolean isKillTopEnabled() {
        return killTopEnabled;
    }

    /**
     * Saves only on an actual change but always resyncs, so passing the current value resends the
     * kill top to everyone.
     */
    public static boolean setKillTopEnabled(MinecraftServer server, boolean enabled) {
        boolean changed = killTopEnabled != enabled;
        killTopEnabled = enabled;
        if (changed) {
            saveState();
        }
        syncKillTop(server);
        return changed;
    }

    public static boolean isMenuLocked() {
        return menuLocked;
    }

    /**
     * Like setKillTopEnabled: saves on change and always sends the menu state to every player.
     */
    public static boolean setMenuLocked(MinecraftServer server, boolean locked) {
        boolean changed = menuLocked != locked;
        menuLocked = locked;
        if (changed) {
            saveState();
        }
        syncMenuToAll(server);
        return changed;
    }

    /**
     * A null server makes this a no-op, which also covers callers that pass player.method_5682()
     * directly.
     */
    public static void syncKillTop(MinecraftServer server) {
        if (server == null) {
            return;
        }

        // Builds the payload once and sends that same object to each player in the server's list.
        KillTopPayload payload = buildKillTopPayload();
        for (class_3222 player : server.method_3760().method_14571()) {
            McExtremoNetworkSender.send(player, payload);
        }
    }

    /**
     * Drops zero counts, sorts by kills in descending order, keeps at most
     * KillTopPayload.MAX_ENTRIES, and shows "?" for players with no stored name; the order among
     * equal counts follows HashMap iteration.
     */
    private static KillTopPayload buildKillTopPayload() {
        List<KillTopPayload.Entry> entries = new ArrayList<>();
        KILLS_BY_PLAYER.entrySet().stream()
                .filter(entry -> entry.getValue() > 0)
                .sorted((a, b) -> Integer.compare(b.getValue(), a.getValue()))
                .limit(KillTopPayload.MAX_ENTRIES)
                .forEach(entry -> entries.add(new KillTopPayload.Entry(
                        entry.getKey(),
                        KILL_NAME_BY_PLAYER.getOrDefault(entry.getKey(), "?"),
                        entry.getValue()
                )));
        return new KillTopPayload(killTopEnabled, entries);
    }

    /**
     * The reactivation cooldown is not checked here; canActivatePvp is a separate query. Only a
     * true-to-false change records the disable time.
     */
    public static boolean setPvpEnabled(MinecraftServer server, boolean enabled) {
        boolean changed = pvpEnabled != enabled;
        pvpEnabled = enabled;
        if (changed && !enabled) {
            lastPvpDisabledAtMillis = System.currentTimeMillis();
        }
        if (changed) {
            saveState();
        }

        // Clients get TRANSITION_NONE on a no-op call, so an unchanged state is resent without an
        // activation or deactivation transition.
        int transition = PvpStatePayload.TRANSITION_NONE;
        if (changed) {
            transition = enabled ? PvpStatePayload.TRANSITION_ACTIVATED : PvpStatePayload.TRANSITION_DEACTIVATED;
        }

        syncPvpToAll(server, transition);
        // The chat announcement goes out only when PvP has just been switched on.
        if (changed && enabled) {
            broadcastPvpActivation(server);
        }
        return changed;
    }

    public static boolean isPvpEnabled() {
        return pvpEnabled;
    }

    public static boolean isVengeanceSystemEnabled() {
        return vengeanceSystemEnabled;
    }

    /**
     * Like the other system toggles, this saves only on change and sends nothing to clients.
     */
    public static boolean setVengeanceSystemEnabled(boolean enabled) {
        boolean changed = vengeanceSystemEnabled != enabled;
        vengeanceSystemEnabled = enabled;
        if (changed) {
            saveState();
        }
        return changed;
    }

    public static boolean isDangerSystemEnabled() {
        return dangerSystemEnabled;
    }

    /**
     * Turning danger off freezes levels: recordPlayerKill and setDangerLevel then return the
     * current level without changing it.
     */
    public static boolean setDangerSystemEnabled(boolean enabled) {
        boolean changed = dangerSystemEnabled != enabled;
        dangerSystemEnabled = enabled;
        if (changed) {
            saveState();
        }
        return changed;
    }

    public static boolean isArmorBonusSystemEnabled() {
        return armorBonusSystemEnabled;
    }

    public static boolean setArmorBonusSystemEnabled(boolean enabled) {
        boolean changed = armorBonusSystemEnabled != enabled;
        armorBonusSystemEnabled = enabled;
        if (changed) {
            saveState();
        }
        return changed;
    }

    /**
     * Example: with a 60000 ms cooldown and PvP disabled 15000 ms ago, returns 45000; after 60000
     * ms, Math.max keeps it at 0.
     */
    public static long getPvpActivationCooldownRemainingMillis() {
        if (pvpEnabled || lastPvpDisabledAtMillis == 0L) {
            return 0L;
        }

        long elapsed = System.currentTimeMillis() - lastPvpDisabledAtMillis;
        return Math.max(0L, McExtremoConfig.getPvpReactivationCooldownMillis() - elapsed);
    }

    public static boolean canActivatePvp() {
        return getPvpActivationCooldownRemainingMillis() <= 0L;
    }

    /**
     * Both wrappers go through changeLives, so the result is clamped to 0..getMaxLives and is
     * saved and broadcast.
     */
    public static int addLife(class_3222 player) {
        return changeLives(player, 1);
    }

    public static int removeLife(class_3222 player) {
        return changeLives(player, -1);
    }

    /**
     * 5 minus the slots lost, floored at 1; since slots lost are capped at 4, the range is 1..5.
     */
    public static int getMaxLives(class_3222 player) {
        return Math.max(1, 5 - getPermanentSlotsLost(player));
    }

    public static int getPermanentSlotsLost(class_3222 player) {
        return PERMANENT_SLOTS_LOST_BY_PLAYER.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Negative amounts count as 0 and the total is capped at 4. Example: 2 lost with 3 lives, then
     * add 3 gives a total of 4 (capped from 5), a max of 1, and stored lives of 1.
     */
    public static int addPermanentSlotLost(class_3222 player, int amount) {
        int maxLossAllowed = 4;
        int total = Math.max(0, Math.min(maxLossAllowed, getPermanentSlotsLost(player) + Math.max(0, amount)));
        PERMANENT_SLOTS_LOST_BY_PLAYER.put(player.method_5667(), total);
        // getLives already applies the new max, and writing that value back means a later penalty
        // reset does not bring back the higher stored lives.
        int clampedLives = Math.min(getLives(player), getMaxLives(player));
        LIVES_BY_PLAYER.put(player.method_5667(), clampedLives);
        saveState();
        syncLivesToAll(player.method_5682(), player);
        return total;
    }

    /**
     * Removes both penalties but leaves stored lives alone, so the max rises while current lives
     * stay where they were; saves and syncs only if an entry existed.
     */
    public static boolean resetPermanentPenalties(class_3222 player) {
        boolean changed = PERMANENT_HEARTS_LOST_BY_PLAYER.remove(player.method_5667()) != null;
        changed |= PERMANENT_SLOTS_LOST_BY_PLAYER.remove(player.method_5667()) != null;
        if (changed) {
            saveState();
            syncLivesToAll(player.method_5682(), player);
        }
        return changed;
    }

    /**
     * Counts distinct players across both maps, so a player with both penalties counts once; every
     * listed player's lives are resent even when nothing was cleared.
     */
    public static int resetAllPermanentPenalties(MinecraftServer server) {
        Set<UUID> changedPlayers = new HashSet<>();
        changedPlayers.addAll(PERMANENT_HEARTS_LOST_BY_PLAYER.keySet());
        changedPlayers.addAll(PERMANENT_SLOTS_LOST_BY_PLAYER.keySet());
        PERMANENT_HEARTS_LOST_BY_PLAYER.clear();
        PERMANENT_SLOTS_LOST_BY_PLAYER.clear();

        if (!changedPlayers.isEmpty()) {
            saveState();
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            syncLivesToAll(server, player);
        }
        return changedPlayers.size();
    }

    /**
     * A missing entry defaults to the current max, and the result is clamped to 0..getMaxLives.
     */
    public static int getLives(class_3222 player) {
        int stored = LIVES_BY_PLAYER.getOrDefault(player.method_5667(), getMaxLives(player));
        return Math.max(0, Math.min(stored, getMaxLives(player)));
    }

    public static int getArmorBonusLives(class_3222 player) {
        return ARMOR_BONUS_LIVES_BY_PLAYER.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Clamps to 0..getArmorBonusExtraLives and saves, without sending anything to clients.
     */
    public static int setArmorBonusLives(class_3222 player, int lives) {
        int clamped = Math.max(0, Math.min(McExtremoConfig.getArmorBonusExtraLives(), lives));
        ARMOR_BONUS_LIVES_BY_PLAYER.put(player.method_5667(), clamped);
        saveState();
        return clamped;
    }

    public static int getPermanentHeartsLost(class_3222 player) {
        return PERMANENT_HEARTS_LOST_BY_PLAYER.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Negative amounts add nothing, and the result never exceeds MAX_PERMANENT_HEARTS_LOST.
     */
    public static int addPermanentHeartsLost(class_3222 player, int amount) {
        int total = clampPermanentHeartsLost(getPermanentHeartsLost(player) + Math.max(0, amount));
        PERMANENT_HEARTS_LOST_BY_PLAYER.put(player.method_5667(), total);
        saveState();
        return total;
    }

    public static int getDangerLevel(class_3222 player) {
        return McExtremoDangerLevel.clamp(DANGER_LEVEL_BY_PLAYER.getOrDefault(player.method_5667(), 0));
    }

    public static boolean canBuyLives(class_3222 player) {
        return McExtremoDangerLevel.canBuyLives(getDangerLevel(player));
    }

    /**
     * Returns the danger level after the kill. When the system is off, only the current level is
     * returned and nothing is stored.
     */
    public static int recordPlayerKill(class_3222 killer) {
        if (!dangerSystemEnabled) {
            return getDangerLevel(killer);
        }

        int currentLevel = getDangerLevel(killer);
        // At RED, kills no longer build progress; each kill only pushes the red timer further out.
        if (currentLevel >= McExtremoDangerLevel.RED) {
            DANGER_KILL_PROGRESS_BY_PLAYER.remove(killer.method_5667());
            extendRedTimer(killer, McExtremoConfig.getDangerRedDurationMillis());
            return McExtremoDangerLevel.RED;
        }

        // Example: 3 kills per level, level 1 with progress 2, so this kill makes progress 3, one
        // level is added, and the remainder is 0.
        int killsPerLevel = McExtremoConfig.getDangerKillsPerLevel();
        int progress = DANGER_KILL_PROGRESS_BY_PLAYER.getOrDefault(killer.method_5667(), 0) + 1;
        int levelsToAdd = progress / killsPerLevel;
        int remainingProgress = progress % killsPerLevel;

        int level = currentLevel;
        if (levelsToAdd > 0) {
            level = McExtremoDangerLevel.clamp(currentLevel + levelsToAdd);
            // Progress is thrown away at RED, because further kills there only extend the timer.
            remainingProgress = level >= McExtremoDangerLevel.RED ? 0 : remainingProgress;
        }

        if (remainingProgress > 0) {
            DANGER_KILL_PROGRESS_BY_PLAYER.put(killer.method_5667(), remainingProgress);
        } else {
            DANGER_KILL_PROGRESS_BY_PLAYER.remove(killer.method_5667());
        }

        // setDangerLevel saves and syncs; otherwise only progress changed, which clients are not
        // sent, so a save alone is enough.
        if (levelsToAdd > 0) {
            level = setDangerLevel(killer, level);
        } else {
            saveState();
        }

        // Reaching RED starts the red timer, or extends it if one is already running.
        if (level == McExtremoDangerLevel.RED) {
            extendRedTimer(killer, McExtremoConfig.getDangerRedDurationMillis());
        }

        return level;
    }

    /**
     * Extends from the later of now and the current expiry, so repeated calls stack. Example: 30 s
     * left plus 60 s gives 90 s, while an expired timer restarts at 60 s. Negative durations add
     * nothing.
     */
    public static void extendRedTimer(class_3222 player, long durationMillis) {
        long now = System.currentTimeMillis();
        long base = Math.max(now, RED_EXPIRY_BY_PLAYER.getOrDefault(player.method_5667(), 0L));
        RED_EXPIRY_BY_PLAYER.put(player.method_5667(), base + Math.max(0L, durationMillis));
        saveState();
        syncDangerLevelToAll(player.method_5682(), player);
    }

    /**
     * True only while the stored expiry lies in the future; a missing entry counts as 0, so it is
     * false.
     */
    public static boolean isRedTimerActive(class_3222 player) {
        return System.currentTimeMillis() < RED_EXPIRY_BY_PLAYER.getOrDefault(player.method_5667(), 0L);
    }

    /**
     * Never negative: past or missing expiries give 0.
     */
    public static long getRedTimerRemainingMillis(class_3222 player) {
        return Math.max(0L, RED_EXPIRY_BY_PLAYER.getOrDefault(player.method_5667(), 0L) - System.currentTimeMillis());
    }

    /**
     * Saves only when an entry existed, and sends no danger update.
     */
    public static void clearRedTimer(class_3222 player) {
        if (RED_EXPIRY_BY_PLAYER.remove(player.method_5667()) != null) {
            saveState();
        }
    }

    /**
     * Clears level, progress and red timer together, and resends the player's danger state to
     * everyone even if nothing changed.
     */
    public static boolean resetDanger(class_3222 player) {
        boolean changed = DANGER_LEVEL_BY_PLAYER.remove(player.method_5667()) != null;
        changed |= DANGER_KILL_PROGRESS_BY_PLAYER.remove(player.method_5667()) != null;
        changed |= RED_EXPIRY_BY_PLAYER.remove(player.method_5667()) != null;
        if (changed) {
            saveState();
        }
        syncDangerLevelToAll(player.method_5682(), player);
        return changed;
    }

    /**
     * Counts distinct players across all three maps, then resends every listed player's danger
     * state.
     */
    public static int resetAllDanger(MinecraftServer server) {
        Set<UUID> changedPlayers = new HashSet<>();
        changedPlayers.addAll(DANGER_LEVEL_BY_PLAYER.keySet());
        changedPlayers.addAll(DANGER_KILL_PROGRESS_BY_PLAYER.keySet());
        changedPlayers.addAll(RED_EXPIRY_BY_PLAYER.keySet());
        DANGER_LEVEL_BY_PLAYER.clear();
        DANGER_KILL_PROGRESS_BY_PLAYER.clear();
        RED_EXPIRY_BY_PLAYER.clear();

        if (!changedPlayers.isEmpty()) {
            saveState();
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            syncDangerLevelToAll(server, player);
        }
        return changedPlayers.size();
    }

    /**
     * Stores the clamped level without touching progress or the red timer; while the danger system
     * is off, the current level is returned unchanged.
     */
    public static int setDangerLevel(class_3222 player, int level) {
        if (!dangerSystemEnabled) {
            return getDangerLevel(player);
        }

        int dangerLevel = McExtremoDangerLevel.clamp(level);
        DANGER_LEVEL_BY_PLAYER.put(player.method_5667(), dangerLevel);
        saveState();
        syncDangerLevelToAll(player.method_5682(), player);
        return dangerLevel;
    }

    /**
     * Sends the player only their own PvP, menu, lives, danger and balance; other players' lives
     * and danger go through syncAllLivesTo and syncAllDangerLevelsTo.
     */
    public static void syncPlayer(class_3222 player) {
        syncPvp(player);
        syncMenu(player);
        syncLives(player);
        syncDangerLevel(player);
        syncMinecoins(player);
    }

    public static boolean hasEliminationActionBeenHandled(class_3222 player) {
        return ELIMINATION_ACTION_DONE_BY_PLAYER.contains(player.method_5667());
    }

    /**
     * Saves only when the player was not already marked, so repeated calls do not rewrite the
     * file.
     */
    public static void markEliminationActionHandled(class_3222 player) {
        if (ELIMINATION_ACTION_DONE_BY_PLAYER.add(player.method_5667())) {
            saveState();
        }
    }

    public static void clearEliminationActionHandled(class_3222 player) {
        if (ELIMINATION_ACTION_DONE_BY_PLAYER.remove(player.method_5667())) {
            saveState();
        }
    }

    /**
     * Sends every player the full state and every other player's lives and danger level, but not
     * the kill top.
     */
    public static void syncAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            syncPlayer(player);
            syncAllLivesTo(player);
            syncAllDangerLevelsTo(player);
        }
    }

    /**
     * Clamps to 0..getMaxLives. Example: with max 5 and 5 lives, +1 stays at 5, and the value is
     * still saved and broadcast.
     */
    private static int changeLives(class_3222 player, int amount) {
        int lives = Math.max(0, Math.min(getMaxLives(player), getLives(player) + amount));
        LIVES_BY_PLAYER.put(player.method_5667(), lives);
        // Any result above 0 clears the elimination flag, so the elimination action can run again
        // the next time lives reach 0.
        if (lives > 0) {
            ELIMINATION_ACTION_DONE_BY_PLAYER.remove(player.method_5667());
        }
        saveState();
        syncLivesToAll(player.method_5682(), player);
        return lives;
    }

    /**
     * Walks the receiver's server player list and sends the receiver one lives payload per player,
     * including one for the receiver.
     */
    private static void syncAllLivesTo(class_3222 receiver) {
        for (class_3222 player : receiver.method_5682().method_3760().method_14571()) {
            syncLives(receiver, player);
        }
    }

    private static void syncAllDangerLevelsTo(class_3222 receiver) {
        for (class_3222 player : receiver.method_5682().method_3760().method_14571()) {
            syncDangerLevel(receiver, player);
        }
    }

    /**
     * The reverse of syncAllLivesTo: one player's lives go to every player in the list.
     */
    private static void syncLivesToAll(MinecraftServer server, class_3222 player) {
        for (class_3222 receiver : server.method_3760().method_14571()) {
            syncLives(receiver, player);
        }
    }

    private static void syncDangerLevelToAll(MinecraftServer server, class_3222 player) {
        for (class_3222 receiver : server.method_3760().method_14571()) {
            syncDangerLevel(receiver, player);
        }
    }

    private static void syncPvpToAll(MinecraftServer server, int transition) {
        for (class_3222 player : server.method_3760().method_14571()) {
            syncPvp(player, transition);
        }
    }

    private static void syncPvp(class_3222 player) {
        syncPvp(player, PvpStatePayload.TRANSITION_NONE);
    }

    /**
     * Each payload carries the activation GIF duration read from config at send time.
     */
    private static void syncPvp(class_3222 player, int transition) {
        McExtremoNetworkSender.send(player, new PvpStatePayload(
                pvpEnabled,
                transition,
                McExtremoConfig.getPvpActivationGifDurationTicks()
        ));
    }

    private static void syncMenuToAll(MinecraftServer server) {
        if (server == null) {
            return;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            syncMenu(player);
        }
    }

    private static void syncMenu(class_3222 player) {
        McExtremoNetworkSender.send(player, new MenuStatePayload(menuLocked));
    }

    private static void syncMinecoins(class_3222 player) {
        McExtremoNetworkSender.send(player, new MinecoinBalancePayload(getStoredMinecoins(player)));
    }

    /**
     * Sent to each listed player as a chat message built from a bold header, a blank line and the
     * body text.
     */
    private static void broadcastPvpActivation(MinecraftServer server) {
        class_2561 message = class_2561.method_43473()
                .method_10852(class_2561.method_43470("▶ PVP ACTIVADO:").method_27695(class_124.field_1061, class_124.field_1067))
                .method_27693("\n\n")
                .method_10852(class_2561.method_43470("El PvP ha sido activado. Durante este periodo podras golpear a otros jugadores. Si tienes una Venganza activa podras combatir incluso en zonas seguras.")
                        .method_27692(class_124.field_1061));

        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(message, false);
        }
    }

    private static void syncLives(class_3222 player) {
        syncLives(player, player);
    }

    /**
     * The payload names its subject by UUID, so a receiver can tell whose lives and max it holds.
     */
    private static void syncLives(class_3222 receiver, class_3222 player) {
        McExtremoNetworkSender.send(receiver, new LivesStatePayload(
                player.method_5667(),
                getLives(player),
                getMaxLives(player)
        ));
    }

    private static void syncDangerLevel(class_3222 player) {
        syncDangerLevel(player, player);
    }

    /**
     * Remaining seconds are rounded down and capped at Integer.MAX_VALUE; for example, 1999 ms
     * left becomes 1.
     */
    private static void syncDangerLevel(class_3222 receiver, class_3222 player) {
        int redRemainingSeconds = (int) Math.min(Integer.MAX_VALUE, getRedTimerRemainingMillis(player) / 1000L);
        McExtremoNetworkSender.send(receiver, new DangerLevelPayload(
                player.method_5667(),
                getDangerLevel(player),
                redRemainingSeconds
        ));
    }

    /**
     * A fixed 0..5 range, independent of a player's slot penalty; getLives applies the real max
     * when the value is read.
     */
    private static int clampLives(int value) {
        return Math.max(0, Math.min(5, value));
    }

    private static int clampPermanentHeartsLost(int value) {
        return Math.max(0, Math.min(MAX_PERMANENT_HEARTS_LOST, value));
    }

    /**
     * Takes coins slot by slot until the amount is met. Example: a request for 70 with stacks of
     * 64 and 20 takes all 64, then 6, leaving 14.
     */
    private static int removeInventoryMinecoins(class_3222 player, int amount) {
        int remaining = Math.max(0, amount);
        int removedTotal = 0;

        for (int slot = 0; slot < player.method_31548().method_5439() && remaining > 0; slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (!stack.method_31574(McExtremoItems.MINECOIN)) {
                continue;
            }

            int removed = Math.min(remaining, stack.method_7947());
            stack.method_7934(removed);
            removedTotal += removed;
            remaining -= removed;

            // Slots emptied by the shrink are set to class_1799.field_8037.
            if (stack.method_7960()) {
                player.method_31548().method_5447(slot, class_1799.field_8037);
            }
        }

        // method_5431 is called once at the end, and only when something was removed.
        if (removedTotal > 0) {
            player.method_31548().method_5431();
        }

        return removedTotal;
    }

    /**
     * Splits the amount into stacks no larger than the item's stack size, floored at 1. Example:
     * 150 with a size of 64 gives 64, 64 and 22.
     */
    private static void giveMinecoins(class_3222 player, int amount) {
        int remaining = Math.max(0, amount);
        int maxStackSize = Math.max(1, McExtremoItems.MINECOIN.method_7882());
        while (remaining > 0) {
            int stackSize = Math.min(remaining, maxStackSize);
            player.method_31548().method_7398(new class_1799(McExtremoItems.MINECOIN, stackSize));
            remaining -= stackSize;
        }
    }

    /**
     * Adds in long and clamps to 0..Integer.MAX_VALUE, so Integer.MAX_VALUE + 1 returns
     * Integer.MAX_VALUE instead of wrapping negative.
     */
    private static int safeAdd(int left, int right) {
        long result = (long) left + right;
        return result > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.max(0L, result);
    }

    /**
     * Lines ending in ":" start a section; other lines split at their first colon into key and
     * value, so a kill name containing colons keeps them. Lines before any header, or under
     * unknown sections, are skipped.
     */
    private static boolean readState(List<String> lines) {
        String section = "";
        boolean hasDangerLevelsSection = false;
        boolean hasLegacyDangerSection = false;
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                continue;
            }

            if (trimmed.endsWith(":")) {
                section = trimmed.substring(0, trimmed.length() - 1).trim();
                if ("danger-levels".equals(section)) {
                    hasDangerLevelsSection = true;
                } else if ("danger-points".equals(section)) {
                    hasLegacyDangerSection = true;
                }
                continue;
            }

            int separator = trimmed.indexOf(':');
            if (separator < 0) {
                continue;
            }

            String key = trimmed.substring(0, separator).trim();
            String value = trimmed.substring(separator + 1).trim();

            if ("pvp".equals(section)) {
                readPvpValue(key, value);
            } else if ("systems".equals(section)) {
                readSystemsValue(key, value);
            } else if ("lives".equals(section)) {
                readLivesValue(key, value);
            } else if ("armor-bonus-lives".equals(section)) {
                readArmorBonusLivesValue(key, value);
            } else if ("permanent-hearts-lost".equals(section)) {
                readPermanentHeartsLostValue(key, value);
            } else if ("permanent-slots-lost".equals(section)) {
                readPermanentSlotsLostValue(key, value);
            } else if ("danger-levels".equals(section)) {
                readDangerLevelValue(key, value);
            } else if ("danger-kill-progress".equals(section)) {
                readDangerKillProgressValue(key, value);
            } else if ("danger-points".equals(section)) {
                // Legacy danger-points entries are read past without being used; a migration
                // starts danger data fresh, and the rewrite drops the section.
                continue;
            } else if ("danger-red-expiry".equals(section)) {
                readRedExpiryValue(key, value);
            } else if ("kills".equals(section)) {
                readKillsValue(key, value);
            } else if ("kill-names".equals(section)) {
                readKillNameValue(key, value);
            } else if ("minecoins".equals(section)) {
                readMinecoinValue(key, value);
            } else if ("elimination-action-done".equals(section)) {
                readEliminationActionDoneValue(key, value);
            }
        }

        return !hasDangerLevelsSection && hasLegacyDangerSection;
    }

    /**
     * Boolean.parseBoolean yields false for anything but "true" (case ignored), and a malformed
     * timestamp falls back to 0, meaning no cooldown.
     */
    private static void readPvpValue(String key, String value) {
        switch (key) {
            case "enabled" -> pvpEnabled = Boolean.parseBoolean(value);
            case "last-disabled-at-millis" -> lastPvpDisabledAtMillis = parseLong(value, 0L);
            default -> {
            }
        }
    }

    /**
     * Hyphen and underscore spellings are both accepted, along with the mission-menu aliases;
     * saveState writes only the hyphen forms.
     */
    private static void readSystemsValue(String key, String value) {
        switch (key) {
            case "vengeance-enabled", "vengeance_enabled" -> vengeanceSystemEnabled = Boolean.parseBoolean(value);
            case "danger-enabled", "danger_enabled" -> dangerSystemEnabled = Boolean.parseBoolean(value);
            case "armor-bonus-enabled", "armor_bonus_enabled" -> armorBonusSystemEnabled = Boolean.parseBoolean(value);
            case "killtop-enabled", "killtop_enabled" -> killTopEnabled = Boolean.parseBoolean(value);
            case "menu-locked", "menu_locked", "mission-menu-locked", "mission_menu_locked" -> menuLocked = Boolean.parseBoolean(value);
            default -> {
            }
        }
    }

    /**
     * NumberFormatException extends IllegalArgumentException, so this one catch skips lines with
     * either a bad UUID or a bad number.
     */
    private static void readKillsValue(String key, String value) {
        try {
            KILLS_BY_PLAYER.put(UUID.fromString(key), Math.max(0, Integer.parseInt(value)));
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static void readKillNameValue(String key, String value) {
        try {
            KILL_NAME_BY_PLAYER.put(UUID.fromString(key), value);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Zero and negative amounts are not stored, which matches saveState skipping non-positive
     * balances.
     */
    private static void readMinecoinValue(String key, String value) {
        try {
            int amount = Math.max(0, Integer.parseInt(value));
            if (amount > 0) {
                MINECOINS_BY_PLAYER.put(UUID.fromString(key), amount);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static void readEliminationActionDoneValue(String key, String value) {
        try {
            if (Boolean.parseBoolean(value)) {
                ELIMINATION_ACTION_DONE_BY_PLAYER.add(UUID.fromString(key));
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Clamped only to 0..5 here; the per-player max is applied later by getLives.
     */
    private static void readLivesValue(String key, String value) {
        try {
            LIVES_BY_PLAYER.put(UUID.fromString(key), clampLives(Integer.parseInt(value)));
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Expiries at or before load time are dropped, so a timer that ran out while the server was
     * down is not restored.
     */
    private static void readRedExpiryValue(String key, String value) {
        try {
            long expiry = Long.parseLong(value);
            if (expiry > System.currentTimeMillis()) {
                RED_EXPIRY_BY_PLAYER.put(UUID.fromString(key), expiry);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static void readDangerLevelValue(String key, String value) {
        try {
            DANGER_LEVEL_BY_PLAYER.put(UUID.fromString(key), McExtremoDangerLevel.clamp(Integer.parseInt(value)));
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static void readDangerKillProgressValue(String key, String value) {
        try {
            DANGER_KILL_PROGRESS_BY_PLAYER.put(UUID.fromString(key), Math.max(0, Integer.parseInt(value)));
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static void readArmorBonusLivesValue(String key, String value) {
        try {
            ARMOR_BONUS_LIVES_BY_PLAYER.put(UUID.fromString(key), Math.max(0, Math.min(McExtremoConfig.getArmorBonusExtraLives(), Integer.parseInt(value))));
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static void readPermanentHeartsLostValue(String key, String value) {
        try {
            PERMANENT_HEARTS_LOST_BY_PLAYER.put(UUID.fromString(key), clampPermanentHeartsLost(Integer.parseInt(value)));
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static void readPermanentSlotsLostValue(String key, String value) {
        try {
            PERMANENT_SLOTS_LOST_BY_PLAYER.put(UUID.fromString(key), Math.max(0, Math.min(4, Integer.parseInt(value))));
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Returns true when any entry was removed or changed, which makes loadState rewrite the file.
     * Each pass walks a copy of the key set, so removing entries does not disturb the iteration.
     */
    private static boolean sanitizeDangerStateAfterLoad() {
        boolean changed = false;
        int killsPerLevel = McExtremoConfig.getDangerKillsPerLevel();

        Set<UUID> dangerPlayers = new HashSet<>(DANGER_LEVEL_BY_PLAYER.keySet());
        for (UUID playerUuid : dangerPlayers) {
            int storedLevel = McExtremoDangerLevel.clamp(DANGER_LEVEL_BY_PLAYER.getOrDefault(playerUuid, 0));
            // The stored level stands on its own: the kill top can be reset without lowering it,
            // so only a level of 0 is dropped.
            if (storedLevel <= 0) {
                changed |= DANGER_LEVEL_BY_PLAYER.remove(playerUuid) != null;
            }
        }

        Set<UUID> progressPlayers = new HashSet<>(DANGER_KILL_PROGRESS_BY_PLAYER.keySet());
        for (UUID playerUuid : progressPlayers) {
            int progress = Math.max(0, DANGER_KILL_PROGRESS_BY_PLAYER.getOrDefault(playerUuid, 0));
            // Progress is capped at one below a full level; for example, with 3 kills per level a
            // stored 5 becomes 2.
            int sanitizedProgress = Math.min(progress, killsPerLevel - 1);
            // Progress is dropped when it is 0 or the player is at RED, where recordPlayerKill
            // does not use it.
            if (sanitizedProgress <= 0 || DANGER_LEVEL_BY_PLAYER.getOrDefault(playerUuid, 0) >= McExtremoDangerLevel.RED) {
                changed |= DANGER_KILL_PROGRESS_BY_PLAYER.remove(playerUuid) != null;
                continue;
            }

            if (sanitizedProgress != progress) {
                DANGER_KILL_PROGRESS_BY_PLAYER.put(playerUuid, sanitizedProgress);
                changed = true;
            }
        }

        Set<UUID> redTimerPlayers = new HashSet<>(RED_EXPIRY_BY_PLAYER.keySet());
        for (UUID playerUuid : redTimerPlayers) {
            // Red timers survive only for players whose stored level is RED.
            if (DANGER_LEVEL_BY_PLAYER.getOrDefault(playerUuid, 0) < McExtremoDangerLevel.RED) {
                RED_EXPIRY_BY_PLAYER.remove(playerUuid);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Rewrites the whole file on every call, in the section order readState expects, with values
     * clamped the same way they are on read. Write errors are swallowed, so the caller goes on and
     * the change lives only in memory until a later save succeeds.
     */
    private static void saveState() {
        Path path = statePath();
        List<String> lines = new ArrayList<>();
        lines.add("# McExtremo3 persistent state");
        lines.add("pvp:");
        lines.add("  enabled: " + pvpEnabled);
        lines.add("  last-disabled-at-millis: " + lastPvpDisabledAtMillis);

        lines.add("systems:");
        lines.add("  vengeance-enabled: " + vengeanceSystemEnabled);
        lines.add("  danger-enabled: " + dangerSystemEnabled);
        lines.add("  armor-bonus-enabled: " + armorBonusSystemEnabled);
        lines.add("  killtop-enabled: " + killTopEnabled);
        lines.add("  menu-locked: " + menuLocked);

        lines.add("lives:");
        for (Map.Entry<UUID, Integer> entry : LIVES_BY_PLAYER.entrySet()) {
            lines.add("  " + entry.getKey() + ": " + clampLives(entry.getValue()));
        }

        lines.add("danger-levels:");
        for (Map.Entry<UUID, Integer> entry : DANGER_LEVEL_BY_PLAYER.entrySet()) {
            lines.add("  " + entry.getKey() + ": " + McExtremoDangerLevel.clamp(entry.getValue()));
        }

        lines.add("danger-kill-progress:");
        for (Map.Entry<UUID, Integer> entry : DANGER_KILL_PROGRESS_BY_PLAYER.entrySet()) {
            // Progress is clamped with the current config value, so lowering kills-per-level
            // shortens the stored progress on the next save.
            lines.add("  " + entry.getKey() + ": " + Math.max(0, Math.min(McExtremoConfig.getDangerKillsPerLevel() - 1, entry.getValue())));
        }

        lines.add("danger-red-expiry:");
        for (Map.Entry<UUID, Long> entry : RED_EXPIRY_BY_PLAYER.entrySet()) {
            lines.add("  " + entry.getKey() + ": " + entry.getValue());
        }

        lines.add("armor-bonus-lives:");
        for (Map.Entry<UUID, Integer> entry : ARMOR_BONUS_LIVES_BY_PLAYER.entrySet()) {
            lines.add("  " + entry.getKey() + ": " + Math.max(0, Math.min(McExtremoConfig.getArmorBonusExtraLives(), entry.getValue())));
        }

        lines.add("permanent-hearts-lost:");
        for (Map.Entry<UUID, Integer> entry : PERMANENT_HEARTS_LOST_BY_PLAYER.entrySet()) {
            lines.add("  " + entry.getKey() + ": " + clampPermanentHeartsLost(entry.getValue()));
        }

        lines.add("permanent-slots-lost:");
        for (Map.Entry<UUID, Integer> entry : PERMANENT_SLOTS_LOST_BY_PLAYER.entrySet()) {
            lines.add("  " + entry.getKey() + ": " + Math.max(0, Math.min(4, entry.getValue())));
        }

        lines.add("kills:");
        for (Map.Entry<UUID, Integer> entry : KILLS_BY_PLAYER.entrySet()) {
            lines.add("  " + entry.getKey() + ": " + Math.max(0, entry.getValue()));
        }

        lines.add("kill-names:");
        for (Map.Entry<UUID, String> entry : KILL_NAME_BY_PLAYER.entrySet()) {
            lines.add("  " + entry.getKey() + ": " + entry.getValue());
        }

        lines.add("minecoins:");
        for (Map.Entry<UUID, Integer> entry : MINECOINS_BY_PLAYER.entrySet()) {
            if (entry.getValue() > 0) {
                lines.add("  " + entry.getKey() + ": " + Math.max(0, entry.getValue()));
            }
        }

        lines.add("elimination-action-done:");
        for (UUID playerUuid : ELIMINATION_ACTION_DONE_BY_PLAYER) {
            lines.add("  " + playerUuid + ": true");
        }

        try {
            // Creates the mcextremo3 directory on the first save if it does not exist.
            Files.createDirectories(path.getParent());
            Files.write(path, lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    private static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    /**
     * The file is mcextremo3/state.yml inside the Fabric loader's config directory.
     */
    private static Path statePath() {
        return FabricLoader.getInstance().getConfigDir().resolve("mcextremo3").resolve("state.yml");
    }
}
