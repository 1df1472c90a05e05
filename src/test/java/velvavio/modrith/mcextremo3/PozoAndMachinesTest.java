/*
 * Runs the trade-machine and pozo commands, a full trade at a machine, a machine surviving a
 * restart, and the plush items in tabs, tooltips and placement. Most checks use Game.hasLines,
 * which requires each expected text to be followed by a newline but does not check order; the
 * trade test adds an explicit order check.
 */
package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PozoAndMachinesTest {
    /**
     * Prefix for the machine subcommands, with its trailing space.
     */
    private static final String M = "/mcextremo3 maquina ";

    @Test
    void machineCommandsWithTheirRefusals() throws Exception {
        // The final listing shows 2 machines, caja and otra, so "spawn Caja" created the id caja.
        // That is why "spawn caja" is refused as a duplicate.
        List<String> in = new ArrayList<>(List.of(M + "spawn Caja", M + "spawn caja", M + "spawn otra", M + "rotate caja 90", M + "rotate nada"));
        // Trades i = 1..7 each sell i diamonds for 1 emerald. The sixth is reported as trade 6
        // selling 6x Diamond, and the seventh is refused because the machine already holds 6.
        for (int i = 1; i <= 7; i++) {
            in.add(M + "create trade caja minecraft:diamond minecraft:emerald " + i + " 1");
        }
        // The second remove of trade 6 finds an empty slot, and the list after the clear reports
        // no trades. "delete" and "remove" both remove a machine, and after both the ids list is
        // empty. Clearing caja after its deletion reports that it does not exist.
        in.addAll(List.of(M + "list trades caja", M + "remove trade caja 6", M + "remove trade caja 6", M + "clear trades caja",
                M + "list trades caja", M + "ids", M + "delete caja", M + "remove otra", M + "ids", M + "clear trades caja"));
        String out = Game.play(in.toArray(String[]::new));
        Game.hasLines(out, "[feedback] Maquina de trades 'caja' creada.", "[feedback] Ya existe una maquina con id 'caja'.",
                "[feedback] Maquina 'caja' rotada a yaw 90.0.", "[feedback] No existe una maquina con id 'nada'.",
                "[feedback] Trade 6 agregado a 'caja': vende 6x Diamond por 1x Emerald.", "[feedback] La maquina ya tiene 6 trades.",
                "[feedback] Trades de la maquina 'caja': 6", "[feedback] 6. vende 6x Diamond por 1x Emerald",
                "[feedback] Trade 6 eliminado de 'caja'.", "[feedback] Ese slot de trade esta vacio.",
                "[feedback] Trades de la maquina 'caja' limpiados.", "[feedback] La maquina no tiene trades.",
                "[feedback] Maquinas de trades: 2", "[feedback] - caja @ 0 64 0", "[feedback] Maquina 'caja' eliminada.",
                "[feedback] Maquina 'otra' eliminada.", "[feedback] No hay maquinas de trades en este mundo.",
                "[feedback] No existe una maquina con id 'caja'.");
    }

    @Test
    void aMachineTradesEveryFullCostAndGivesTheRewardAfterItsAnimation() throws Exception {
        // Steve is entity 1, the machine 2, Alice 3; Alice cannot take over Steve's open trade.
        String out = Game.play(M + "spawn m", "join Alice", "interact Steve 2", M + "create trade m minecraft:diamond minecraft:emerald 2 3",
                "give Steve minecraft:emerald 10", "interact Steve 2", "interact Alice 2", "trade Steve 1", "tick 19", "inv Steve", "tick", "inv Steve");
        // Steve holds 10 emeralds and the cost is 3, so trade 1 runs 3 times. That spends 9 and
        // leaves 1 emerald, with a reward of 3 × 2 = 6 diamonds. After 19 ticks only the emerald
        // is in the inventory; one more tick delivers the 6 diamonds into slot 0.
        Game.hasLines(out, "[actionbar Steve] Esta maquina no tiene trades configurados.", "[screen Steve] Maquina de Trades",
                "[offer Steve] 1: 3 minecraft:emerald -> 2 minecraft:diamond", "[anim] McExtremoTradeMachineEntity machine_controller usar",
                "[inv Steve] 1=1 minecraft:emerald cursor=0 minecraft:air", "[actionbar Steve] Trade realizado: recibiste 6x Diamond.",
                "[inv Steve] 0=6 minecraft:diamond 1=1 minecraft:emerald cursor=0 minecraft:air");
        // hasLines ignores order, so this pins that the inventory without diamonds is printed
        // before the reward message.
        assertTrue(out.indexOf("1=1 minecraft:emerald cursor") < out.indexOf("Trade realizado"), out);
    }

    @Test
    void aMachineKeepsItsIdYawAndTradesAcrossARestart() throws Exception {
        Path dir = Game.newGameDir();
        // The machine is spawned, rotated to yaw -45 and given one trade in the first session; its
        // trade and yaw must come back in the second.
        Game.play(dir, M + "spawn m", M + "rotate m -45", M + "create trade m minecraft:diamond minecraft:emerald 2 3");
        String out = Game.play(dir, M + "list trades m", "interact Steve 1"); // loaded before Steve joins
        Game.hasLines(out, "[feedback] 1. vende 2x Diamond por 3x Emerald", "[offer Steve] 1: 3 minecraft:emerald -> 2 minecraft:diamond");
        // Saved again on this quit: the yaw came back from the first save.
        assertTrue(Files.readString(dir.resolve("world/entities.json")).contains("\"MachineId\":\"m\",\"DisplayYaw\":-45.0"));
    }

    @Test
    void pozoSpawnAndRotate() throws Exception {
        // The first rotate has no pozo near Steve and is refused. After Steve moves 12 blocks away
        // to 12 64 0, the pozo spawned at 0 64 0 is still found and rotated.
        String out = Game.play("/mcextremo3 pozo rotate", "/mcextremo3 pozo spawn", "/mcextremo3 pozo rotate 120",
                "tp Steve 12 64 0", "/mcextremo3 pozo rotate 90");
        Game.hasLines(out, "[feedback] No hay un pozo cerca para rotar.", "[feedback] Pozo creado.", "[feedback] Pozo rotado a yaw 120.0.",
                "[feedback] Pozo rotado a yaw 90.0.");
    }

    @Test
    void minecoinAndPlushiesInTabsTooltipsAndPlacing() throws Exception {
        // Steve places plush_team_2 on the block at 3 63 0; the block is then checked for its
        // facing and its block entity.
        String out = Game.play("tabs", "tooltip mcextremo3:plush_team_2", "tooltip mcextremo3:plush_collab_2", "tooltip mcextremo3:plush_donor_1",
                "give Steve mcextremo3:plush_team_2", "useon Steve 3 63 0", "block 3 63 0");
        // The Ingredients tab line must end with the minecoin item.
        assertTrue(out.matches("(?s).*\\[tab minecraft:ingredients] Ingredients: [^\n]*mcextremo3:minecoin\n.*"), out);
        Game.hasLines(out, "[tab mcextremo3:donadores_sv_team] Donadores SV Team: mcextremo3:plush_donor_1 mcextremo3:plush_donor_2 "
                + "mcextremo3:plush_donor_3 mcextremo3:plush_donor_4 mcextremo3:plush_collab_1 mcextremo3:plush_collab_2",
                "[tooltip] Peluche SV Team 2\n[tooltip] SV Team\n[tooltip] Parte del equipo",
                "[tooltip] Colaborador\n[tooltip] Colaboro con las pruebas", "[tooltip] Donador\n[tooltip] Gracias por apoyar",
                "[place Steve] mcextremo3:plush_team_2[facing=north] at 3 63 0",
                "[block] mcextremo3:plush_team_2[facing=north] at 3 63 0 with McExtremoPelucheBlockEntity");
        // The SV Team tab lists plush_team_1 first and plush_team_16 last.
        assertTrue(out.contains("[tab mcextremo3:sv_team] SV Team: mcextremo3:plush_team_1 ") && out.contains(" mcextremo3:plush_team_16\n"), out);
    }
}
