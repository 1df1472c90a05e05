/*
 * Holds the client's copy of game state pushed by the server in static fields and maps. This
 * covers lives and armor bonus lives per player, a danger level with a red-state expiry, a kill
 * leaderboard with row animation, death notifications, fog zones, the player's own vengeance hunt
 * and the hunters targeting them, plus several timed overlays and an announcement. Setters take
 * network payloads and stamp them with System.currentTimeMillis(). Getters called each frame
 * compare the clock with the stored start and end times to decide visibility, frame or slide
 * progress, and several of them also prune expired entries or flip state as a side effect. reset()
 * returns every value to its starting state between sessions.
 */
package velvavio.modrith.mcextremo3.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_310;

import velvavio.modrith.mcextremo3.network.AnnouncementPayload;
import velvavio.modrith.mcextremo3.network.DeathNotificationPayload;
import velvavio.modrith.mcextremo3.network.DeathOverlayPayload;
import velvavio.modrith.mcextremo3.network.EliminatedPayload;
import velvavio.modrith.mcextremo3.network.FogZonesPayload;
import velvavio.modrith.mcextremo3.network.KillTopPayload;
import velvavio.modrith.mcextremo3.network.PvpStatePayload;
import velvavio.modrith.mcextremo3.network.SlotLostPayload;
import velvavio.modrith.mcextremo3.network.VengeanceHuntersPayload;
import velvavio.modrith.mcextremo3.network.VengeanceStatePayload;
import velvavio.modrith.mcextremo3.state.McExtremoDangerLevel;

public final class McExtremoClientState {
    /**
     * Age after which getDeathNotifications drops an entry; renderers read the same value through
     * getDeathNotificationDurationMillis to fade entries.
     */
    private static final long DEATH_NOTIFICATION_DURATION_MILLIS = 6000L;
    /**
     * Length of the slide-in and slide-out for both the own vengeance panel and each
     * incoming-vengeance warning; it is also the wait before a deactivated one is cleared or
     * removed.
     */
    private static final long VENGEANCE_SLIDE_DURATION_MILLIS = 350L;
    /**
     * Delay from the start of an announcement before its intro GIF window opens; the text only
     * appears after this delay plus the intro length passed by the caller.
     */
    private static final long ANNOUNCEMENT_GIF_DELAY_MILLIS = 1000L;
    /**
     * Total announcement lifetime, fixed no matter what the payload holds.
     */
    private static final long ANNOUNCEMENT_DURATION_MILLIS = 12000L;
    /**
     * How long after beginServerSyncWatch the missing-server warning may fire.
     */
    private static final long SERVER_SYNC_WARNING_DELAY_MILLIS = 5000L;
    /**
     * Lives per player UUID; a player with no entry reads as 5 through getLives.
     */
    private static final Map<UUID, Integer> LIVES_BY_PLAYER = new HashMap<>();
    private static final Map<UUID, Integer> MAX_LIVES_BY_PLAYER = new HashMap<>();
    /**
     * Armor lives are kept apart from base lives and added only for display, so the clamp in
     * setLives never cuts them.
     */
    private static final Map<UUID, Integer> ARMOR_BONUS_LIVES_BY_PLAYER = new HashMap<>();
    private static final Map<UUID, Integer> ARMOR_BONUS_MAX_LIVES_BY_PLAYER = new HashMap<>();
    /**
     * Stored after McExtremoDangerLevel.clamp; a missing player reads as level 0.
     */
    private static final Map<UUID, Integer> DANGER_LEVEL_BY_PLAYER = new HashMap<>();
    /**
     * Absolute clock time when a player's red state ends; removed when the server reports zero or
     * fewer seconds left.
     */
    private static final Map<UUID, Long> RED_EXPIRY_BY_PLAYER = new HashMap<>();
    private static boolean killTopEnabled = false;
    /**
     * Raw leaderboard exactly as received, unlike KILL_RENDER, which holds at most KILLTOP_DISPLAY
     * ranked rows plus rows fading out.
     */
    private static List<KillTopPayload.Entry> killTopEntries = List.of();
    // Estado de animacion del killtop: cada jugador tiene un indice objetivo y
    // uno inicial; el renderer interpola entre ambos durante KILLTOP_ANIM_MILLIS
    private static final Map<UUID, KillRenderEntry> KILL_RENDER = new LinkedHashMap<>();
    /**
     * Only this many leading entries get animation state; updateKillRender ignores entries past
     * this index.
     */
    private static final int KILLTOP_DISPLAY = 5;
    private static final long KILLTOP_ANIM_MILLIS = 350L;
    /**
     * Newest first, capped at four entries by addDeathNotification.
     */
    private static final List<DeathNotification> DEATH_NOTIFICATIONS = new ArrayList<>();
    /**
     * Insertion order keeps each hunter in a stable place in the list across updates.
     */
    private static final Map<UUID, IncomingVengeance> INCOMING_VENGEANCES = new LinkedHashMap<>();
    private static List<FogZonesPayload.Zone> fogZones = List.of();
    private static boolean menuLocked = false;
    private static boolean pvpEnabled = false;
    private static int storedMinecoins = 0;
    private static int pvpTransitionOverlayType = 0;
    private static long pvpTransitionOverlayStartMillis = 0L;
    private static long pvpTransitionOverlayEndMillis = 0L;
    private static int announcementType = 0;
    private static String announcementMessage = "";
    private static long announcementStartMillis = 0L;
    private static long announcementEndMillis = 0L;
    /**
     * Starts true so no sound is reported before any announcement; showAnnouncement arms it by
     * setting it false.
     */
    private static boolean announcementNotificationSoundPlayed = true;
    private static long deathOverlayStartMillis = 0L;
    private static long deathOverlayEndMillis = 0L;
    /**
     * EMPTY_UUID marks "no victim", so renderers never receive null here.
     */
    private static UUID deathOverlayVictimUuid = DeathNotificationPayload.EMPTY_UUID;
    private static String deathOverlayVictimName = "";
    private static long slotLostOverlayStartMillis = 0L;
    private static long slotLostOverlayEndMillis = 0L;
    private static UUID slotLostOverlayVictimUuid = DeathNotificationPayload.EMPTY_UUID;
    private static String slotLostOverlayVictimName = "";
    private static long eliminatedOverlayStartMillis = 0L;
    private static long eliminatedOverlayEndMillis = 0L;
    private static UUID eliminatedOverlayVictimUuid = DeathNotificationPayload.EMPTY_UUID;
    private static String eliminatedOverlayVictimName = "";
    private static boolean vengeanceActive = false;
    /**
     * Stays true after vengeanceActive turns false, until the exit slide has run, so the panel can
     * animate out with its last target still shown.
     */
    private static boolean vengeanceRenderable = false;
    private static UUID vengeanceTargetUuid = DeathNotificationPayload.EMPTY_UUID;
    private static String vengeanceTargetName = "";
    private static String vengeanceTargetDimensionId = "minecraft:overworld";
    private static double vengeanceTargetX = 0.0D;
    private static double vengeanceTargetY = 0.0D;
    private static double vengeanceTargetZ = 0.0D;
    private static long vengeanceEndMillis = 0L;
    private static int vengeanceDamageBonusPercent = 0;
    private static int vengeanceDefenseBonusPercent = 0;
    private static long vengeanceEnterStartMillis = 0L;
    private static long vengeanceExitStartMillis = 0L;
    /**
     * These four fields track whether a dedicated server answered: beginServerSyncWatch arms
     * awaiting, markServerSyncReceived sets received, and shown limits the warning to once per
     * watch.
     */
    private static boolean awaitingServerSync = false;
    private static boolean serverSyncReceived = false;
    private static boolean serverSyncWarningShown = false;
    private static long serverSyncWarningAtMillis = 0L;

