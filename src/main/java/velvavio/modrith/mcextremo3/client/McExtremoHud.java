/*
 * Draws the mod's in-game overlay each frame from values held in McExtremoClientState. The overlay
 * has a scaled top strip with life hearts, a compass, coordinates and PvP text. It also has a
 * danger-level and coin readout beside the hotbar, a kill ranking, vengeance panels, full-screen
 * GIF overlays and a sliding kill feed. render is the single entry point: it stops when there is
 * no player or the HUD is hidden, then calls each section in a fixed order, so later sections
 * paint over earlier ones. Each section recomputes its layout from the current scaled window size
 * and reads the shared client state, so no layout is kept between frames. Width and height helpers
 * for the kill feed repeat the drawing code's layout step for step, and the announcement section
 * can also play a sound and post a chat line.
 */
package velvavio.modrith.mcextremo3.client;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1109;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8685;
import net.minecraft.class_9779;

import velvavio.modrith.mcextremo3.network.DeathNotificationPayload;
import velvavio.modrith.mcextremo3.network.PvpStatePayload;
import velvavio.modrith.mcextremo3.registry.McExtremoItems;
import velvavio.modrith.mcextremo3.sound.McExtremoSounds;
import velvavio.modrith.mcextremo3.state.McExtremoDangerLevel;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
final class McExtremoHud {
    /**
     * Texture ids in the mod namespace; the paths are resolved by the game's resource system when
     * drawn.
     */
    private static final class_2960 HEART_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/extremo_heart.png");
    private static final class_2960 GRAY_HEART_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/extremo_heart_gray.png");
    private static final class_2960 BROKEN_HEART_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/cora_roto.png");
    private static final class_2960 KILLTOP_LOGO_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/top/killtop.png");
    private static final class_2960 PANEL_NAME_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/top/panel_name.png");
    private static final class_2960 PANEL_NUMBER_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/top/panel_number.png");
    /**
     * Used as the fallback texture by getDangerLevelTexture for any clamped level that is not
     * YELLOW, ORANGE or RED.
     */
    private static final class_2960 LEVEL_ONE_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/blanco.png");
    private static final class_2960 LEVEL_YELLOW_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/amarillo.png");
    private static final class_2960 LEVEL_ORANGE_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/naranja.png");
    private static final class_2960 LEVEL_RED_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/rojo.png");
    private static final class_2960 OVERWORLD_ICON_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/overworld.png");
    private static final class_2960 NETHER_ICON_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/nether-icon.png");
    /**
     * Each GIF is built once when the class loads, with a path and a name string; frames are then
     * fetched by elapsed milliseconds through frameAt or frameAtOnce.
     */
    private static final GifAnimation PVP_ON_GIF =
        new GifAnimation(class_2960.method_60655("mcextremo3", "gifs/pvp_on.gif"), "mcextremo3_pvp_on");
    private static final GifAnimation PVP_OFF_GIF =
        new GifAnimation(class_2960.method_60655("mcextremo3", "gifs/pvp_off.gif"), "mcextremo3_pvp_off");
    private static final GifAnimation VIDA_PERDIDA_GIF =
        new GifAnimation(class_2960.method_60655("mcextremo3", "gifs/vida_perdida.gif"), "mcextremo3_vida_perdida");
    private static final GifAnimation SLOT_PERDIDO_GIF =
        new GifAnimation(class_2960.method_60655("mcextremo3", "gifs/slot_perdido.gif"), "mcextremo3_slot_perdido");
    private static final GifAnimation ELIMINADO_GIF =
        new GifAnimation(class_2960.method_60655("mcextremo3", "gifs/eliminado.gif"), "mcextremo3_eliminado");
    private static final GifAnimation DIFFICULTY_CHANGE_GIF =
        new GifAnimation(class_2960.method_60655("mcextremo3", "gifs/cambiodificultad.gif"), "mcextremo3_cambiodificultad");
    /**
     * Hearts are drawn at 17x16 from a 34x32 source region, so the texture is shown at exactly
     * half its pixel size.
     */
    private static final int HEART_WIDTH = 17;
    private static final int HEART_HEIGHT = 16;
    private static final int HEART_SOURCE_WIDTH = 34;
    private static final int HEART_SOURCE_HEIGHT = 32;
    private static final int HEART_GAP = 3;
    /**
     * These vertical offsets are measured in the scaled space of renderTopStatus, not in screen
     * pixels.
     */
    private static final int TOP_MARGIN = 7;
    private static final int COMPASS_TOP_GAP = 5;
    private static final int COORDS_TOP_GAP = 24;
    private static final int PVP_TOP_GAP = 10;
    private static final int DEATH_NOTIFICATION_WIDTH = 338;
    private static final int DEATH_NOTIFICATION_HEIGHT = 50;
    /**
     * Used as the top inset and the right inset of the kill-feed stack.
     */
    private static final int DEATH_NOTIFICATION_MARGIN = 8;
    private static final int DEATH_NOTIFICATION_HEAD_SIZE = 18;
    private static final int DEATH_NOTIFICATION_ITEM_SIZE = 16;
    /**
     * The hotbar's footprint is rebuilt from these two numbers to place the level block beside it;
     * 182 / 2 = 91 pixels on each side of the screen centre.
     */
    private static final int HOTBAR_WIDTH = 182;
    private static final int HOTBAR_TOP_OFFSET = 22;
    private static final int LEVEL_ICON_SIZE = 16;
    private static final int LEVEL_HOTBAR_GAP = 8;
    private static final int LEVEL_TEXT_GAP = 4;
    private static final int MINECOIN_GAP = 6;
    /**
     * The vengeance panel is at most 238 wide and shrinks with the screen, but never below 156.
     */
    private static final int VENGEANCE_PANEL_WIDTH = 238;
    private static final int VENGEANCE_PANEL_HEIGHT = 64;
    private static final int VENGEANCE_PANEL_MARGIN = 8;
    private static final int VENGEANCE_HEADER_HEIGHT = 18;
    private static final int VENGEANCE_HEAD_SIZE = 24;
    private static final int VENGEANCE_ITEM_SIZE = 16;
    private static final int VENGEANCE_COMPASS_HEAD_SIZE = 12;
    /**
     * 15 * 60 * 1000 = 900,000 ms, the denominator that turns the remaining time into the
     * progress-bar fraction.
     */
    private static final long VENGEANCE_DURATION_MILLIS = 15L * 60L * 1000L;
    private static final int INCOMING_VENGEANCE_PANEL_WIDTH = 238;
    private static final int INCOMING_VENGEANCE_PANEL_HEIGHT = 42;
    private static final int INCOMING_VENGEANCE_PANEL_GAP = 3;
    private static final int INCOMING_VENGEANCE_HEADER_HEIGHT = 18;
    /**
     * Warnings past the first five are not drawn as panels; the header shows how many were left
     * out, as "+N".
     */
    private static final int INCOMING_VENGEANCE_MAX_VISIBLE = 5;
    /**
     * Applied only to the compass marker head: round(12 * 0.65) = 8 pixels, and its offset below
     * the line is max(3, round(5 * 0.65)) = 3.
     */
    private static final float VENGEANCE_UI_SCALE = 0.65F;
    /**
     * Each label sits at the yaw it marks, using the game's yaw, where 0 faces south and values
     * grow clockwise, so 180 is where the label N sits.
     */
    private static final CompassPoint[] COMPASS_POINTS = {
        new CompassPoint("S", 0.0F),
        new CompassPoint("SO", 45.0F),
        new CompassPoint("O", 90.0F),
        new CompassPoint("NO", 135.0F),
        new CompassPoint("N", 180.0F),
        new CompassPoint("NE", 225.0F),
        new CompassPoint("E", 270.0F),
        new CompassPoint("SE", 315.0F)
    };

    /**
     * The kill feed uses 16-pixel icons, 4-pixel gaps and 6-pixel padding; names are cut to 80
     * pixels both when measured and when drawn, so width and drawing agree.
     */
    private static final int KILLFEED_ICON = 16;
    private static final int KILLFEED_GAP = 4;
    private static final int KILLFEED_PAD = 6;
    private static final int KILLFEED_NAME_MAX = 80;
    private static final String KILLFEED_ACTION = "eliminó a";
    private static final String KILLFEED_ELIMINATED_ACTION = "se quedó sin vidas: <Eliminado>";

