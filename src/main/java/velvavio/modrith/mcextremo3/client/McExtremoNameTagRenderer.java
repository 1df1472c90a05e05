/*
 * Draws a custom floating label over a player: a five-slot heart row with a danger-level icon
 * beside it, the name, an optional red-level countdown and a rounded health value. render culls
 * far players, finds the label attachment point, translates the matrix stack there and hands off
 * to renderAtCurrentAnchor. Callers that have already positioned the stack can call
 * renderAtCurrentAnchor directly. Lives, maximum lives, danger level and remaining seconds are
 * read from McExtremoClientState, keyed by the player's method_5667 value. Every text line goes
 * through drawText, which lays a faint pass under an opaque one when the label may show through
 * walls.
 */
package velvavio.modrith.mcextremo3.client;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_742;
import net.minecraft.class_898;
import net.minecraft.class_9064;

import org.joml.Matrix4f;

import velvavio.modrith.mcextremo3.state.McExtremoDangerLevel;

public final class McExtremoNameTagRenderer {
	private static final class_2960 HEART_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/extremo_heart.png");
	private static final class_2960 GRAY_HEART_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/extremo_heart_gray.png");
	private static final class_2960 BROKEN_HEART_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/cora_roto.png");
	private static final class_2960 LEVEL_NEUTRAL_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/blanco.png");
	private static final class_2960 LEVEL_YELLOW_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/amarillo.png");
	private static final class_2960 LEVEL_ORANGE_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/naranja.png");
	private static final class_2960 LEVEL_RED_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/rojo.png");

	private static final int HEART_WIDTH = 9;
	private static final int HEART_HEIGHT = 9;
	private static final int HEART_GAP = 1;
	/**
	 * Y offsets are in label units after the 0.025 scale with a flipped Y axis, so smaller values
	 * sit higher: heart row at -15, name at -3, timer at 5, health at 8 (or 15 below a timer).
	 */
	private static final int HEART_ROW_Y = -15;
	private static final int NAME_Y = -3;
	private static final int HEALTH_Y = 8;
	private static final int RED_TIMER_Y = 5;
	private static final int HEALTH_WITH_RED_TIMER_Y = 15;
	private static final int DANGER_ICON_SIZE = 11;
	private static final int DANGER_ICON_GAP = 1;
	private static final int DANGER_ICON_Y = -16;
	/**
	 * Added in world units to the attachment point's height, lifting the whole label 0.9 blocks.
	 */
	private static final double NAME_TAG_VERTICAL_OFFSET = 0.9D;

	private McExtremoNameTagRenderer() {
	}

	public static void render(
		class_742 player,
		class_2561 name,
		class_4587 matrices,
		class_4597 vertexConsumers,
		int light,
		float tickDelta,
		class_898 dispatcher,
		class_327 textRenderer
	) {
		// 4096 is 64 squared, so no label is drawn for players farther than 64 blocks from the
		// camera.
		if (dispatcher.method_23168(player) > 4096.0D) {
			return;
		}

		// The attachment lookup is made with a value interpolated by tickDelta; a null result
		// means there is no anchor, and nothing is drawn.
		class_243 labelPosition = player.method_56072().method_55675(class_9064.field_47745, 0, player.method_5705(tickDelta));
		if (labelPosition == null) {
			return;
		}

		// The push and pop pair keeps the translation from leaking into whatever the caller
		// renders next.
		matrices.method_22903();
		matrices.method_22904(labelPosition.field_1352, labelPosition.field_1351 + NAME_TAG_VERTICAL_OFFSET, labelPosition.field_1350);
		renderAtCurrentAnchor(player, name, matrices, vertexConsumers, light, dispatcher, textRenderer);
		matrices.method_22909();
	}