    private McExtremoClientState() {
    }

    public static boolean isPvpEnabled() {
        return pvpEnabled;
    }

    /**
     * Arms the watch only for a non-integrated server that has not synced yet. The deadline is set
     * even when the watch is not armed, but consumeMissingServerWarning ignores it then.
     */
    public static void beginServerSyncWatch(boolean integratedServer) {
        serverSyncWarningShown = false;
        awaitingServerSync = !integratedServer && !serverSyncReceived;
        serverSyncWarningAtMillis = System.currentTimeMillis() + SERVER_SYNC_WARNING_DELAY_MILLIS;
    }

    public static void markServerSyncReceived() {
        // Clearing awaiting here means a later consumeMissingServerWarning returns false even if
        // the deadline has passed.
        serverSyncReceived = true;
        awaitingServerSync = false;
    }

    /**
     * Returns true once per watch when the deadline passes with no sync. For a watch begun at t=0
     * with no sync, calls before t=5000 return false and the first call at or after 5000 returns
     * true and disarms the watch.
     */
    public static boolean consumeMissingServerWarning() {
        if (!awaitingServerSync || serverSyncReceived || serverSyncWarningShown
                || System.currentTimeMillis() < serverSyncWarningAtMillis) {
            return false;
        }
        serverSyncWarningShown = true;
        awaitingServerSync = false;
        return true;
    }

    public static void setPvpEnabled(boolean enabled) {
        pvpEnabled = enabled;
    }

    public static int getStoredMinecoins() {
        return storedMinecoins;
    }

    public static void setStoredMinecoins(int balance) {
        // A negative balance is stored as zero.
        storedMinecoins = Math.max(0, balance);
    }

    public static boolean isMenuLocked() {
        return menuLocked;
    }

    public static void setMenuLocked(boolean locked) {
        menuLocked = locked;
    }

    public static void showPvpActivationOverlay(int durationTicks) {
        showPvpTransitionOverlay(PvpStatePayload.TRANSITION_ACTIVATED, durationTicks);
    }

    public static void showPvpDeactivationOverlay(int durationTicks) {
        showPvpTransitionOverlay(PvpStatePayload.TRANSITION_DEACTIVATED, durationTicks);
    }

    /**
     * Ticks become milliseconds at 50 each, with a floor of one tick, so 0 or negative still shows
     * the overlay for 50 ms; 40 ticks gives a 2000 ms window.
     */
    private static void showPvpTransitionOverlay(int type, int durationTicks) {
        long now = System.currentTimeMillis();
        pvpTransitionOverlayType = type;
        pvpTransitionOverlayStartMillis = now;
        pvpTransitionOverlayEndMillis = now + Math.max(1, durationTicks) * 50L;
    }