    private McExtremoHud() {
    }

    /**
     * Called once per rendered frame with the frame's draw context and tick counter.
     */
    static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // Nothing is drawn without a local player or while the HUD-hidden option is on.
        if (player == null || client.field_1690.field_1842) {
            return;
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        class_327 textRenderer = client.field_1772;
        // The top strip is skipped while the player list is shown, so the two do not overlap at
        // the top of the screen.
        if (!isPlayerListVisible(client)) {
            // The yaw is taken with partial-tick interpolation, so the compass turns smoothly
            // between ticks.
            renderTopStatus(context, client, textRenderer, screenWidth, player, player.method_5705(tickCounter.method_60637(true)));
        }
        // Draw order sets layering: the kill feed comes last, so it appears above the full-screen
        // GIF overlays.
        renderLevelStatus(context, textRenderer, screenWidth, screenHeight, player);
        renderKillTop(context, client, textRenderer);
        renderVengeanceHud(context, client, textRenderer, screenWidth, screenHeight);
        renderIncomingVengeanceHud(context, client, textRenderer, screenWidth, screenHeight);
        renderAnnouncement(context, client, textRenderer, screenWidth, screenHeight);
        renderPvpTransitionOverlay(context, client);
        renderDeathOverlay(context, client, textRenderer);
        renderSlotLostOverlay(context, client, textRenderer);
        renderEliminatedOverlay(context, client, textRenderer);
        renderDeathNotifications(context, client, textRenderer);
    }

    /**
     * Mirrors when the player list is up: never while a screen is open, and otherwise only while
     * its key is held on a connection that is multiplayer or lists more than one player.
     */
    private static boolean isPlayerListVisible(class_310 client) {
        if (client.field_1755 != null) {
            return false;
        }

        // A singleplayer world with only the local player listed counts as not visible, so the top
        // strip stays even when the key is held.
        return client.field_1690.field_1907.method_1434() && client.method_1562() != null
            && (!client.method_1496() || client.method_1562().method_2880().size() > 1);
    }

    /**
     * The whole strip is scaled by pushing a matrix. Layout is done in a wider virtual width, so
     * centring at virtualWidth / 2 lands on the real screen centre after scaling.
     */
    private static void renderTopStatus(class_332 context, class_310 client, class_327 textRenderer, int screenWidth,
                                        class_746 player, float playerYaw) {
        float scale = getTopStatusScale(client);
        // Example: a 427-wide screen at scale 0.72 gives round(427 / 0.72) = 593 virtual pixels,
        // whose centre 296.5 * 0.72 ≈ 213 is the screen centre.
        int virtualWidth = Math.max(screenWidth, Math.round(screenWidth / scale));
        context.method_51448().method_22903();
        context.method_51448().method_22905(scale, scale, 1.0F);

        renderHearts(context, virtualWidth);

        int compassY = TOP_MARGIN + HEART_HEIGHT + COMPASS_TOP_GAP;
        renderCompass(context, client, textRenderer, virtualWidth, compassY, player, playerYaw);
        int coordsY = compassY + COORDS_TOP_GAP;
        renderCoordinates(context, textRenderer, virtualWidth, coordsY, player);
        renderPvpText(context, textRenderer, virtualWidth, coordsY + PVP_TOP_GAP);
        // The pop must pair with the push above, or the scale would leak into every later section.
        context.method_51448().method_22909();
    }

    /**
     * Takes the smaller of width / 760 and height / 430, clamped to 0.72..0.88. Example: 427x240
     * gives about 0.562 and 0.558, so the scale clamps to 0.72.
     */
    private static float getTopStatusScale(class_310 client) {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        float widthScale = width / 760.0F;
        float heightScale = height / 430.0F;
        return class_3532.method_15363(Math.min(widthScale, heightScale), 0.72F, 0.88F);
    }

    /**
     * Always draws five slots, 5 * 17 + 4 * 3 = 97 pixels wide, centred on the given width.
     */
    private static void renderHearts(class_332 context, int screenWidth) {
        int slots = 5;
        int totalWidth = slots * HEART_WIDTH + (slots - 1) * HEART_GAP;
        int startX = (screenWidth - totalWidth) / 2;
        // Both counts are clamped to 0..5, and lives is also clamped to at most the recoverable
        // maximum, so full hearts can never exceed grey-plus-full slots.
        int recoverableMax = Math.max(0, Math.min(slots, McExtremoClientState.getOwnDisplayedMaxLives()));
        int lives = Math.max(0, Math.min(recoverableMax, McExtremoClientState.getOwnDisplayedLives()));

        for (int index = 0; index < slots; index++) {
            int x = startX + index * (HEART_WIDTH + HEART_GAP);
            class_2960 texture;
            // Example: max 3, lives 2 gives full hearts at indices 0 and 1, a grey heart at 2, and
            // broken hearts at 3 and 4.
            if (index < lives) {
                texture = HEART_TEXTURE;
            } else if (index < recoverableMax) {
                texture = GRAY_HEART_TEXTURE;
            } else {
                texture = BROKEN_HEART_TEXTURE;
            }
            context.method_25293(texture, x, TOP_MARGIN, HEART_WIDTH, HEART_HEIGHT,
                0.0F, 0.0F, HEART_SOURCE_WIDTH, HEART_SOURCE_HEIGHT, HEART_SOURCE_WIDTH, HEART_SOURCE_HEIGHT);
        }
    }

    private static void renderPvpText(class_332 context, class_327 textRenderer, int screenWidth, int y) {
        // Colour and text both follow the same PvP flag, read twice in the same frame.
        String text = McExtremoClientState.isPvpEnabled() ? "PVP Activado" : "PVP Desactivado";
        int color = McExtremoClientState.isPvpEnabled() ? 0xFF5555 : 0x55FF55;
        drawCenteredText(context, textRenderer, text, screenWidth / 2, y, color);
    }

    /**
     * Shows a 180-degree window centred on the view direction: ±90 degrees maps onto the compass
     * width.
     */
    private static void renderCompass(class_332 context, class_310 client, class_327 textRenderer, int screenWidth, int y, class_746 player,
                                      float playerYaw) {
        // The compass is 190 pixels wide on wide layouts, never narrower than 40, and leaves 12
        // pixels of margin per side when the width allows.
        int width = Math.max(40, Math.min(190, screenWidth - 24));
        int left = (screenWidth - width) / 2;
        int right = left + width;
        int centerX = screenWidth / 2;
        int lineY = y + 10;
        // Example: width 190 gives about 1.056 pixels per degree, so a point 45 degrees to the
        // right sits about 48 pixels right of centre.
        float pixelsPerDegree = width / 180.0F;

        // Draws a thin horizontal baseline and a taller centre marker showing where the player
        // faces.
        context.method_25294(left, lineY, right, lineY + 1, 0x88FFFFFF);
        context.method_25294(centerX, y + 1, centerX + 1, lineY + 5, 0xFFFFFFFF);

        for (CompassPoint point : COMPASS_POINTS) {
            // The difference is wrapped into -180..180, so a point just behind on either side maps
            // far off the band instead of jumping across it.
            float delta = class_3532.method_15393(point.yaw() - playerYaw);
            int x = Math.round(centerX + delta * pixelsPerDegree);
            // Points up to 12 pixels past either end are still drawn, so labels slide in at the
            // edges instead of popping in.
            if (x < left - 12 || x > right + 12) {
                continue;
            }

            // The point within 2 degrees of the heading gets a taller tick, and within 4 degrees
            // its label uses the brighter colour.
            int tickHeight = Math.abs(delta) < 2.0F ? 6 : 3;
            context.method_25294(x, lineY - tickHeight, x + 1, lineY + 4, 0xCCFFFFFF);
            drawCenteredText(context, textRenderer, point.label(), x, y, Math.abs(delta) < 4.0F ? 0xFFFFFF : 0xD7D7D7);
        }

        // Drawn after the labels, so the target head overlays any label it covers.
        renderVengeanceCompassTarget(context, client, player, playerYaw, centerX, left, right, lineY, pixelsPerDegree);
    }