	/**
	 * Expects the matrix stack to already sit at the label anchor; it rotates to the camera,
	 * scales and draws every part, then restores the stack.
	 */
	public static void renderAtCurrentAnchor(
		class_742 player,
		class_2561 name,
		class_4587 matrices,
		class_4597 vertexConsumers,
		int light,
		class_898 dispatcher,
		class_327 textRenderer
	) {
		// When the method_21751 flag is set, the text is drawn only with the normal layer, so
		// walls hide it.
		boolean visibleThroughWalls = !player.method_21751();
		matrices.method_22903();
		matrices.method_22907(dispatcher.method_24197());
		// 0.025 turns text pixels into world units; the negative Y makes text read upright, with
		// positive Y pointing down.
		matrices.method_22905(0.025F, -0.025F, 0.025F);
		Matrix4f matrix = matrices.method_23760().method_23761();
		// The background opacity option (default 0.25) times 255 becomes the alpha byte: 0.25
		// gives 63, which is 0x3F000000.
		int backgroundColor = (int)(class_310.method_1551().field_1690.method_19343(0.25F) * 255.0F) << 24;

		String redTimer = getRedTimer(player);
		// Heart row and danger icon always use full-bright light (0xF000F0), so they stay readable
		// in the dark whatever the passed light is.
		renderHeartRow(player, matrices, vertexConsumers, 0xF000F0);
		renderDangerIcon(player, matrices, vertexConsumers, 0xF000F0);
		// The name uses the caller's light, so it follows the scene lighting, unlike the other
		// lines.
		drawCenteredText(textRenderer, name, NAME_Y, 0xFFFFFF, backgroundColor, visibleThroughWalls, matrix, vertexConsumers, light);
		if (!redTimer.isEmpty()) {
			drawCenteredText(textRenderer, redTimer, RED_TIMER_Y, McExtremoDangerLevel.textColor(McExtremoDangerLevel.RED), backgroundColor, visibleThroughWalls, matrix, vertexConsumers, 0xF000F0);
		}
		// Health is rounded up before display: 7.2 becomes ceil 8.0, which shows as "❤ 8".
		drawCenteredText(
			textRenderer,
			"❤ " + Math.round(Math.ceil(player.method_6032())),
			redTimer.isEmpty() ? HEALTH_Y : HEALTH_WITH_RED_TIMER_Y,
			0xFF5555,
			backgroundColor,
			visibleThroughWalls,
			matrix,
			vertexConsumers,
			0xF000F0
		);
		matrices.method_22909();
	}

	/**
	 * Fills five slots in order: full hearts for current lives, gray hearts up to the maximum,
	 * broken hearts after that. The maximum is clamped to 0..5 and lives to 0..maximum. With
	 * maximum 3 and lives 2, slots 0 and 1 are full, slot 2 is gray, and slots 3 and 4 are broken.
	 */
	private static void renderHeartRow(class_742 player, class_4587 matrices, class_4597 vertexConsumers, int light) {
		int slots = 5;
		int recoverableMax = Math.max(0, Math.min(slots, McExtremoClientState.getDisplayedMaxLives(player.method_5667())));
		int lives = Math.max(0, Math.min(recoverableMax, McExtremoClientState.getDisplayedLives(player.method_5667())));
		// 5 × 9 + 4 × 1 = 49 units wide; -49 / 2 truncates to -24, so the row spans -24 to 25.
		int totalWidth = slots * HEART_WIDTH + (slots - 1) * HEART_GAP;
		int startX = -totalWidth / 2;

		for (int index = 0; index < slots; index++) {
			class_2960 texture;
			if (index < lives) {
				texture = HEART_TEXTURE;
			} else if (index < recoverableMax) {
				texture = GRAY_HEART_TEXTURE;
			} else {
				texture = BROKEN_HEART_TEXTURE;
			}

			int x = startX + index * (HEART_WIDTH + HEART_GAP);
			drawTexture(matrices, vertexConsumers, texture, x, HEART_ROW_Y, HEART_WIDTH, HEART_HEIGHT, light);
		}
	}

	private static void renderDangerIcon(class_742 player, class_4587 matrices, class_4597 vertexConsumers, int light) {
		int level = McExtremoClientState.getDangerLevel(player.method_5667());
		int slots = 5;
		int heartRowWidth = slots * HEART_WIDTH + (slots - 1) * HEART_GAP;
		// 49 / 2 + 1 = 25, which places the icon at the right edge of the heart row.
		int iconX = heartRowWidth / 2 + DANGER_ICON_GAP;
		drawTexture(matrices, vertexConsumers, getDangerLevelTexture(level), iconX, DANGER_ICON_Y, DANGER_ICON_SIZE, DANGER_ICON_SIZE, light);
	}

	private static String getRedTimer(class_742 player) {
		int level = McExtremoClientState.getDangerLevel(player.method_5667());
		int remainingSeconds = McExtremoClientState.getRedRemainingSeconds(player.method_5667());
		// The countdown is shown only at danger level RED with time left; an empty string tells the
		// caller to keep the health line at its normal position.
		if (level == McExtremoDangerLevel.RED && remainingSeconds > 0) {
			return formatCountdown(remainingSeconds);
		}
		return "";
	}

	private static class_2960 getDangerLevelTexture(int level) {
		// Clamping first maps an out-of-range level into the known range; any level other than
		// yellow, orange or red gets the neutral texture.
		return switch (McExtremoDangerLevel.clamp(level)) {
			case McExtremoDangerLevel.YELLOW -> LEVEL_YELLOW_TEXTURE;
			case McExtremoDangerLevel.ORANGE -> LEVEL_ORANGE_TEXTURE;
			case McExtremoDangerLevel.RED -> LEVEL_RED_TEXTURE;
			default -> LEVEL_NEUTRAL_TEXTURE;
		};
	}

	private static String formatCountdown(int totalSeconds) {
		// 3725 seconds gives 1 h, 2 min, 5 s and formats as "01:02:05". Hours are not capped, so
		// past 99 hours the first field gets wider.
		int hours = totalSeconds / 3600;
		int minutes = (totalSeconds % 3600) / 60;
		int seconds = totalSeconds % 60;
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}