    public static boolean isPvpTransitionOverlayVisible() {
        return System.currentTimeMillis() < pvpTransitionOverlayEndMillis;
    }

    /**
     * Maps elapsed time linearly onto frameCount frames and pins the last frame once the window is
     * over. For a 2000 ms window, 30 frames and 1000 ms elapsed, it returns 1000*30/2000 = 15. The
     * floor of 1 on the duration avoids dividing by zero while start and end are both zero.
     */
    public static int getPvpTransitionOverlayFrame(int frameCount) {
        long elapsedMillis = Math.max(0L, System.currentTimeMillis() - pvpTransitionOverlayStartMillis);
        long durationMillis = Math.max(1L, pvpTransitionOverlayEndMillis - pvpTransitionOverlayStartMillis);
        return Math.min(frameCount - 1, (int) (elapsedMillis * frameCount / durationMillis));
    }

    public static long getPvpTransitionOverlayElapsedMillis() {
        return Math.max(0L, System.currentTimeMillis() - pvpTransitionOverlayStartMillis);
    }

    public static int getPvpTransitionOverlayType() {
        return pvpTransitionOverlayType;
    }

    /**
     * Replaces any running death overlay and uses the same tick-to-millisecond rule as the PvP
     * transition overlay.
     */
    public static void showDeathOverlay(DeathOverlayPayload payload) {
        long now = System.currentTimeMillis();
        deathOverlayStartMillis = now;
        deathOverlayEndMillis = now + Math.max(1, payload.overlayTicks()) * 50L;
        deathOverlayVictimUuid = payload.victimUuid();
        deathOverlayVictimName = payload.victimName();
    }

    public static boolean isDeathOverlayVisible() {
        return System.currentTimeMillis() < deathOverlayEndMillis;
    }

    /**
     * Same linear frame mapping as getPvpTransitionOverlayFrame, clamped to the last frame.
     */
    public static int getDeathOverlayFrame(int frameCount) {
        long elapsedMillis = Math.max(0L, System.currentTimeMillis() - deathOverlayStartMillis);
        long durationMillis = Math.max(1L, deathOverlayEndMillis - deathOverlayStartMillis);
        return Math.min(frameCount - 1, (int) (elapsedMillis * frameCount / durationMillis));
    }

    public static long getDeathOverlayElapsedMillis() {
        return Math.max(0L, System.currentTimeMillis() - deathOverlayStartMillis);
    }

    public static UUID getDeathOverlayVictimUuid() {
        return deathOverlayVictimUuid;
    }

    public static String getDeathOverlayVictimName() {
        return deathOverlayVictimName;
    }

    /**
     * Same window rule as the death overlay; this overlay runs on its own timestamps, so it can
     * show at the same time as the others.
     */
    public static void showSlotLostOverlay(SlotLostPayload payload) {
        long now = System.currentTimeMillis();
        slotLostOverlayStartMillis = now;
        slotLostOverlayEndMillis = now + Math.max(1, payload.overlayTicks()) * 50L;
        slotLostOverlayVictimUuid = payload.victimUuid();
        slotLostOverlayVictimName = payload.victimName();
    }

    public static boolean isSlotLostOverlayVisible() {
        return System.currentTimeMillis() < slotLostOverlayEndMillis;
    }

    public static long getSlotLostOverlayElapsedMillis() {
        return Math.max(0L, System.currentTimeMillis() - slotLostOverlayStartMillis);
    }

    public static UUID getSlotLostOverlayVictimUuid() {
        return slotLostOverlayVictimUuid;
    }

    public static String getSlotLostOverlayVictimName() {
        return slotLostOverlayVictimName;
    }

    // Activa el overlay de eliminacion. Tambien detiene el overlay de
    // muerte anterior.
    public static void showEliminatedOverlay(EliminatedPayload payload) {
        long now = System.currentTimeMillis();
        // Zeroing both times makes isDeathOverlayVisible false at once, and the victim fields go
        // back to their empty markers; the slot-lost overlay is left running.
        deathOverlayStartMillis = 0L;
        deathOverlayEndMillis = 0L;
        deathOverlayVictimUuid = DeathNotificationPayload.EMPTY_UUID;
        deathOverlayVictimName = "";
        eliminatedOverlayVictimUuid = payload.victimUuid();
        eliminatedOverlayVictimName = payload.victimName();
        eliminatedOverlayStartMillis = now;
        eliminatedOverlayEndMillis = now + Math.max(1, payload.overlayTicks()) * 50L;
    }

    public static boolean isEliminatedOverlayVisible() {
        return System.currentTimeMillis() < eliminatedOverlayEndMillis;
    }

    public static long getEliminatedOverlayElapsedMillis() {
        return Math.max(0L, System.currentTimeMillis() - eliminatedOverlayStartMillis);
    }

    public static UUID getEliminatedOverlayVictimUuid() {
        return eliminatedOverlayVictimUuid;
    }

    public static String getEliminatedOverlayVictimName() {
        return eliminatedOverlayVictimName;
    }

    public static int getOwnLives() {
        // While field_1724 is null, the own-player getters return the same defaults as the
        // per-UUID getters: 5 lives here, 0 for danger and red time.
        if (class_310.method_1551().field_1724 == null) {
            return 5;
        }
        return getLives(class_310.method_1551().field_1724.method_5667());
    }