    private static void renderCoordinates(class_332 context, class_327 textRenderer, int screenWidth, int y, class_746 player) {
        // Uses the player's block coordinates, so the values are whole numbers.
        String text = "X: " + player.method_31477() + "  Y: " + player.method_31478() + "  Z: " + player.method_31479();
        drawCenteredText(context, textRenderer, text, screenWidth / 2, y, 0xEAEAEA);
    }

    /**
     * Places an icon, the danger label and a coin count as one block beside the hotbar, moving it
     * when it would run off screen.
     */
    private static void renderLevelStatus(class_332 context, class_327 textRenderer, int screenWidth, int screenHeight, class_746 player) {
        int level = McExtremoClientState.getOwnDangerLevel();
        String status = McExtremoDangerLevel.label(level);
        // The countdown is only appended at RED and only while seconds remain, so RED with 0 shows
        // just the label.
        if (level == McExtremoDangerLevel.RED) {
            int remaining = McExtremoClientState.getOwnRedRemainingSeconds();
            if (remaining > 0) {
                status = status + " " + formatCountdown(remaining);
            }
        }

        int statusWidth = textRenderer.method_1727(status);
        int minecoins = totalMinecoins(player);
        String minecoinText = Integer.toString(minecoins);
        // Block width is icon + gap + label + coin gap + coin icon + gap + count text; the
        // placement tests below rely on it.
        int blockWidth = LEVEL_ICON_SIZE + LEVEL_TEXT_GAP + statusWidth + MINECOIN_GAP + LEVEL_ICON_SIZE + LEVEL_TEXT_GAP + textRenderer.method_1727(minecoinText);
        int hotbarLeft = screenWidth / 2 - HOTBAR_WIDTH / 2;
        int hotbarRight = screenWidth / 2 + HOTBAR_WIDTH / 2;
        // The first choice is right of the hotbar. Example: screen 427 puts the hotbar's right
        // edge at 213 + 91 = 304, so x = 312.
        int x = hotbarRight + LEVEL_HOTBAR_GAP;
        int y = screenHeight - HOTBAR_TOP_OFFSET + 3;

        // If the block would pass 4 pixels from the right edge, it moves to the hotbar's left side
        // instead.
        if (x + blockWidth > screenWidth - 4) {
            x = hotbarLeft - LEVEL_HOTBAR_GAP - blockWidth;
        }
        // If the left side also has no room, the block is centred horizontally and lifted above
        // the hotbar row.
        if (x < 4) {
            x = (screenWidth - blockWidth) / 2;
            y = screenHeight - HOTBAR_TOP_OFFSET - LEVEL_ICON_SIZE - 3;
        }

        context.method_25293(getDangerLevelTexture(level), x, y, LEVEL_ICON_SIZE, LEVEL_ICON_SIZE,
            0.0F, 0.0F, LEVEL_ICON_SIZE, LEVEL_ICON_SIZE, LEVEL_ICON_SIZE, LEVEL_ICON_SIZE);
        int statusX = x + LEVEL_ICON_SIZE + LEVEL_TEXT_GAP;
        context.method_25303(textRenderer, status, statusX, y + 4, McExtremoDangerLevel.textColor(level));

        int minecoinX = statusX + statusWidth + MINECOIN_GAP;
        // The coin icon is drawn as an item stack of the mod's coin item, so it matches the
        // inventory sprite.
        context.method_51445(new class_1799(McExtremoItems.MINECOIN), minecoinX, y);
        context.method_25303(textRenderer, minecoinText, minecoinX + LEVEL_ICON_SIZE + LEVEL_TEXT_GAP, y + 4, 0xFFE8C45A);
    }