	private static void drawCenteredText(
		class_327 textRenderer,
		class_2561 text,
		int y,
		int color,
		int backgroundColor,
		boolean visibleThroughWalls,
		Matrix4f matrix,
		class_4597 vertexConsumers,
		int light
	) {
		// A negative half-width offset centers the text on x = 0, which is the label's middle.
		float x = -textRenderer.method_27525(text) / 2.0F;
		drawText(textRenderer, text, x, y, color, backgroundColor, visibleThroughWalls, matrix, vertexConsumers, light);
	}

	private static void drawCenteredText(
		class_327 textRenderer,
		String text,
		int y,
		int color,
		int backgroundColor,
		boolean visibleThroughWalls,
		Matrix4f matrix,
		class_4597 vertexConsumers,
		int light
	) {
		float x = -textRenderer.method_1727(text) / 2.0F;
		drawText(textRenderer, text, x, y, color, backgroundColor, visibleThroughWalls, matrix, vertexConsumers, light);
	}

	private static void drawText(
		class_327 textRenderer,
		class_2561 text,
		float x,
		int y,
		int color,
		int backgroundColor,
		boolean visibleThroughWalls,
		Matrix4f matrix,
		class_4597 vertexConsumers,
		int light
	) {
		// First pass: the translucent color with the background box, on the see-through layer when
		// visibleThroughWalls is set. The optional second pass redraws it opaque on the normal
		// layer with no background, so unblocked text reads solid while text behind a wall shows
		// only faintly.
		textRenderer.method_30882(
			text,
			x,
			y,
			translucentColor(color),
			false,
			matrix,
			vertexConsumers,
			visibleThroughWalls ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993,
			backgroundColor,
			light
		);
		if (visibleThroughWalls) {
			textRenderer.method_30882(
				text,
				x,
				y,
				color,
				false,
				matrix,
				vertexConsumers,
				class_327.class_6415.field_33993,
				0,
				light
			);
		}
	}

	/**
	 * Same two-pass logic as the other drawText overload, for plain strings.
	 */
	private static void drawText(
		class_327 textRenderer,
		String text,
		float x,
		int y,
		int color,
		int backgroundColor,
		boolean visibleThroughWalls,
		Matrix4f matrix,
		class_4597 vertexConsumers,
		int light
	) {
		textRenderer.method_27521(
			text,
			x,
			y,
			translucentColor(color),
			false,
			matrix,
			vertexConsumers,
			visibleThroughWalls ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993,
			backgroundColor,
			light
		);
		if (visibleThroughWalls) {
			textRenderer.method_27521(
				text,
				x,
				y,
				color,
				false,
				matrix,
				vertexConsumers,
				class_327.class_6415.field_33993,
				0,
				light
			);
		}
	}

	private static void drawTexture(
		class_4587 matrices,
		class_4597 vertexConsumers,
		class_2960 texture,
		int x,
		int y,
		int width,
		int height,
		int light
	) {
		// Emits one quad of four vertices (bottom-left, bottom-right, top-right, top-left), each
		// with UVs matching its corner, opaque white tint, the default overlay, the given light
		// and a normal facing -Z.
		class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23578(texture));
		class_4587.class_4665 entry = matrices.method_23760();
		float left = x;
		float right = x + width;
		float top = y;
		float bottom = y + height;

		consumer.method_56824(entry, left, bottom, 0.0F)
			.method_1336(255, 255, 255, 255)
			.method_22913(0.0F, 1.0F)
			.method_22922(class_4608.field_21444)
			.method_60803(light)
			.method_60831(entry, 0.0F, 0.0F, -1.0F);
		consumer.method_56824(entry, right, bottom, 0.0F)
			.method_1336(255, 255, 255, 255)
			.method_22913(1.0F, 1.0F)
			.method_22922(class_4608.field_21444)
			.method_60803(light)
			.method_60831(entry, 0.0F, 0.0F, -1.0F);
		consumer.method_56824(entry, right, top, 0.0F)
			.method_1336(255, 255, 255, 255)
			.method_22913(1.0F, 0.0F)
			.method_22922(class_4608.field_21444)
			.method_60803(light)
			.method_60831(entry, 0.0F, 0.0F, -1.0F);
		consumer.method_56824(entry, left, top, 0.0F)
			.method_1336(255, 255, 255, 255)
			.method_22913(0.0F, 0.0F)
			.method_22922(class_4608.field_21444)
			.method_60803(light)
			.method_60831(entry, 0.0F, 0.0F, -1.0F);
	}

	private static int translucentColor(int color) {
		// Keeps the RGB bits and forces alpha to 0x20, so 0xFF5555 becomes 0x20FF5555.
		return 0x20000000 | (color & 0x00FFFFFF);
	}

}