    public static int getOwnDisplayedLives() {
        if (class_310.method_1551().field_1724 == null) {
            return 5;
        }
        return getDisplayedLives(class_310.method_1551().field_1724.method_5667());
    }

    public static int getOwnDisplayedMaxLives() {
        if (class_310.method_1551().field_1724 == null) {
            return 5;
        }
        return getDisplayedMaxLives(class_310.method_1551().field_1724.method_5667());
    }

    public static int getLives(UUID playerUuid) {
        return LIVES_BY_PLAYER.getOrDefault(playerUuid, 5);
    }

    public static int getDisplayedLives(UUID playerUuid) {
        // Base lives plus armor bonus; 3 base lives and 2 bonus lives display as 5. The bonus is
        // not clamped against the base cap.
        return getLives(playerUuid) + ARMOR_BONUS_LIVES_BY_PLAYER.getOrDefault(playerUuid, 0);
    }

    public static int getDisplayedMaxLives(UUID playerUuid) {
        // The displayed maximum can go above 5, since only the base maximum is clamped.
        return MAX_LIVES_BY_PLAYER.getOrDefault(playerUuid, 5) + ARMOR_BONUS_MAX_LIVES_BY_PLAYER.getOrDefault(playerUuid, 0);
    }

    /**
     * The maximum is clamped to 1..5 first, then lives to 0..that maximum. setLives(id, 7, 3)
     * stores max 3 and lives 3, and setLives(id, -1, 0) stores max 1 and lives 0.
     */
    public static void setLives(UUID playerUuid, int newLives, int maxLives) {
        int clampedMax = Math.max(1, Math.min(5, maxLives));
        MAX_LIVES_BY_PLAYER.put(playerUuid, clampedMax);
        LIVES_BY_PLAYER.put(playerUuid, Math.max(0, Math.min(clampedMax, newLives)));
    }

    /**
     * Only the lower bound of 0 is applied; bonus lives are not capped by the bonus maximum.
     */
    public static void setArmorBonus(UUID playerUuid, int bonusLives, int maxBonusLives) {
        ARMOR_BONUS_LIVES_BY_PLAYER.put(playerUuid, Math.max(0, bonusLives));
        ARMOR_BONUS_MAX_LIVES_BY_PLAYER.put(playerUuid, Math.max(0, maxBonusLives));
    }

    public static int getOwnDangerLevel() {
        if (class_310.method_1551().field_1724 == null) {
            return 0;
        }
        return getDangerLevel(class_310.method_1551().field_1724.method_5667());
    }

    public static int getDangerLevel(UUID playerUuid) {
        return DANGER_LEVEL_BY_PLAYER.getOrDefault(playerUuid, 0);
    }

    /**
     * Keeps the payload list as given for getKillTopEntries, then rebuilds the animated view from
     * the same list.
     */
    public static void setKillTop(KillTopPayload payload) {
        killTopEnabled = payload.enabled();
        killTopEntries = payload.entries();
        updateKillRender(payload.entries());
    }

    // Reconcilia la lista entrante con el estado de animacion actual.
    // Reglas: (1) si un jugador ya era visible y cambio de indice/kills (o
    // seguia entrando) -> arranca animacion desde su indice previo. (2) si un
    // jugador es nuevo o ya "se fue" (leaving) y vuelve, arranca animacion de
    // entrada. (3) los jugadores que ya no estan en la lista se marcan como
    // leaving en su ultimo indice.
    private static void updateKillRender(List<KillTopPayload.Entry> entries) {
        long now = System.currentTimeMillis();
        // A null list counts as empty, which turns every visible row into a leaving row.
        int display = Math.min(KILLTOP_DISPLAY, entries == null ? 0 : entries.size());
        // The snapshot keeps earlier indices and animation times readable while KILL_RENDER is
        // rebuilt in the new rank order.
        Map<UUID, KillRenderEntry> old = new LinkedHashMap<>(KILL_RENDER);
        Set<UUID> newUuids = new HashSet<>();
        KILL_RENDER.clear();
        for (int i = 0; i < display; i++) {
            KillTopPayload.Entry entry = entries.get(i);
            newUuids.add(entry.uuid());
            KillRenderEntry prev = old.get(entry.uuid());
            // A new or returning row starts as entering, with fromIndex equal to targetIndex, so
            // it fades in at its rank instead of sliding.
            if (prev == null || prev.leaving()) {
                KILL_RENDER.put(entry.uuid(),
                    new KillRenderEntry(entry.uuid(), entry.name(), entry.kills(), i, i, now, true, false));
                continue;
            }
            // An entering row counts as changed, so the next update turns it into a normal row
            // with a fresh start time.
            boolean changed = prev.targetIndex() != i || prev.kills() != entry.kills() || prev.entering();
            // An unchanged row keeps its start time and fromIndex, so repeating the same payload
            // does not restart its animation. A changed row slides from its last target: a player
            // moving from index 3 to 1 gets fromIndex 3, targetIndex 1 and animStart now.
            long start = changed ? now : prev.animStart();
            int from = changed ? prev.targetIndex() : prev.fromIndex();
            KILL_RENDER.put(entry.uuid(),
                new KillRenderEntry(entry.uuid(), entry.name(), entry.kills(), i, from, start, false, false));
        }
        // Marcar leaving a los que ya no entran en el top (se desvanecen)
        for (KillRenderEntry prev : old.values()) {
            // Only rows that were visible become leaving, frozen at their last index. A row that
            // was already leaving is not copied into the rebuilt map.
            if (!newUuids.contains(prev.uuid()) && !prev.leaving()) {
                KILL_RENDER.put(prev.uuid(),
                    new KillRenderEntry(prev.uuid(), prev.name(), prev.kills(),
                        prev.targetIndex(), prev.targetIndex(), now, false, true));
            }
        }
    }