    /**
     * Counts coins in every inventory slot and adds the stored amount from client state.
     */
    private static int totalMinecoins(class_746 player) {
        int total = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(McExtremoItems.MINECOIN)) {
                total += stack.method_7947();
            }
        }
        // safeAdd keeps the sum from wrapping when the stored amount is large.
        return safeAdd(total, McExtremoClientState.getStoredMinecoins());
    }

    /**
     * Adds in long and clamps to 0..Integer.MAX_VALUE. Example: 2,000,000,000 + 500,000,000 gives
     * MAX_VALUE, and a negative sum gives 0.
     */
    private static int safeAdd(int left, int right) {
        long result = (long) left + right;
        return result > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.max(0L, result);
    }

    /**
     * Slides a panel in from the left edge showing the vengeance target's head, dimension, name,
     * time left, two bonus percentages and a progress bar.
     */
    private static void renderVengeanceHud(class_332 context, class_310 client, class_327 textRenderer,
                                           int screenWidth, int screenHeight) {
        if (!McExtremoClientState.isVengeanceRenderable()) {
            return;
        }

        int width = Math.min(VENGEANCE_PANEL_WIDTH, Math.max(156, screenWidth - VENGEANCE_PANEL_MARGIN * 2));
        int height = VENGEANCE_PANEL_HEIGHT;
        float slide = McExtremoClientState.getVengeanceSlideProgress();
        // Slide 0 puts the panel fully off screen at -width; slide 1 puts it at x = 8. Example:
        // width 238 at slide 0.5 gives round(-238 + 123) = -115.
        int x = Math.round(-width + slide * (width + VENGEANCE_PANEL_MARGIN));
        // The panel is vertically centred, but kept between minY (at most 74) and maxY (34 above
        // the bottom). Example: height 240 gives minY 74, maxY 142, centre 88, so y = 88.
        int minY = Math.min(74, Math.max(4, screenHeight - height - 4));
        int maxY = Math.max(minY, screenHeight - height - 34);
        int y = class_3532.method_15340(screenHeight / 2 - height / 2, minY, maxY);
        int right = x + width;
        int bottom = y + height;

        context.method_25294(x, y, right, bottom, 0x96100E12);
        context.method_25294(x, y + VENGEANCE_HEADER_HEIGHT - 1, right, y + VENGEANCE_HEADER_HEIGHT, 0x884A4A4A);
        context.method_25294(x, bottom - 1, right, bottom, 0x774A4A4A);
        context.method_25294(x, y + VENGEANCE_HEADER_HEIGHT, x + 4, bottom - 1, 0xFFFF4057);

        // The emblem is built from filled rectangles, anchored just inside the header.
        renderVengeanceEmblem(context, x + 5, y + 3);
        context.method_25303(textRenderer, "VENGANZA", x + 22, y + 5, 0xFFE8E8E8);

        int rowY = y + VENGEANCE_HEADER_HEIGHT;
        int headSize = VENGEANCE_HEAD_SIZE;
        int headX = x + 12;
        int headY = rowY + 10;
        renderPlayerHead(context, client, McExtremoClientState.getVengeanceTargetUuid(), McExtremoClientState.getVengeanceTargetName(), headX, headY, headSize);

        int targetIconX = headX + headSize + 10;
        int targetIconY = rowY + 10;
        renderDimensionIcon(context, McExtremoClientState.getVengeanceTargetDimensionId(), targetIconX, targetIconY, 16);

        int textX = targetIconX + 16 + 9;
        int textRight = right - 8;
        String timer = formatMillis(McExtremoClientState.getVengeanceRemainingMillis());
        int timerWidth = textRenderer.method_1727(timer);
        // The name is trimmed to the space left of the right-aligned timer, with an 8-pixel gap,
        // and never below 32 pixels.
        String targetName = textRenderer.method_27523(McExtremoClientState.getVengeanceTargetName(), Math.max(32, textRight - textX - timerWidth - 8));
        context.method_25303(textRenderer, targetName, textX, rowY + 7, 0xFFFFFFFF);
        context.method_25303(textRenderer, timer, textRight - timerWidth, rowY + 7, 0xFFE8E8E8);

        int itemX = textX;
        int itemY = rowY + 23;
        int itemSize = VENGEANCE_ITEM_SIZE;
        context.method_51445(new class_1799(class_1802.field_8371), itemX, itemY);
        context.method_25303(textRenderer, "+" + McExtremoClientState.getVengeanceDamageBonusPercent() + "%", itemX + itemSize + 3, itemY + 5, 0xFF82E69A);

        // The second item is 70 pixels after the first, pulled left when the panel is too narrow
        // for its percentage text.
        int shieldX = Math.min(textRight - itemSize - 38, textX + 70);
        context.method_51445(new class_1799(class_1802.field_8255), shieldX, itemY);
        context.method_25303(textRenderer, "+" + McExtremoClientState.getVengeanceDefenseBonusPercent() + "%",
            shieldX + itemSize + 3, itemY + 5, 0xFF82E69A);

        int progressLeft = x + 12;
        // The fill ends at the smaller of right - 32 and the larger of 70 pixels or three quarters
        // of the width from the panel's left; the dark track runs to right - 8.
        int progressRight = Math.min(right - 32, x + Math.max(70, width * 3 / 4));
        int progressY = bottom - 4;
        // Example: 450,000 ms left out of 900,000 gives 0.5, so half of the fill span is coloured.
        // Values are clamped, so overtime or negative time stays in 0..1.
        float progress = class_3532.method_15363(McExtremoClientState.getVengeanceRemainingMillis() / (float) VENGEANCE_DURATION_MILLIS, 0.0F, 1.0F);
        context.method_25294(progressLeft, progressY, right - 8, progressY + 2, 0x664E4E4E);
        context.method_25294(progressLeft, progressY, progressLeft + Math.round((progressRight - progressLeft) * progress), progressY + 2, 0xFFFF4057);
    }

    private static void renderVengeanceEmblem(class_332 context, int x, int y) {
        context.method_25294(x + 1, y, x + 3, y + 6, 0xFFECECEC);
        context.method_25294(x + 6, y, x + 8, y + 6, 0xFFECECEC);
        context.method_25294(x + 2, y + 6, x + 8, y + 12, 0xFFECECEC);
        context.method_25294(x + 3, y + 7, x + 4, y + 8, 0xFF1B1B1B);
        context.method_25294(x + 6, y + 7, x + 7, y + 8, 0xFF1B1B1B);
        context.method_25294(x + 2, y + 1, x + 3, y + 5, 0xFFFF4057);
        context.method_25294(x + 6, y + 1, x + 7, y + 5, 0xFFFF4057);
    }

    /**
     * Puts a small head of the vengeance target on the compass, only when vengeance is active and
     * the target's dimension id equals the current world's.
     */
    private static void renderVengeanceCompassTarget(class_332 context, class_310 client, class_746 player,
                                                     float playerYaw, int centerX, int left, int right, int lineY, float pixelsPerDegree) {
        if (!McExtremoClientState.isVengeanceActive() || client.field_1687 == null
            || !McExtremoClientState.getVengeanceTargetDimensionId().equals(client.field_1687.method_27983().method_29177().toString())) {
            return;
        }

        double dx = McExtremoClientState.getVengeanceTargetX() - player.method_23317();
        double dz = McExtremoClientState.getVengeanceTargetZ() - player.method_23321();
        // Under 1 block of horizontal distance the direction is unstable, so no marker is drawn.
        if (dx * dx + dz * dz < 1.0D) {
            return;
        }

        // atan2(-dx, dz) follows the game's yaw convention. Example: a target due south (dx 0, dz
        // > 0) gives 0, and due east (dx > 0, dz 0) gives -90, which is 270.
        float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float delta = class_3532.method_15393(targetYaw - playerYaw);
        int x = Math.round(centerX + delta * pixelsPerDegree);
        float scale = VENGEANCE_UI_SCALE;
        int compHeadSize = Math.max(4, Math.round(VENGEANCE_COMPASS_HEAD_SIZE * scale));
        // The marker is skipped once it is more than one head size beyond the band; otherwise it
        // is clamped so the head stays inside left..right.
        if (x < left - compHeadSize || x > right + compHeadSize) {
            return;
        }

        int headX = class_3532.method_15340(x - compHeadSize / 2, left, right - compHeadSize);
        int headY = lineY + Math.max(3, Math.round(5.0F * scale));
        // The backing square is one pixel larger on each side, giving the head a frame.
        context.method_25294(headX - 1, headY - 1, headX + compHeadSize + 1, headY + compHeadSize + 1, 0xCCB62222);
        renderPlayerHead(context, client, McExtremoClientState.getVengeanceTargetUuid(), McExtremoClientState.getVengeanceTargetName(), headX, headY, compHeadSize);
    }

    /**
     * Stacks up to five warning panels under a header. Each panel and the header slide in from the
     * left by their own progress.
     */
    private static void renderIncomingVengeanceHud(class_332 context, class_310 client, class_327 textRenderer,
                                                   int screenWidth, int screenHeight) {
        List<McExtremoClientState.IncomingVengeance> warnings = McExtremoClientState.getIncomingVengeances();
        // With no warnings, nothing is drawn; past this point visibleCount is at least 1, so
        // (visibleCount - 1) * gap is never negative.
        if (warnings.isEmpty()) {
            return;
        }

        int margin = VENGEANCE_PANEL_MARGIN;
        int width = Math.min(INCOMING_VENGEANCE_PANEL_WIDTH, Math.max(156, screenWidth - margin * 2));
        int height = INCOMING_VENGEANCE_PANEL_HEIGHT;
        int gap = INCOMING_VENGEANCE_PANEL_GAP;
        int visibleCount = Math.min(INCOMING_VENGEANCE_MAX_VISIBLE, warnings.size());
        // Example: two warnings give 18 + 4 + 2 * 42 + 1 * 3 = 109 pixels, centred and clamped
        // like the vengeance panel.
        int totalHeight = INCOMING_VENGEANCE_HEADER_HEIGHT + 4 + visibleCount * height + (visibleCount - 1) * gap;
        int minY = Math.min(74, Math.max(4, screenHeight - totalHeight - 4));
        int maxY = Math.max(minY, screenHeight - totalHeight - 34);
        int startY = class_3532.method_15340(screenHeight / 2 - totalHeight / 2, minY, maxY);
        int restX = margin;
        int offLeftX = -width - margin;

        // The header follows the first warning's slide progress, so it enters together with the
        // top panel.
        float headerSlide = warnings.get(0).slideProgress();
        int headerX = Math.round(offLeftX + (restX - offLeftX) * headerSlide);
        // The last argument is how many warnings did not fit; the header shows "+N" only when it
        // is above zero.
        renderIncomingVengeanceHeader(context, textRenderer, headerX, startY, width, warnings.size() - visibleCount);

        for (int index = 0; index < visibleCount; index++) {
            McExtremoClientState.IncomingVengeance warning = warnings.get(index);
            float slide = warning.slideProgress();
            // Progress 0 puts the panel at -width - 8, fully off screen, and 1 puts it at x = 8.
            int x = Math.round(offLeftX + (restX - offLeftX) * slide);
            int y = startY + INCOMING_VENGEANCE_HEADER_HEIGHT + 4 + index * (height + gap);
            renderIncomingVengeancePanel(context, client, textRenderer, warning, x, y, width, height);
        }
    }

    private static void renderIncomingVengeanceHeader(class_332 context, class_327 textRenderer,
                                                      int x, int y, int width, int hiddenCount) {
        int right = x + width;
        int bottom = y + INCOMING_VENGEANCE_HEADER_HEIGHT;
        context.method_25294(x, y, right, bottom, 0x77120E08);
        context.method_25294(x, bottom - 1, right, bottom, 0xAAE2A32B);
        context.method_25294(x, y, x + 3, bottom, 0xFFFFB52C);
        context.method_25294(x + 9, y + 6, x + 15, y + 12, 0xFFFFD449);
        context.method_25303(textRenderer, "TE BUSCAN", x + 20, y + 5, 0xFFF3E7C6);
        if (hiddenCount > 0) {
            String hidden = "+" + hiddenCount;
            context.method_25303(textRenderer, hidden, right - textRenderer.method_1727(hidden) - 7, y + 5, 0xFFFFD449);
        }
    }

    /**
     * Same layout as the vengeance panel, but showing the avenger and prefixing the bonuses with
     * "-" in a muted colour.
     */
    private static void renderIncomingVengeancePanel(class_332 context, class_310 client, class_327 textRenderer,
                                                     McExtremoClientState.IncomingVengeance warning,
                                                     int x, int y, int width, int height) {
        int right = x + width;
        context.method_25294(x, y, right, y + height, 0xAA14100B);
        context.method_25294(x, y, right, y + 1, 0x44FFFFFF);
        context.method_25294(x, y + height - 1, right, y + height, 0x77241008);
        context.method_25294(x, y + 1, x + 4, y + height - 1, 0xFFFFB52C);
        context.method_25294(x + 4, y + height - 2, right, y + height - 1, 0x88D79427);

        int headSize = VENGEANCE_HEAD_SIZE;
        int headX = x + 10;
        int headY = y + 9;
        renderPlayerHead(context, client, warning.avengerUuid(), warning.avengerName(), headX, headY, headSize);

        int dimensionIconX = headX + headSize + 8;
        int dimensionIconY = y + 13;
        renderDimensionIcon(context, warning.avengerDimensionId(), dimensionIconX, dimensionIconY, 16);

        int textX = dimensionIconX + 16 + 7;
        int textRight = right - 8;
        String timer = formatMillis(warning.remainingMillis());
        int timerWidth = textRenderer.method_1727(timer);
        // The name is trimmed to the space before the timer, with a floor of 28 pixels.
        String name = textRenderer.method_27523(warning.avengerName(), Math.max(28, textRight - textX - timerWidth - 8));
        context.method_25303(textRenderer, name, textX, y + 7, 0xFFFFFFFF);
        context.method_25303(textRenderer, timer, textRight - timerWidth, y + 7, 0xFFF0E7D2);

        int itemY = y + 22;
        int itemSize = VENGEANCE_ITEM_SIZE;
        context.method_51445(new class_1799(class_1802.field_8371), textX, itemY);
        context.method_25303(textRenderer, "-" + warning.damageBonusPercent() + "%", textX + itemSize + 3, itemY + 5, 0xFFD58979);

        // The second item is placed like the vengeance panel's, with a 36-pixel reserve instead of
        // 38.
        int shieldX = Math.min(textRight - itemSize - 36, textX + 70);
        context.method_51445(new class_1799(class_1802.field_8255), shieldX, itemY);
        context.method_25303(textRenderer, "-" + warning.defenseBonusPercent() + "%", shieldX + itemSize + 3, itemY + 5, 0xFFD58979);
    }

    /**
     * Only the exact nether id gets the nether icon; every other id, including unknown ones, gets
     * the overworld icon.
     */
    private static void renderDimensionIcon(class_332 context, String dimensionId, int x, int y, int size) {
        if (isNetherDimension(dimensionId)) {
            // The nether texture is 250x432, so it is drawn narrower and taller than the square.
            // Example: size 16 gives 12x18, centred, which shifts it 1 pixel up.
            int drawWidth = Math.max(8, Math.round(size * 0.72F));
            int drawHeight = Math.max(size, Math.round(size * 1.12F));
            int drawX = x + (size - drawWidth) / 2;
            int drawY = y + (size - drawHeight) / 2;
            context.method_25293(NETHER_ICON_TEXTURE, drawX, drawY, drawWidth, drawHeight,
                0.0F, 0.0F, 250, 432, 250, 432);
            return;
        }

        context.method_25293(OVERWORLD_ICON_TEXTURE, x, y, size, size,
            0.0F, 0.0F, 48, 48, 48, 48);
    }

    private static boolean isNetherDimension(String dimensionId) {
        return "minecraft:the_nether".equals(dimensionId);
    }

    /**
     * Draws a logo and a ranking of player rows in a block at the right edge, vertically centred.
     * Rows animate between positions as ranks change.
     */
    private static void renderKillTop(class_332 context, class_310 client, class_327 textRenderer) {
        if (!McExtremoClientState.isKillTopEnabled()) {
            return;
        }
        List<McExtremoClientState.KillRenderEntry> entries = McExtremoClientState.getKillRenderEntries();

        final int panelNameWidth = 110;
        final int panelHeight = 16;
        final int panelNumberWidth = 28;
        final int headSize = 12;
        final int rowSpacing = panelHeight + 3;
        final int logoWidth = 140;
        // The logo keeps its 650:300 source ratio: round(140 * 300 / 650) = round(64.6) = 65.
        final int logoHeight = Math.round(logoWidth * 300.0F / 650.0F);

        int blockWidth = Math.max(logoWidth, panelNameWidth + 2 + panelNumberWidth);
        int rows = 0;
        // The row count is one past the largest target index among entries that are not leaving,
        // so rows sliding out do not grow the block.
        for (McExtremoClientState.KillRenderEntry e : entries) {
            if (!e.leaving()) rows = Math.max(rows, e.targetIndex() + 1);
        }
        int totalHeight = logoHeight + (rows > 0 ? 4 + rows * rowSpacing : 0);

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        final int rx = 6;
        int bx = screenWidth - blockWidth - rx;
        // The block is centred vertically but never placed above y = 4.
        int by = Math.max(4, (screenHeight - totalHeight) / 2);

        int logoX = bx + (blockWidth - logoWidth) / 2;
        context.method_25293(KILLTOP_LOGO_TEXTURE, logoX, by, logoWidth, logoHeight,
            0.0F, 0.0F, 650, 300, 650, 300);

        int rowsTop = by + logoHeight + 4;
        int offRightX = screenWidth + 10;
        long now = System.currentTimeMillis();
        // The duration is forced to at least 1 ms so the division below cannot be by zero.
        long animMillis = Math.max(1L, McExtremoClientState.getKillTopAnimMillis());

        for (McExtremoClientState.KillRenderEntry e : entries) {
            // t is the clamped fraction of the animation already elapsed, measured from each
            // entry's own start time.
            float t = Math.min(1f, Math.max(0f, (float) (now - e.animStart()) / animMillis));
            // ease-out cúbico
            float p = 1f - (1f - t) * (1f - t) * (1f - t);
            int targetY = rowsTop + e.targetIndex() * rowSpacing;
            int fromY = rowsTop + e.fromIndex() * rowSpacing;
            int y;
            int x;
            // Entering rows slide in from the right at their new row, leaving rows slide out from
            // their old row, and other rows glide vertically from their old index to their new
            // one.
            if (e.entering()) {
                y = targetY;
                x = Math.round(offRightX + (bx - offRightX) * p);
            } else if (e.leaving()) {
                y = fromY;
                x = Math.round(bx + (offRightX - bx) * p);
            } else {
                y = Math.round(fromY + (targetY - fromY) * p);
                x = bx;
            }

            // Panel de nombre
            context.method_25293(PANEL_NAME_TEXTURE, x, y, panelNameWidth, panelHeight,
                0.0F, 0.0F, 94, 14, 94, 14);
            // Cabeza dentro del panel izquierdo
            renderPlayerHead(context, client, e.uuid(), e.name(), x + 2, y + 2, headSize);
            int textX = x + 2 + headSize + 2;
            // The name gets the panel width minus the head area and 3 pixels, and never less than
            // 10 pixels.
            int textMaxWidth = Math.max(10, panelNameWidth - (textX - x) - 3);
            String clippedName = textRenderer.method_27523(e.name(), textMaxWidth);
            context.method_25303(textRenderer, clippedName, textX, y + 4, 0xFFFFFF);

            // Panel numérico
            int numberX = x + panelNameWidth + 2; // ligeramente separado
            context.method_25293(PANEL_NUMBER_TEXTURE, numberX, y, panelNumberWidth, panelHeight,
                0.0F, 0.0F, 24, 14, 24, 14);
            String killsText = Integer.toString(e.kills());
            int kw = textRenderer.method_1727(killsText);
            // The kill count is centred inside the number panel.
            int cx = numberX + (panelNumberWidth - kw) / 2;
            context.method_25303(textRenderer, killsText, cx, y + 4, 0xFFFFFF);
        }
    }

    /**
     * Example: 3725 seconds gives 01:02:05; hours are not wrapped, so 100 hours prints as 100.
     */
    private static String formatCountdown(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The level is clamped first, and any value other than the three named ones gets the default
     * texture.
     */
    private static class_2960 getDangerLevelTexture(int level) {
        return switch (McExtremoDangerLevel.clamp(level)) {
            case McExtremoDangerLevel.YELLOW -> LEVEL_YELLOW_TEXTURE;
            case McExtremoDangerLevel.ORANGE -> LEVEL_ORANGE_TEXTURE;
            case McExtremoDangerLevel.RED -> LEVEL_RED_TEXTURE;
            default -> LEVEL_ONE_TEXTURE;
        };
    }

    /**
     * Centring uses integer division of the text width, so odd widths sit half a pixel left.
     */
    private static void drawCenteredText(class_332 context, class_327 textRenderer, String text, int centerX, int y, int color) {
        context.method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /**
     * Example: 125,400 ms gives 2:05; negative input prints 0:00, and minutes are not split into
     * hours.
     */
    private static String formatMillis(long millis) {
        long totalSeconds = Math.max(0L, millis / 1000L);
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        return minutes + ":" + (seconds < 10L ? "0" : "") + seconds;
    }

    private static void renderPvpTransitionOverlay(class_332 context, class_310 client) {
        if (!McExtremoClientState.isPvpTransitionOverlayVisible()) {
            return;
        }

        // TRANSITION_DEACTIVATED selects the "off" animation. Every other value shows "on".
        GifAnimation animation = McExtremoClientState.getPvpTransitionOverlayType() == PvpStatePayload.TRANSITION_DEACTIVATED ? PVP_OFF_GIF : PVP_ON_GIF;
        // A null frame means there is nothing to show for this time, so the overlay is skipped.
        GifAnimation.Frame frame = animation.frameAt(McExtremoClientState.getPvpTransitionOverlayElapsedMillis());
        if (frame == null) {
            return;
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        // The square is half the smaller screen side, clamped to 120..260. Example: 427x240 gives
        // min(260, 120) = 120.
        int size = Math.max(120, Math.min(260, Math.min(screenWidth, screenHeight) / 2));
        int x = (screenWidth - size) / 2;
        int y = (screenHeight - size) / 2;

        context.method_25293(frame.textureId(), x, y, size, size,
            0.0F, 0.0F, frame.width(), frame.height(), frame.width(), frame.height());
    }

    /**
     * While the GIF window is open, the difficulty-change GIF is drawn centred; the sound and chat
     * message are sent when the state says they are due.
     */
    private static void renderAnnouncement(class_332 context, class_310 client, class_327 textRenderer,
                                           int screenWidth, int screenHeight) {
        if (!McExtremoClientState.isAnnouncementVisible()) {
            return;
        }

        // The GIF's duration, at least 1 ms, is passed to the state so it can time the GIF window
        // and the notification.
        long introDurationMillis = Math.max(1L, DIFFICULTY_CHANGE_GIF.durationMillis());
        if (McExtremoClientState.isAnnouncementGifVisible(introDurationMillis)) {
            // Elapsed time is counted from after the configured delay, so the GIF starts at its
            // first frame once the delay ends.
            long gifElapsedMillis = McExtremoClientState.getAnnouncementElapsedMillis()
                - McExtremoClientState.getAnnouncementGifDelayMillis();
            GifAnimation.Frame frame = DIFFICULTY_CHANGE_GIF.frameAtOnce(gifElapsedMillis);
            if (frame == null) {
                // This return also skips the sound check below for this frame, so a null frame
                // delays the notification to a later frame.
                return;
            }

            int size = Math.max(120, Math.min(260, Math.min(screenWidth, screenHeight) / 2));
            int x = (screenWidth - size) / 2;
            int y = (screenHeight - size) / 2;

            context.method_25293(frame.textureId(), x, y, size, size,
                0.0F, 0.0F, frame.width(), frame.height(), frame.width(), frame.height());
        }

        if (McExtremoClientState.consumeAnnouncementNotificationSound(introDurationMillis)) {
            // The sound plays through the game's sound manager with pitch and volume 1, and the
            // chat line is added to the HUD chat.
            client.method_1483().method_4873(class_1109.method_4757(McExtremoSounds.NOTIFICATION, 1.0F, 1.0F));
            client.field_1705.method_1743().method_1812(createAnnouncementChatMessage());
        }
    }

    private static class_2561 createAnnouncementChatMessage() {
        // The mask drops the alpha byte, so the text colour uses only the RGB part of the stored
        // value.
        int color = McExtremoClientState.getAnnouncementColor() & 0x00FFFFFF;
        String text = "▶ " + McExtremoClientState.getAnnouncementTitle()
            + ":\n\n" + McExtremoClientState.getAnnouncementMessage();
        return class_2561.method_43470(text)
            .method_27694(style -> style.method_36139(color));
    }

    /**
     * Shows the life-lost GIF above the screen centre, adding the victim's name and a caption
     * unless the local player is the victim.
     */
    private static void renderDeathOverlay(class_332 context, class_310 client, class_327 textRenderer) {
        if (!McExtremoClientState.isDeathOverlayVisible()) {
            return;
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int size = Math.max(150, Math.min(280, Math.min(screenWidth, screenHeight) / 2));
        int x = (screenWidth - size) / 2;
        // The GIF is lifted 42 pixels above centre, but never above y = 24, leaving room for the
        // caption.
        int y = Math.max(24, (screenHeight - size) / 2 - 42);
        GifAnimation.Frame frame = VIDA_PERDIDA_GIF.frameAt(McExtremoClientState.getDeathOverlayElapsedMillis());
        if (frame == null) {
            return;
        }

        context.method_25293(frame.textureId(), x, y, size, size,
            0.0F, 0.0F, frame.width(), frame.height(), frame.width(), frame.height());

        // The caption is only shown to other players; the victim sees the GIF alone.
        if (client.field_1724 != null && client.field_1724.method_5667().equals(McExtremoClientState.getDeathOverlayVictimUuid())) {
            return;
        }

        String victimName = McExtremoClientState.getDeathOverlayVictimName();
        // The two caption lines sit over the lower part of the GIF: 24 and 12 pixels above its
        // bottom edge.
        int textY = y + size - 24;
        drawCenteredText(context, textRenderer, victimName, screenWidth / 2, textY, 0xFFF35A);
        drawCenteredText(context, textRenderer, "Há Perdido Una Vida!", screenWidth / 2, textY + 12, 0xFFF35A);
    }

    private static void renderSlotLostOverlay(class_332 context, class_310 client, class_327 textRenderer) {
        if (!McExtremoClientState.isSlotLostOverlayVisible()) {
            return;
        }

        // Unlike the life-lost overlay, the frame is fetched before any layout, and this GIF uses
        // frameAtOnce.
        GifAnimation.Frame frame = SLOT_PERDIDO_GIF.frameAtOnce(McExtremoClientState.getSlotLostOverlayElapsedMillis());
        if (frame == null) {
            return;
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int size = Math.max(150, Math.min(280, Math.min(screenWidth, screenHeight) / 2));
        int x = (screenWidth - size) / 2;
        int y = Math.max(24, (screenHeight - size) / 2 - 42);

        context.method_25293(frame.textureId(), x, y, size, size,
            0.0F, 0.0F, frame.width(), frame.height(), frame.width(), frame.height());

        if (client.field_1724 != null && client.field_1724.method_5667().equals(McExtremoClientState.getSlotLostOverlayVictimUuid())) {
            return;
        }

        String victimName = McExtremoClientState.getSlotLostOverlayVictimName();
        int textY = y + size - 24;
        drawCenteredText(context, textRenderer, "El jugador " + victimName, screenWidth / 2, textY, 0xFF6A6A);
        drawCenteredText(context, textRenderer, "perdio un slot de vida", screenWidth / 2, textY + 12, 0xFF6A6A);
    }

    /**
     * Shows the eliminated GIF centred and fitted to its own aspect ratio inside a square, with
     * the same victim-only caption rule.
     */
    private static void renderEliminatedOverlay(class_332 context, class_310 client, class_327 textRenderer) {
        if (!McExtremoClientState.isEliminatedOverlayVisible()) {
            return;
        }

        GifAnimation.Frame frame = ELIMINADO_GIF.frameAtOnce(McExtremoClientState.getEliminatedOverlayElapsedMillis());
        if (frame == null) {
            return;
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        // The square is two thirds of the smaller screen side, clamped to 150..320. Example:
        // 427x240 gives 160.
        int maxSize = Math.max(150, Math.min(320, Math.min(screenWidth, screenHeight) * 2 / 3));
        // Height is floored at 1 to avoid dividing by zero. Example: a 400x200 frame has aspect 2,
        // so it is drawn 160x80.
        float aspect = (float) frame.width() / Math.max(1, frame.height());
        int drawWidth = aspect >= 1.0F ? maxSize : Math.round(maxSize * aspect);
        int drawHeight = aspect >= 1.0F ? Math.round(maxSize / aspect) : maxSize;
        int x = (screenWidth - drawWidth) / 2;
        int y = (screenHeight - drawHeight) / 2;

        context.method_25293(frame.textureId(), x, y, drawWidth, drawHeight,
            0.0F, 0.0F, frame.width(), frame.height(), frame.width(), frame.height());

        if (client.field_1724 != null && client.field_1724.method_5667().equals(McExtremoClientState.getEliminatedOverlayVictimUuid())) {
            return;
        }

        int textY = y + drawHeight - 24;
        drawCenteredText(context, textRenderer, McExtremoClientState.getEliminatedOverlayVictimName(), screenWidth / 2, textY, 0xFF5555);
        drawCenteredText(context, textRenderer, "Ha Perdido Todas Sus Vidas!", screenWidth / 2, textY + 12, 0xFF5555);
    }

    /**
     * Stacks notifications downward from the top-right corner. Each card is built at full size
     * inside a translated and scaled matrix.
     */
    private static void renderDeathNotifications(class_332 context, class_310 client, class_327 textRenderer) {
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        float scale = getDeathNotificationScale(screenWidth, screenHeight);
        int y = DEATH_NOTIFICATION_MARGIN;
        long duration = McExtremoClientState.getDeathNotificationDurationMillis();
        // Cards slide in during their first 250 ms and out during their last 250 ms of the given
        // duration.
        final int animMillis = 250;

        for (McExtremoClientState.DeathNotification notification : McExtremoClientState.getDeathNotifications()) {
            DeathNotificationPayload payload = notification.payload();
            int width = killFeedWidth(textRenderer, payload);
            int height = killFeedHeight(payload);
            // Layout uses scaled sizes for placement and stacking, while drawing inside the matrix
            // uses the unscaled width and height.
            int visualWidth = Math.round(width * scale);
            int visualHeight = Math.round(height * scale);
            long age = notification.ageMillis();

            int restX = screenWidth - visualWidth - DEATH_NOTIFICATION_MARGIN;
            int offRightX = screenWidth + DEATH_NOTIFICATION_MARGIN;
            int x;
            if (age < animMillis) {
                float t = (float) age / animMillis;
                // The slide-in eases out as 1 - (1 - t)^2. Example: 125 ms gives t = 0.5 and p =
                // 0.75, so the card has covered three quarters of the way in.
                float p = 1f - (1f - t) * (1f - t);
                x = Math.round(offRightX + (restX - offRightX) * p);
            } else if (age > duration - animMillis) {
                float t = (float) (age - (duration - animMillis)) / animMillis;
                float p = t * t;
                x = Math.round(restX + (offRightX - restX) * p);
            } else {
                x = restX;
            }
            context.method_51448().method_22903();
            // Translating first and then scaling lets the card draw at (0, 0) in its own unscaled
            // space.
            context.method_51448().method_46416(x, y, 0.0F);
            context.method_51448().method_22905(scale, scale, 1.0F);
            renderDeathNotification(context, client, textRenderer, payload, 0, 0, width, height);
            context.method_51448().method_22909();
            // The next card goes 4 screen pixels below this one's scaled height.
            y += visualHeight + 4;
        }
    }

    /**
     * Takes the smaller of width / 900 and height / 500, clamped to 0.62..1.0. Example: 427x240
     * gives about 0.474, so the scale is 0.62.
     */
    private static float getDeathNotificationScale(int screenWidth, int screenHeight) {
        float widthScale = screenWidth / 900.0F;
        float heightScale = screenHeight / 500.0F;
        return class_3532.method_15363(Math.min(widthScale, heightScale), 0.62F, 1.0F);
    }

    /**
     * Cards are 22 pixels for one line, or 38 when an assist row is added below it. Elimination
     * cards never get the assist row.
     */
    private static int killFeedHeight(DeathNotificationPayload payload) {
        if (isEliminationNotification(payload)) {
            return 22;
        }

        return payload.assists().isEmpty() ? 22 : 38;
    }

    /**
     * Must add up the same pieces, in the same order, that renderDeathNotification draws; any
     * change to one needs the same change in the other, or cards clip or leave gaps.
     */
    private static int killFeedWidth(class_327 textRenderer, DeathNotificationPayload payload) {
        int width = KILLFEED_PAD;
        if (isEliminationNotification(payload)) {
            width += KILLFEED_ICON + KILLFEED_GAP;
            width += trimmedWidth(textRenderer, payload.victimName()) + KILLFEED_GAP;
            width += textRenderer.method_1727(KILLFEED_ELIMINATED_ACTION);
            width += KILLFEED_PAD;
            return width;
        }

        if (!payload.killerName().isEmpty()) {
            width += KILLFEED_ICON + KILLFEED_GAP;
            width += trimmedWidth(textRenderer, payload.killerName()) + KILLFEED_GAP;
            // The weapon icon is counted only for CAUSE_PLAYER with a non-empty item id, matching
            // the condition where it is drawn.
            if (payload.causeType() == DeathNotificationPayload.CAUSE_PLAYER
                && !payload.primaryItemId().isEmpty()) {
                width += KILLFEED_ICON + KILLFEED_GAP;
            }
            width += textRenderer.method_1727(KILLFEED_ACTION) + KILLFEED_GAP;
            width += KILLFEED_ICON + KILLFEED_GAP;
            width += trimmedWidth(textRenderer, payload.victimName());
        } else {
            width += KILLFEED_ICON + KILLFEED_GAP;
            width += KILLFEED_ICON + KILLFEED_GAP;
            width += trimmedWidth(textRenderer, payload.victimName()) + KILLFEED_GAP;
            width += textRenderer.method_1727(payload.actionText());
        }

        width += KILLFEED_PAD;
        // The assist row can be wider than the main line; the card takes whichever is larger.
        if (!payload.assists().isEmpty()) {
            int assistsWidth = KILLFEED_PAD + textRenderer.method_1727("Asistieron") + KILLFEED_PAD
                + payload.assists().size() * (KILLFEED_ICON + 3) + KILLFEED_PAD;
            return Math.max(width, assistsWidth);
        }
        return width;
    }

    /**
     * Any payload whose lives value is zero or below is treated as an elimination card, whatever
     * its cause.
     */
    private static boolean isEliminationNotification(DeathNotificationPayload payload) {
        return payload.lives() <= 0;
    }

    /**
     * Measures the name after trimming to 80 pixels, the same width the drawing code uses.
     */
    private static int trimmedWidth(class_327 textRenderer, String text) {
        return textRenderer.method_1727(textRenderer.method_27523(text, KILLFEED_NAME_MAX));
    }

    /**
     * Draws one card's background, then a main line laid out left to right by moving cursorX, then
     * an optional assist row.
     */
    private static void renderDeathNotification(class_332 context, class_310 client, class_327 textRenderer,
                                                DeathNotificationPayload payload, int x, int y, int width, int height) {
        context.method_25294(x, y, x + width, y + height, 0xBB090B10);
        context.method_25294(x, y, x + width, y + 1, 0x44FFFFFF);
        context.method_25294(x, y + height - 1, x + width, y + height, 0x33000000);

        // Icons sit at y + 3 and text at y + 7, so 16-pixel icons and text share a centre line on
        // the 22-pixel row.
        int iconY = y + 3;
        int textY = y + 7;
        int cursorX = x + KILLFEED_PAD;

        if (isEliminationNotification(payload)) {
            renderPlayerHead(context, client, payload.victimUuid(), payload.victimName(), cursorX, iconY, KILLFEED_ICON);
            cursorX += KILLFEED_ICON + KILLFEED_GAP;

            // An elimination card shows only the victim head, name and fixed text, and returns
            // before any assist row is drawn.
            String victimName = textRenderer.method_27523(payload.victimName(), KILLFEED_NAME_MAX);
            context.method_25303(textRenderer, victimName, cursorX, textY, 0xFF5555);
            cursorX += textRenderer.method_1727(victimName) + KILLFEED_GAP;
            context.method_25303(textRenderer, KILLFEED_ELIMINATED_ACTION, cursorX, textY, 0xE7E7E7);
            return;
        }

        if (!payload.killerName().isEmpty()) {
            // CAUSE_MOB shows a spawn egg for the killer's entity type instead of a player
            // head. If no egg exists, the icon slot is left blank but still reserved.
            if (payload.causeType() == DeathNotificationPayload.CAUSE_MOB) {
                renderMobEgg(context, payload.entityTypeId(), cursorX, iconY);
            } else {
                renderPlayerHead(context, client, payload.killerUuid(), payload.killerName(), cursorX, iconY, KILLFEED_ICON);
            }
            cursorX += KILLFEED_ICON + KILLFEED_GAP;

            String killerName = textRenderer.method_27523(payload.killerName(), KILLFEED_NAME_MAX);
            context.method_25303(textRenderer, killerName, cursorX, textY, 0xFFFFFF);
            cursorX += textRenderer.method_1727(killerName) + KILLFEED_GAP;

            // The weapon icon is drawn only for player kills with an item id, matching the width
            // rule in killFeedWidth.
            if (payload.causeType() == DeathNotificationPayload.CAUSE_PLAYER && !payload.primaryItemId().isEmpty()) {
                renderItemIcon(context, payload.primaryItemId(), cursorX, iconY);
                cursorX += KILLFEED_ICON + KILLFEED_GAP;
            }

            context.method_25303(textRenderer, KILLFEED_ACTION, cursorX, textY, 0xE7E7E7);
            cursorX += textRenderer.method_1727(KILLFEED_ACTION) + KILLFEED_GAP;

            renderPlayerHead(context, client, payload.victimUuid(), payload.victimName(), cursorX, iconY, KILLFEED_ICON);
            cursorX += KILLFEED_ICON + KILLFEED_GAP;

            String victimName = textRenderer.method_27523(payload.victimName(), KILLFEED_NAME_MAX);
            context.method_25303(textRenderer, victimName, cursorX, textY, 0xFF5555);
        } else {
            // With no item id, the fallback item's registry id is used, so a cause icon is still
            // tried.
            String causeItem = payload.primaryItemId().isEmpty()
                ? class_7923.field_41178.method_10221(class_1802.field_8077).toString()
                : payload.primaryItemId();
            renderItemIcon(context, causeItem, cursorX, iconY);
            cursorX += KILLFEED_ICON + KILLFEED_GAP;

            renderPlayerHead(context, client, payload.victimUuid(), payload.victimName(), cursorX, iconY, KILLFEED_ICON);
            cursorX += KILLFEED_ICON + KILLFEED_GAP;

            String victimName = textRenderer.method_27523(payload.victimName(), KILLFEED_NAME_MAX);
            context.method_25303(textRenderer, victimName, cursorX, textY, 0xFF5555);
            cursorX += textRenderer.method_1727(victimName) + KILLFEED_GAP;
            context.method_25303(textRenderer, payload.actionText(), cursorX, textY, 0xE7E7E7);
        }

        if (!payload.assists().isEmpty()) {
            int assistX = x + KILLFEED_PAD;
            // The assist row starts at y + 23, below the 22-pixel main line; heads are raised 4
            // pixels to sit with the text.
            int assistY = y + 23;
            int right = x + width - KILLFEED_PAD;
            assistX = drawTextSegment(context, textRenderer, "Asistieron", assistX, assistY, 0xE7E7E7, right)
                + KILLFEED_PAD;
            for (DeathNotificationPayload.Assist assist : payload.assists()) {
                // Heads that would cross the right padding are dropped, so the row never draws
                // past the card.
                if (assistX + KILLFEED_ICON > right) {
                    break;
                }
                renderPlayerHead(context, client, assist.uuid(), assist.name(), assistX, assistY - 4, KILLFEED_ICON);
                assistX += KILLFEED_ICON + 3;
            }
        }
    }

    /**
     * Draws text trimmed to end at maxRight and returns the x just after it. With no room or empty
     * text it draws nothing and returns x unchanged.
     */
    private static int drawTextSegment(class_332 context, class_327 textRenderer, String text, int x, int y,
                                       int color, int maxRight) {
        int availableWidth = Math.max(0, maxRight - x);
        if (availableWidth <= 0 || text.isEmpty()) {
            return x;
        }
        String visibleText = textRenderer.method_27523(text, availableWidth);
        context.method_25303(textRenderer, visibleText, x, y, color);
        return x + textRenderer.method_1727(visibleText);
    }

    /**
     * Draws a listed player's face from their skin, falling back to an initial on a square when
     * there is no connection or no list entry for the UUID.
     */
    private static void renderPlayerHead(class_332 context, class_310 client, UUID playerUuid, String fallbackName,
                                         int x, int y, int size) {
        if (client.method_1562() == null) {
            renderFallbackHead(context, fallbackName, x, y, size);
            return;
        }

        class_640 entry = client.method_1562().method_2871(playerUuid);
        if (entry == null) {
            renderFallbackHead(context, fallbackName, x, y, size);
            return;
        }

        class_8685 skinTextures = entry.method_52810();
        class_2960 skin = skinTextures.comp_1626();
        // These draws cover the 8x8 face at (8, 8) and then the hat layer at (40, 8) of the 64x64
        // skin, both scaled to size, so the hat overlays the face.
        context.method_25293(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
        context.method_25293(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
    }

    /**
     * Shows the name's first character uppercased, or "?" for an empty name, roughly centred by
     * fixed offsets for a single glyph.
     */
    private static void renderFallbackHead(class_332 context, String name, int x, int y, int size) {
        context.method_25294(x, y, x + size, y + size, 0xFFB98D61);
        String initial = name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        context.method_25303(class_310.method_1551().field_1772, initial,
            x + size / 2 - 3, y + size / 2 - 4, 0xFFFFFF);
    }

    /**
     * Returns false for an unparsable id or an entity type with no spawn egg; on false nothing is
     * drawn, but the caller's cursor still advances.
     */
    private static boolean renderMobEgg(class_332 context, String entityTypeId, int x, int y) {
        class_2960 id = class_2960.method_12829(entityTypeId);
        if (id == null) {
            return false;
        }
        class_1299<?> entityType = class_7923.field_41177.method_10223(id);
        class_1826 spawnEggItem = class_1826.method_8019(entityType);
        if (spawnEggItem != null) {
            context.method_51445(new class_1799(spawnEggItem), x, y);
            return true;
        } else {
            return false;
        }
    }

    /**
     * An unparsable id, or a registry lookup that yields the empty item, draws nothing and returns
     * false.
     */
    private static boolean renderItemIcon(class_332 context, String itemId, int x, int y) {
        class_2960 id = class_2960.method_12829(itemId);
        if (id == null) {
            return false;
        }

        class_1792 item = class_7923.field_41178.method_10223(id);
        if (item == class_1802.field_8162) {
            return false;
        }

        context.method_51445(new class_1799(item), x, y);
        return true;
    }

    /**
     * A compass label and the yaw in degrees it is drawn at.
     */
    private record CompassPoint(String label, float yaw) {
    }
}
