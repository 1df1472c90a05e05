/*
 * Registers a pozo command tree whose subcommands spawn a McExtremoPozoEntity at the command
 * source's position, or turn the nearest live pozo either toward the player's facing or to a given
 * yaw. Both rotate paths end in rotate, which finds the closest pozo around the source position
 * and sets its display yaw after wrapping it. Spawn and the player-facing rotate need a player
 * source because they read that player's yaw.
 */
package velvavio.modrith.mcextremo3.command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5575;

import velvavio.modrith.mcextremo3.pozo.McExtremoPozoEntity;
import velvavio.modrith.mcextremo3.pozo.McExtremoPozos;

public final class McExtremoPozoCommands {
	/**
	 * Half the edge of the search cube. findMachine's box helper takes full widths, so
	 * findNearestPozo doubles this, and the search reaches 16 blocks each way from the source.
	 */
	private static final double SEARCH_RANGE = 16.0;

	private McExtremoPozoCommands() {
	}

	public static LiteralArgumentBuilder<class_2168> commands() {
		return class_2170.method_9247("pozo")
			.then(class_2170.method_9247("spawn")
				.executes(McExtremoPozoCommands::spawn))
			.then(class_2170.method_9247("rotate")
				.executes(McExtremoPozoCommands::rotateToPlayer)
				.then(class_2170.method_9244("yaw", FloatArgumentType.floatArg(-180.0F, 180.0F))
					.executes(McExtremoPozoCommands::rotateToYaw)));
	}

	/**
	 * The pozo is placed at the source position, not the player's, with pitch 0 and the player's
	 * yaw wrapped into -180 to 180. For example, a yaw of 270 becomes -90. The same yaw goes to
	 * both the entity rotation and the display yaw.
	 */
	private static int spawn(CommandContext<class_2168> context) throws CommandSyntaxException {
		class_2168 source = context.getSource();
		class_3222 player = source.method_9207();
		class_3218 world = source.method_9225();
		class_243 pos = source.method_9222();
		float yaw = class_3532.method_15393(player.method_36454());

		McExtremoPozoEntity pozo = new McExtremoPozoEntity(McExtremoPozos.POZO, world);
		pozo.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, 0.0F);
		pozo.setDisplayYaw(yaw);
		world.method_8649(pozo);

		source.method_9226(() -> class_2561.method_43470("Pozo creado."), true);
		return 1;
	}

	private static int rotateToPlayer(CommandContext<class_2168> context) throws CommandSyntaxException {
		class_3222 player = context.getSource().method_9207();
		return rotate(context, class_3532.method_15393(player.method_36454()));
	}

	private static int rotateToYaw(CommandContext<class_2168> context) throws CommandSyntaxException {
		return rotate(context, FloatArgumentType.getFloat(context, "yaw"));
	}

	/**
	 * Returns 0 with a failure message when no pozo is near, otherwise 1. The yaw is wrapped again
	 * so that both entry points hand setDisplayYaw a value in the same range.
	 */
	private static int rotate(CommandContext<class_2168> context, float yaw) {
		McExtremoPozoEntity pozo = findNearestPozo(context.getSource().method_9225(), context.getSource().method_9222());
		if (pozo == null) {
			context.getSource().method_9226(() -> class_2561.method_43470("No hay un pozo cerca para rotar."), false);
			return 0;
		}

		float wrappedYaw = class_3532.method_15393(yaw);
		pozo.setDisplayYaw(wrappedYaw);
		context.getSource().method_9226(() -> class_2561.method_43470("Pozo rotado a yaw " + wrappedYaw + "."), true);
		return 1;
	}

	/**
	 * Skips pozos already marked removed and keeps the one with the smallest squared distance to
	 * pos. If the list is empty, the result is null.
	 */
	private static McExtremoPozoEntity findNearestPozo(class_3218 world, class_243 pos) {
		class_238 searchBox = class_238.method_30048(pos, SEARCH_RANGE * 2, SEARCH_RANGE * 2, SEARCH_RANGE * 2);
		List<McExtremoPozoEntity> pozos = world.method_18023(class_5575.method_31795(McExtremoPozoEntity.class), searchBox, pozo -> !pozo.method_31481());
		return pozos.stream()
			.min(Comparator.comparingDouble(pozo -> pozo.method_5707(pos)))
			.orElse(null);
	}
}