    public static List<KillRenderEntry> getKillRenderEntries() {
        long now = System.currentTimeMillis();
        // Pruning happens on read: leaving rows are dropped once their fade is older than
        // KILLTOP_ANIM_MILLIS. The copy returned is not affected by later rebuilds.
        KILL_RENDER.values().removeIf(entry -> entry.leaving() && now - entry.animStart() > KILLTOP_ANIM_MILLIS);
        return List.copyOf(KILL_RENDER.values());
    }

    public static long getKillTopAnimMillis() {
        return KILLTOP_ANIM_MILLIS;
    }

    public static boolean isKillTopEnabled() {
        return killTopEnabled;
    }

    public static List<KillTopPayload.Entry> getKillTopEntries() {
        return killTopEntries;
    }

    /**
     * Stores an absolute expiry so the countdown keeps running between packets; 30 seconds
     * received at time t expires at t+30000.
     */
    public static void setDangerLevel(UUID playerUuid, int level, int redRemainingSeconds) {
        DANGER_LEVEL_BY_PLAYER.put(playerUuid, McExtremoDangerLevel.clamp(level));
        if (redRemainingSeconds > 0) {
            RED_EXPIRY_BY_PLAYER.put(playerUuid, System.currentTimeMillis() + redRemainingSeconds * 1000L);
        } else {
            RED_EXPIRY_BY_PLAYER.remove(playerUuid);
        }
    }

    public static int getOwnRedRemainingSeconds() {
        if (class_310.method_1551().field_1724 == null) {
            return 0;
        }
        return getRedRemainingSeconds(class_310.method_1551().field_1724.method_5667());
    }

    public static int getRedRemainingSeconds(UUID playerUuid) {
        long expiry = RED_EXPIRY_BY_PLAYER.getOrDefault(playerUuid, 0L);
        // Integer division truncates, so 2999 ms left reads as 2, and a past or missing expiry
        // reads as 0.
        return (int) Math.max(0L, (expiry - System.currentTimeMillis()) / 1000L);
    }

    public static void addDeathNotification(DeathNotificationPayload payload) {
        // The newest entry goes to index 0 and anything past four is cut from the end, so a fifth
        // notification evicts the oldest one.
        DEATH_NOTIFICATIONS.add(0, new DeathNotification(payload, System.currentTimeMillis()));
        while (DEATH_NOTIFICATIONS.size() > 4) {
            DEATH_NOTIFICATIONS.remove(DEATH_NOTIFICATIONS.size() - 1);
        }
    }

    public static List<DeathNotification> getDeathNotifications() {
        long now = System.currentTimeMillis();
        // Expiry is applied on read against one timestamp, so every entry is judged at the same
        // moment.
        DEATH_NOTIFICATIONS.removeIf(notification -> now - notification.startedAtMillis() > DEATH_NOTIFICATION_DURATION_MILLIS);
        return List.copyOf(DEATH_NOTIFICATIONS);
    }

    public static long getDeathNotificationDurationMillis() {
        return DEATH_NOTIFICATION_DURATION_MILLIS;
    }

    /**
     * Restarts the fixed 12 s window and re-arms the notification sound, replacing any
     * announcement still on screen.
     */
    public static void showAnnouncement(AnnouncementPayload payload) {
        long now = System.currentTimeMillis();
        announcementType = payload.type();
        announcementMessage = payload.message();
        announcementStartMillis = now;
        announcementEndMillis = now + ANNOUNCEMENT_DURATION_MILLIS;
        announcementNotificationSoundPlayed = false;
    }

    public static boolean isAnnouncementVisible() {
        return System.currentTimeMillis() < announcementEndMillis;
    }

    public static boolean isAnnouncementTextVisible(long introDurationMillis) {
        // The text appears once the GIF delay plus the intro length has passed and lasts until the
        // window ends; with a 1500 ms intro it shows from 2500 ms to 12000 ms.
        return isAnnouncementVisible() && getAnnouncementElapsedMillis() >= ANNOUNCEMENT_GIF_DELAY_MILLIS + introDurationMillis;
    }

    public static boolean isAnnouncementGifVisible(long introDurationMillis) {
        long elapsedMillis = getAnnouncementElapsedMillis();
        // The GIF fills the span from the delay up to the moment the text starts, so the two never
        // overlap; with a 1500 ms intro it plays from 1000 to 2500 ms.
        return isAnnouncementVisible()
                && elapsedMillis >= ANNOUNCEMENT_GIF_DELAY_MILLIS
                && elapsedMillis < ANNOUNCEMENT_GIF_DELAY_MILLIS + introDurationMillis;
    }

