/*
 * Registers a maquina command tree that manages McExtremoTradeMachineEntity instances by a text
 * id: spawning, rotating and deleting machines, adding, removing, clearing and listing their
 * trades, and listing ids. Each id-taking handler first passes the argument through normalizeId
 * and then looks the machine up with findMachine. findMachine scans a box covering the whole world
 * and compares ids without regard to case. Handlers return 1 on success and 0 on a failure they
 * report to the sender. The list commands instead return how many entries they printed. Spawn and
 * player-facing rotation need a player source.
 */
package velvavio.modrith.mcextremo3.command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2287;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5575;
import net.minecraft.class_7157;

import velvavio.modrith.mcextremo3.maquina.McExtremoTradeMachineEntity;
import velvavio.modrith.mcextremo3.maquina.McExtremoTradeMachines;

public final class McExtremoTradeMachineCommands {
	/**
	 * Full edge length of the cube used only by listIds, so it reaches 512 blocks each way from
	 * the source. The id lookups use their own much larger box instead.
	 */
	private static final double SEARCH_RANGE = 1024.0;

	private McExtremoTradeMachineCommands() {
	}

	/**
	 * registryAccess is needed only to build the two item arguments of create trade. delete and
	 * remove id share one handler. The remove trade slot is bounded to 1..MAX_TRADES before it
	 * reaches removeTrade, and both trade counts are bounded to 1..64.
	 */
	public static LiteralArgumentBuilder<class_2168> commands(class_7157 registryAccess) {
		return class_2170.method_9247("maquina")
			.then(class_2170.method_9247("spawn")
				.then(class_2170.method_9244("id", StringArgumentType.word())
					.executes(McExtremoTradeMachineCommands::spawn)))
			.then(class_2170.method_9247("rotate")
				.then(class_2170.method_9244("id", StringArgumentType.word())
					.executes(McExtremoTradeMachineCommands::rotateToPlayer)
					.then(class_2170.method_9244("yaw", FloatArgumentType.floatArg(-180.0F, 180.0F))
						.executes(McExtremoTradeMachineCommands::rotateToYaw))))
			.then(class_2170.method_9247("create")
				.then(class_2170.method_9247("trade")
					.then(class_2170.method_9244("id", StringArgumentType.word())
						.then(class_2170.method_9244("item_venta", class_2287.method_9776(registryAccess))
							.then(class_2170.method_9244("item_costo", class_2287.method_9776(registryAccess))
								.then(class_2170.method_9244("cantidad_venta", IntegerArgumentType.integer(1, 64))
									.then(class_2170.method_9244("cantidad_costo", IntegerArgumentType.integer(1, 64))
										.executes(McExtremoTradeMachineCommands::createTrade))))))))
			.then(class_2170.method_9247("delete")
				.then(class_2170.method_9244("id", StringArgumentType.word())
					.executes(McExtremoTradeMachineCommands::removeMachine)))
			.then(class_2170.method_9247("remove")
				.then(class_2170.method_9244("id", StringArgumentType.word())
					.executes(McExtremoTradeMachineCommands::removeMachine))
				.then(class_2170.method_9247("trade")
					.then(class_2170.method_9244("id", StringArgumentType.word())
						.then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, McExtremoTradeMachineEntity.MAX_TRADES))
							.executes(McExtremoTradeMachineCommands::removeTrade)))))
			.then(class_2170.method_9247("clear")
				.then(class_2170.method_9247("trades")
					.then(class_2170.method_9244("id", StringArgumentType.word())
						.executes(McExtremoTradeMachineCommands::clearTrades))))
			.then(class_2170.method_9247("list")
				.then(class_2170.method_9247("trades")
					.then(class_2170.method_9244("id", StringArgumentType.word())
						.executes(McExtremoTradeMachineCommands::listTrades))))
			.then(class_2170.method_9247("ids")
				.executes(McExtremoTradeMachineCommands::listIds));
	}

	/**
	 * Rejects a blank normalized id and any id already held by a live machine, which keeps the ids
	 * created through this command distinct. The machine is placed at the source position with
	 * pitch 0 and the player's wrapped yaw, so a yaw of 270 becomes -90.
	 */
	private static int spawn(CommandContext<class_2168> context) throws CommandSyntaxException {
		class_2168 source = context.getSource();
		class_3222 player = source.method_9207();
		class_3218 world = source.method_9225();
		class_243 pos = source.method_9222();
		String id = normalizeId(StringArgumentType.getString(context, "id"));

		if (id.isBlank()) {
			source.method_9226(() -> class_2561.method_43470("El id de la maquina no puede estar vacio."), false);
			return 0;
		}

		if (findMachine(world, id) != null) {
			source.method_9226(() -> class_2561.method_43470("Ya existe una maquina con id '" + id + "'."), false);
			return 0;
		}

		float yaw = class_3532.method_15393(player.method_36454());
		McExtremoTradeMachineEntity machine = new McExtremoTradeMachineEntity(McExtremoTradeMachines.TRADE_MACHINE, world);
		// The id is set before the entity is added to the world, so the machine carries it from
		// the moment it is spawned.
		machine.setMachineId(id);
		machine.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, 0.0F);
		machine.setDisplayYaw(yaw);
		world.method_8649(machine);

		source.method_9226(() -> class_2561.method_43470("Maquina de trades '" + id + "' creada."), true);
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
	 * The yaw from either entry point is wrapped again before use. The argument is already limited
	 * to -180..180, but wrapping maps 180 to -180.
	 */
	private static int rotate(CommandContext<class_2168> context, float yaw) throws CommandSyntaxException {
		String id = normalizeId(StringArgumentType.getString(context, "id"));
		McExtremoTradeMachineEntity machine = findMachine(context.getSource().method_9225(), id);
		if (machine == null) {
			context.getSource().method_9226(() -> class_2561.method_43470("No existe una maquina con id '" + id + "'."), false);
			return 0;
		}

		float wrappedYaw = class_3532.method_15393(yaw);
		machine.setDisplayYaw(wrappedYaw);
		context.getSource().method_9226(() -> class_2561.method_43470("Maquina '" + id + "' rotada a yaw " + wrappedYaw + "."), true);
		return 1;
	}

	private static int createTrade(CommandContext<class_2168> context) throws CommandSyntaxException {
		String id = normalizeId(StringArgumentType.getString(context, "id"));
		McExtremoTradeMachineEntity machine = findMachine(context.getSource().method_9225(), id);
		if (machine == null) {
			context.getSource().method_9226(() -> class_2561.method_43470("No existe una maquina con id '" + id + "'."), false);
			return 0;
		}

		int sellCount = IntegerArgumentType.getInteger(context, "cantidad_venta");
		int costCount = IntegerArgumentType.getInteger(context, "cantidad_costo");
		// Each item argument becomes a stack of the requested count. The false flag skips the
		// over-stack check, and the argument types already limit both counts to 1..64.
		class_1799 sell = class_2287.method_9777(context, "item_venta").method_9781(sellCount, false);
		class_1799 cost = class_2287.method_9777(context, "item_costo").method_9781(costCount, false);

		// When addTrade returns false, the sender is told the machine is full and the command
		// returns 0.
		if (!machine.addTrade(sell, cost)) {
			context.getSource().method_9226(() -> class_2561.method_43470("La maquina ya tiene 6 trades."), false);
			return 0;
		}

		// The slot shown is tradeCount read after the add. For example, a machine that held 2
		// trades reports Trade 3.
		int slot = machine.tradeCount();
		context.getSource().method_9226(() -> class_2561.method_43470("Trade " + slot + " agregado a '" + id + "': vende " + formatStack(sell) + " por " + formatStack(cost) + "."), true);
		return 1;
	}

	private static int removeMachine(CommandContext<class_2168> context) throws CommandSyntaxException {
		String id = normalizeId(StringArgumentType.getString(context, "id"));
		McExtremoTradeMachineEntity machine = findMachine(context.getSource().method_9225(), id);
		if (machine == null) {
			context.getSource().method_9226(() -> class_2561.method_43470("No existe una maquina con id '" + id + "'."), false);
			return 0;
		}

		// Marks the entity removed, so later lookups skip it through the isRemoved filter in
		// findMachines.
		machine.method_31472();
		context.getSource().method_9226(() -> class_2561.method_43470("Maquina '" + id + "' eliminada."), true);
		return 1;
	}

	private static int removeTrade(CommandContext<class_2168> context) throws CommandSyntaxException {
		String id = normalizeId(StringArgumentType.getString(context, "id"));
		McExtremoTradeMachineEntity machine = findMachine(context.getSource().method_9225(), id);
		if (machine == null) {
			context.getSource().method_9226(() -> class_2561.method_43470("No existe una maquina con id '" + id + "'."), false);
			return 0;
		}

		// Slots are 1-based in the command, 0-based in the machine
		int slot = IntegerArgumentType.getInteger(context, "slot");
		// When removeTrade returns false, the sender is told the slot is empty and the command
		// returns 0.
		if (!machine.removeTrade(slot - 1)) {
			context.getSource().method_9226(() -> class_2561.method_43470("Ese slot de trade esta vacio."), false);
			return 0;
		}

		context.getSource().method_9226(() -> class_2561.method_43470("Trade " + slot + " eliminado de '" + id + "'."), true);
		return 1;
	}

	private static int clearTrades(CommandContext<class_2168> context) throws CommandSyntaxException {
		String id = normalizeId(StringArgumentType.getString(context, "id"));
		McExtremoTradeMachineEntity machine = findMachine(context.getSource().method_9225(), id);
		if (machine == null) {
			context.getSource().method_9226(() -> class_2561.method_43470("No existe una maquina con id '" + id + "'."), false);
			return 0;
		}

		machine.clearTrades();
		context.getSource().method_9226(() -> class_2561.method_43470("Trades de la maquina '" + id + "' limpiados."), true);
		return 1;
	}

	private static int listTrades(CommandContext<class_2168> context) throws CommandSyntaxException {
		String id = normalizeId(StringArgumentType.getString(context, "id"));
		McExtremoTradeMachineEntity machine = findMachine(context.getSource().method_9225(), id);
		if (machine == null) {
			context.getSource().method_9226(() -> class_2561.method_43470("No existe una maquina con id '" + id + "'."), false);
			return 0;
		}

		// Trades are printed in list order and numbered from 1, like the slot argument of remove
		// trade.
		List<McExtremoTradeMachineEntity.Trade> trades = machine.trades();
		if (trades.isEmpty()) {
			context.getSource().method_9226(() -> class_2561.method_43470("La maquina no tiene trades."), false);
			return 0;
		}

		context.getSource().method_9226(() -> class_2561.method_43470("Trades de la maquina '" + id + "': " + trades.size()), false);
		for (int i = 0; i < trades.size(); i++) {
			McExtremoTradeMachineEntity.Trade trade = trades.get(i);
			// slot is a fresh, effectively final copy for each iteration so the feedback lambda
			// can capture it. The loop variable i changes, so it cannot be captured.
			int slot = i + 1;
			context.getSource().method_9226(() -> class_2561.method_43470(slot + ". vende " + formatStack(trade.sell()) + " por " + formatStack(trade.cost())), false);
		}

		// The command result is the number of trades printed.
		return trades.size();
	}

	private static int listIds(CommandContext<class_2168> context) {
		class_3218 world = context.getSource().method_9225();
		// Unlike the id lookups, this only covers the cube around the source. A machine more than
		// 512 blocks away on any axis is therefore not counted or listed.
		class_238 searchBox = class_238.method_30048(context.getSource().method_9222(), SEARCH_RANGE, SEARCH_RANGE, SEARCH_RANGE);
		List<McExtremoTradeMachineEntity> machines = findMachines(world, searchBox);

		if (machines.isEmpty()) {
			context.getSource().method_9226(() -> class_2561.method_43470("No hay maquinas de trades en este mundo."), false);
			return 0;
		}

		context.getSource().method_9226(() -> class_2561.method_43470("Maquinas de trades: " + machines.size()), false);
		for (McExtremoTradeMachineEntity machine : machines) {
			// A blank id is shown as (sin_id). Coordinates are floored to block positions, so x =
			// -3.4 prints as -4.
			String id = machine.machineId().isBlank() ? "(sin_id)" : machine.machineId();
			context.getSource().method_9226(() -> class_2561.method_43470("- " + id + " @ " + class_3532.method_15357(machine.method_23317()) + " " + class_3532.method_15357(machine.method_23318()) + " " + class_3532.method_15357(machine.method_23321())), false);
		}

		return machines.size();
	}

	/**
	 * Returns the first live machine whose id matches ignoring case, or null if none does. Every
	 * machine in the world-wide box is collected before the scan, so the cost grows with the
	 * number of machines.
	 */
	private static McExtremoTradeMachineEntity findMachine(class_3218 world, String id) {
		// Box centred on the origin, large enough to cover the whole world
		class_238 searchBox = class_238.method_30048(class_243.field_1353, 60_000_000.0, 4096.0, 60_000_000.0);
		for (McExtremoTradeMachineEntity machine : findMachines(world, searchBox)) {
			if (id.equalsIgnoreCase(machine.machineId())) {
				return machine;
			}
		}

		return null;
	}

	/**
	 * Shared by findMachine and listIds. Entities already marked removed are filtered out, so a
	 * discarded machine is never returned.
	 */
	private static List<McExtremoTradeMachineEntity> findMachines(class_3218 world, class_238 searchBox) {
		return world.method_18023(class_5575.method_31795(McExtremoTradeMachineEntity.class), searchBox, machine -> !machine.method_31481());
	}

	/**
	 * Null becomes the empty string, which spawn then rejects as blank. Otherwise the id is
	 * trimmed and lowercased with Locale.ROOT so the result does not depend on the server's
	 * default locale, for example ' Tienda ' becomes 'tienda'.
	 */
	private static String normalizeId(String id) {
		return id == null ? "" : id.trim().toLowerCase(Locale.ROOT);
	}

	private static String formatStack(class_1799 stack) {
		// Formats the count, then x, then the item's display name, for example 3x Diamond.
		return stack.method_7947() + "x " + stack.method_7964().getString();
	}
}