    /**
     * Returns true once per announcement, on the first call after the text becomes visible; the
     * flag stays set until the next showAnnouncement.
     */
    public static boolean consumeAnnouncementNotificationSound(long introDurationMillis) {
        if (!isAnnouncementTextVisible(introDurationMillis) || announcementNotificationSoundPlayed) {
            return false;
        }
        announcementNotificationSoundPlayed = true;
        return true;
    }

    public static long getAnnouncementElapsedMillis() {
        return Math.max(0L, System.currentTimeMillis() - announcementStartMillis);
    }

    public static long getAnnouncementGifDelayMillis() {
        return ANNOUNCEMENT_GIF_DELAY_MILLIS;
    }

    public static int getAnnouncementType() {
        return announcementType;
    }

    public static String getAnnouncementTitle() {
        // Any type other than TYPE_DIFFICULTY gets the default title, and getAnnouncementColor
        // applies the same split.
        return announcementType == AnnouncementPayload.TYPE_DIFFICULTY ? "Cambio de Dificultad" : "Notificacionn";
    }

    public static String getAnnouncementMessage() {
        return announcementMessage;
    }

    public static int getAnnouncementColor() {
        return announcementType == AnnouncementPayload.TYPE_DIFFICULTY ? 0xFF9F2B : 0x55FF55;
    }

    public static void setVengeance(VengeanceStatePayload payload) {
        long now = System.currentTimeMillis();
        class_310 client = class_310.method_1551();
        // A payload for a different avenger is dropped while field_1724 is set; with field_1724
        // null, every payload is accepted.
        if (client.field_1724 != null && !payload.avengerUuid().equals(client.field_1724.method_5667())) {
            return;
        }
        if (payload.active()) {
            // The enter slide restarts only when the panel was hidden or sliding out, so a refresh
            // during a running hunt updates its values without restarting the animation.
            if (!vengeanceActive || !vengeanceRenderable) {
                vengeanceEnterStartMillis = now;
            }
            vengeanceActive = true;
            vengeanceRenderable = true;
            vengeanceTargetUuid = payload.targetUuid();
            vengeanceTargetName = payload.targetName();
            vengeanceTargetDimensionId = payload.targetDimensionId();
            vengeanceTargetX = payload.targetX();
            vengeanceTargetY = payload.targetY();
            vengeanceTargetZ = payload.targetZ();
            // Remaining time becomes an absolute end so the getters count down without further
            // packets; a negative value makes the hunt expire on the next check.
            vengeanceEndMillis = now + Math.max(0L, payload.remainingMillis());
            vengeanceDamageBonusPercent = Math.max(0, payload.damageBonusPercent());
            vengeanceDefenseBonusPercent = Math.max(0, payload.defenseBonusPercent());
            return;
        }

        // Deactivating keeps the target fields and vengeanceRenderable so the panel can slide out;
        // isVengeanceRenderable clears them once the slide is over.
        if (vengeanceActive || vengeanceRenderable) {
            vengeanceActive = false;
            vengeanceExitStartMillis = now;
        }
    }

    public static void setIncomingVengeances(VengeanceHuntersPayload payload) {
        long now = System.currentTimeMillis();
        class_310 client = class_310.method_1551();
        // Same receiver filter as setVengeance, so warnings meant for another player are ignored.
        if (client.field_1724 != null && !payload.receiverUuid().equals(client.field_1724.method_5667())) {
            return;
        }

        Set<UUID> activeHunters = new HashSet<>();
        for (VengeanceHuntersPayload.Hunter hunter : payload.hunters()) {
            activeHunters.add(hunter.avengerUuid());
            // Known hunters are updated in place and keep their slide state, while new ones start
            // sliding in now.
            IncomingVengeance warning = INCOMING_VENGEANCES.get(hunter.avengerUuid());
            if (warning == null) {
                INCOMING_VENGEANCES.put(hunter.avengerUuid(), new IncomingVengeance(
                        hunter.avengerUuid(),
                        hunter.avengerName(),
                        hunter.avengerDimensionId(),
                        now + Math.max(0L, hunter.remainingMillis()),
                        Math.max(0, hunter.damageBonusPercent()),
                        Math.max(0, hunter.defenseBonusPercent()),
                        now
                ));
                continue;
            }

            warning.update(
                    hunter.avengerName(),
                    hunter.avengerDimensionId(),
                    now + Math.max(0L, hunter.remainingMillis()),
                    Math.max(0, hunter.damageBonusPercent()),
                    Math.max(0, hunter.defenseBonusPercent()),
                    now
            );
        }

        // Hunters missing from this payload start sliding out but stay in the map until
        // getIncomingVengeances removes them after the slide.
        for (IncomingVengeance warning : INCOMING_VENGEANCES.values()) {
            if (!activeHunters.contains(warning.avengerUuid())) {
                warning.markInactive(now);
            }
        }
    }

    public static boolean isVengeanceActive() {
        // Expiry is applied before reading, so an end time that has passed turns the hunt off here
        // and starts the exit slide.
        updateVengeanceExpiration();
        return vengeanceActive;
    }

    public static boolean isVengeanceRenderable() {
        updateVengeanceExpiration();
        // Once the exit slide has run its full length, the panel stops being renderable and the
        // target data is wiped; after deactivation at t, this happens on the first call at or
        // after t+350.
        if (!vengeanceActive && vengeanceRenderable
                && System.currentTimeMillis() - vengeanceExitStartMillis >= VENGEANCE_SLIDE_DURATION_MILLIS) {
            vengeanceRenderable = false;
            clearVengeanceTarget();
        }
        return vengeanceRenderable;
    }

    /**
     * Returns a value from 0 to 1: it rises over 350 ms after the hunt starts, falls from 1 over
     * 350 ms after it ends, and is 0 once hidden. 175 ms into the exit gives 0.5.
     */
    public static float getVengeanceSlideProgress() {
        updateVengeanceExpiration();
        long now = System.currentTimeMillis();
        if (vengeanceActive) {
            return clamp01((now - vengeanceEnterStartMillis) / (float) VENGEANCE_SLIDE_DURATION_MILLIS);
        }
        if (vengeanceRenderable) {
            return 1.0F - clamp01((now - vengeanceExitStartMillis) / (float) VENGEANCE_SLIDE_DURATION_MILLIS);
        }
        return 0.0F;
    }

    public static UUID getVengeanceTargetUuid() {
        return vengeanceTargetUuid;
    }

    public static String getVengeanceTargetName() {
        return vengeanceTargetName;
    }

    public static String getVengeanceTargetDimensionId() {
        return vengeanceTargetDimensionId;
    }

    public static double getVengeanceTargetX() {
        return vengeanceTargetX;
    }

    public static double getVengeanceTargetY() {
        return vengeanceTargetY;
    }

    public static double getVengeanceTargetZ() {
        return vengeanceTargetZ;
    }

    public static long getVengeanceRemainingMillis() {
        updateVengeanceExpiration();
        // Zero whenever the hunt is inactive, even if the stored end time is still in the future.
        return vengeanceActive ? Math.max(0L, vengeanceEndMillis - System.currentTimeMillis()) : 0L;
    }

    public static int getVengeanceDamageBonusPercent() {
        return vengeanceDamageBonusPercent;
    }

    public static int getVengeanceDefenseBonusPercent() {
        return vengeanceDefenseBonusPercent;
    }

    public static List<IncomingVengeance> getIncomingVengeances() {
        long now = System.currentTimeMillis();
        // Expiry runs on every warning before removal, so one that has just run out starts its
        // slide now and stays listed for a full slide.
        for (IncomingVengeance warning : INCOMING_VENGEANCES.values()) {
            warning.updateExpiration(now);
        }
        INCOMING_VENGEANCES.values().removeIf(warning -> warning.canRemove(now));
        return List.copyOf(INCOMING_VENGEANCES.values());
    }

    public static void setFogZones(FogZonesPayload payload) {
        fogZones = payload.zones();
    }

    public static List<FogZonesPayload.Zone> getFogZones() {
        return fogZones;
    }

    /**
     * Also clears serverSyncReceived, so the next beginServerSyncWatch can arm again.
     * clearVengeanceTarget then resets the target identity, dimension and coordinates, which the
     * assignments above leave alone.
     */
    public static void reset() {
        pvpEnabled = false;
        storedMinecoins = 0;
        LIVES_BY_PLAYER.clear();
        MAX_LIVES_BY_PLAYER.clear();
        ARMOR_BONUS_LIVES_BY_PLAYER.clear();
        ARMOR_BONUS_MAX_LIVES_BY_PLAYER.clear();
        DANGER_LEVEL_BY_PLAYER.clear();
        RED_EXPIRY_BY_PLAYER.clear();
        killTopEnabled = false;
        killTopEntries = List.of();
        KILL_RENDER.clear();
        DEATH_NOTIFICATIONS.clear();
        pvpTransitionOverlayType = 0;
        pvpTransitionOverlayStartMillis = 0L;
        pvpTransitionOverlayEndMillis = 0L;
        announcementType = 0;
        announcementMessage = "";
        announcementStartMillis = 0L;
        announcementEndMillis = 0L;
        announcementNotificationSoundPlayed = true;
        deathOverlayStartMillis = 0L;
        deathOverlayEndMillis = 0L;
        deathOverlayVictimUuid = DeathNotificationPayload.EMPTY_UUID;
        deathOverlayVictimName = "";
        slotLostOverlayStartMillis = 0L;
        slotLostOverlayEndMillis = 0L;
        slotLostOverlayVictimUuid = DeathNotificationPayload.EMPTY_UUID;
        slotLostOverlayVictimName = "";
        eliminatedOverlayStartMillis = 0L;
        eliminatedOverlayEndMillis = 0L;
        eliminatedOverlayVictimUuid = DeathNotificationPayload.EMPTY_UUID;
        eliminatedOverlayVictimName = "";
        vengeanceActive = false;
        vengeanceRenderable = false;
        vengeanceEndMillis = 0L;
        vengeanceDamageBonusPercent = 0;
        vengeanceDefenseBonusPercent = 0;
        vengeanceEnterStartMillis = 0L;
        vengeanceExitStartMillis = 0L;
        INCOMING_VENGEANCES.clear();
        fogZones = List.of();
        menuLocked = false;
        awaitingServerSync = false;
        serverSyncReceived = false;
        serverSyncWarningShown = false;
        serverSyncWarningAtMillis = 0L;
        clearVengeanceTarget();
    }

    private static int clampLives(int value) {
        return Math.max(0, Math.min(5, value));
    }

    /**
     * Every vengeance getter calls this. It acts only on the first call past the end time, because
     * it turns vengeanceActive off, so the exit time is stamped once.
     */
    private static void updateVengeanceExpiration() {
        if (vengeanceActive && System.currentTimeMillis() >= vengeanceEndMillis) {
            vengeanceActive = false;
            vengeanceExitStartMillis = System.currentTimeMillis();
        }
    }

    private static void clearVengeanceTarget() {
        vengeanceTargetUuid = DeathNotificationPayload.EMPTY_UUID;
        vengeanceTargetName = "";
        // Same default dimension as the field's starting value.
        vengeanceTargetDimensionId = "minecraft:overworld";
        vengeanceTargetX = 0.0D;
        vengeanceTargetY = 0.0D;
        vengeanceTargetZ = 0.0D;
        vengeanceDamageBonusPercent = 0;
        vengeanceDefenseBonusPercent = 0;
    }

    private static float clamp01(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    // Entrada de la leaderboard renderizada con animacion. targetIndex es el
    // puesto final (0 = primero). fromIndex es el puesto previo, usado para
    // interpolar la transicion. animStart marca cuando arranco. entering =
    // recien aparecio en el top5. leaving = se fue del top5 y se desvanece.
    public record KillRenderEntry(UUID uuid, String name, int kills,
                                  int targetIndex, int fromIndex, long animStart,
                                  boolean entering, boolean leaving) {
    }

    /**
     * startedAtMillis is the local time the notification arrived; both ageMillis and the expiry in
     * getDeathNotifications are measured from it.
     */
    public record DeathNotification(DeathNotificationPayload payload, long startedAtMillis) {
        public long ageMillis() {
            return System.currentTimeMillis() - startedAtMillis;
        }
    }

    /**
     * Warning for one hunter with its own slide state. Its constructor and mutators are private,
     * so only the outer class creates and changes it, and renderers get accessors only.
     */
    public static final class IncomingVengeance {
        private final UUID avengerUuid;
        private String avengerName;
        private String avengerDimensionId;
        private long endMillis;
        private int damageBonusPercent;
        private int defenseBonusPercent;
        private boolean active = true;
        private long enterStartMillis;
        private long exitStartMillis = 0L;

        private IncomingVengeance(
                UUID avengerUuid,
                String avengerName,
                String avengerDimensionId,
                long endMillis,
                int damageBonusPercent,
                int defenseBonusPercent,
                long now
        ) {
            this.avengerUuid = avengerUuid;
            this.avengerName = avengerName;
            this.avengerDimensionId = avengerDimensionId;
            this.endMillis = endMillis;
            this.damageBonusPercent = damageBonusPercent;
            this.defenseBonusPercent = defenseBonusPercent;
            this.enterStartMillis = now;
        }

        public UUID avengerUuid() {
            return avengerUuid;
        }

        public String avengerName() {
            return avengerName;
        }

        public String avengerDimensionId() {
            return avengerDimensionId;
        }

        public long remainingMillis() {
            // Reads zero once inactive, even while the entry is still sliding out.
            return active ? Math.max(0L, endMillis - System.currentTimeMillis()) : 0L;
        }

        public int damageBonusPercent() {
            return damageBonusPercent;
        }

        public int defenseBonusPercent() {
            return defenseBonusPercent;
        }

        /**
         * Same 0-to-1 slide as the own vengeance panel, computed from this warning's enter or exit
         * time.
         */
        public float slideProgress() {
            long now = System.currentTimeMillis();
            if (active) {
                return McExtremoClientState.clamp01((now - enterStartMillis) / (float) VENGEANCE_SLIDE_DURATION_MILLIS);
            }
            return 1.0F - McExtremoClientState.clamp01((now - exitStartMillis) / (float) VENGEANCE_SLIDE_DURATION_MILLIS);
        }

        private void update(
                String avengerName,
                String avengerDimensionId,
                long endMillis,
                int damageBonusPercent,
                int defenseBonusPercent,
                long now
        ) {
            this.avengerName = avengerName;
            this.avengerDimensionId = avengerDimensionId;
            this.endMillis = endMillis;
            this.damageBonusPercent = damageBonusPercent;
            this.defenseBonusPercent = defenseBonusPercent;
            // A warning that was sliding out and gets reactivated restarts its enter slide; an
            // active one keeps its running slide.
            if (!this.active) {
                this.active = true;
                this.enterStartMillis = now;
            }
        }

        private void updateExpiration(long now) {
            if (active && now >= endMillis) {
                markInactive(now);
            }
        }

        private void markInactive(long now) {
            // Repeated calls keep the first exit time, so the slide-out is not restarted.
            if (active) {
                active = false;
                exitStartMillis = now;
            }
        }

        private boolean canRemove(long now) {
            // Removable only after being inactive for one full slide length.
            return !active && now - exitStartMillis >= VENGEANCE_SLIDE_DURATION_MILLIS;
        }
    }
}
