/*
 * Runs the /mcextremo3 operator commands through Game.play and checks what the game prints.
 * Game.play starts the game as a child process, feeds each string as a typed line, ends with quit
 * and returns all the output. Game.hasInOrder looks for each part only after the end of the
 * previous match, so expected parts must be listed in the order the game prints them. Lines
 * without an "as" prefix are typed by Steve. The last test runs two sessions in one game dir to
 * check what is kept between starts.
 */
package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The operator commands under /mcextremo3, typed into the start. */
class CommandsTest {
    /**
     * Command prefix with its trailing space, so each command is written as M plus the subcommand
     * and its arguments.
     */
    private static final String M = "/mcextremo3 ";

    /** Each part appears in the output, in the given order. */
    @Test
    void pvpBroadcastsToEveryoneAndRefusesAQuickReactivation() throws Exception {
        // Alice joined without op, so her attempt ends in an unknown-command error. Steve's first
        // "on" enables PvP with transition 1 and a broadcast, and the second "on" reports no
        // change. After "off" (transition 2), an immediate "on" is refused with a 60s wait.
        String out = Game.play("join Alice", "join Alex op", "as Alice " + M + "pvp on",
                M + "pvp on", M + "pvp on", M + "pvp off", M + "pvp on");
        // The "\n" after "PVP Activado" pins the plain message, so the later "(sin cambios)" line
        // cannot satisfy it. The order also shows the payload and the broadcast to Alice are
        // printed before Steve's own feedback.
        Game.hasInOrder(out, "[error] Unknown or incomplete command",
                "[payload Steve] PvpStatePayload[enabled=true, transition=1", "[chat Alice] ▶ PVP ACTIVADO:",
                "[feedback] PVP Activado\n", "[chat Alex] [Steve: PVP Activado]",
                "[feedback] PVP Activado (sin cambios)",
                "PvpStatePayload[enabled=false, transition=2", "[feedback] PVP Desactivado",
                "[feedback] No puedes activar PVP todavia. Espera 60s.");
        // The state payloads asserted above go only to Steve; neither Alice nor Alex gets one in
        // this run.
        assertFalse(out.contains("[payload Alice]") || out.contains("[payload Alex]"), out);
    }

    @Test
    void venganzaSwitches() throws Exception {
        // "off" prints a VengeanceStatePayload with active=false. The first "on" changes state and
        // the second reports no change; the trailing "\n" keeps the two messages apart.
        Game.hasInOrder(Game.play(M + "venganza off", M + "venganza on", M + "venganza on"),
                "[feedback] Sistema de venganza Desactivado\n", "VengeanceStatePayload[active=false",
                "[feedback] Sistema de venganza Activado\n", "[feedback] Sistema de venganza Activado (sin cambios)");
    }

    @Test
    void peligroSwitchesAndResetsAllOrTargets() throws Exception {
        // In a fresh game "reset all" clears 0 records. "@a" selects Steve and Alice, so 2
        // players; "Alice" alone gives 1. Bob never joined, so the selector fails with "No player
        // was found".
        Game.hasInOrder(Game.play("join Alice", M + "peligro off", M + "peligro on", M + "peligro reset all",
                        M + "peligro reset @a", M + "peligro reset Alice", M + "peligro reset Bob"),
                "DangerLevelPayload", "[feedback] Sistema de peligro Desactivado",
                "[feedback] Sistema de peligro Activado\n",
                "[feedback] Peligro reseteado para todos (0 registro(s) limpiados).",
                "[feedback] Peligro reseteado para 2 jugador(es), cambios: 0.",
                "[feedback] Peligro reseteado para 1 jugador(es), cambios: 0.", "[error] No player was found");
    }

    @Test
    void armaduraAndVidasextraSwitchTheSameBonus() throws Exception {
        // Armadura and vidasextra toggle one setting: after "armadura on", "vidasextra on" reports
        // no change and "vidasextra off" disables the same armour-hearts system.
        Game.hasInOrder(Game.play(M + "armadura on", M + "vidasextra on", M + "vidasextra off"),
                "[feedback] Sistema de corazones extra por armadura Activado\n",
                "[feedback] Sistema de corazones extra por armadura Activado (sin cambios)",
                "[feedback] Sistema de corazones extra por armadura Desactivado");
    }

    @Test
    void killtopSwitchesAndResets() throws Exception {
        // Each switch sends Steve a KillTopPayload carrying the new flag before the feedback.
        // Reset clears 0 players because nobody has kills yet.
        Game.hasInOrder(Game.play(M + "killtop on", M + "killtop reset", M + "killtop off"),
                "[payload Steve] KillTopPayload[enabled=true", "[feedback] Top de kills Activado",
                "[feedback] Kills reseteadas (0 jugador(es) limpiados).",
                "[payload Steve] KillTopPayload[enabled=false", "[feedback] Top de kills Desactivado");
    }

    @Test
    void menuLocksAndUnlocks() throws Exception {
        // Lock and unlock each send Steve a MenuStatePayload before the feedback line.
        Game.hasInOrder(Game.play(M + "menu lock", M + "menu unlock"),
                "[payload Steve] MenuStatePayload[locked=true]", "[feedback] Menu bloqueado",
                "[payload Steve] MenuStatePayload[locked=false]", "[feedback] Menu desbloqueado");
    }

    @Test
    void corazonesAndSlotsResetAllOrTargets() throws Exception {
        // Both the corazones and the slots subcommands report on hearts and slots together. "all"
        // counts cleared records, while a target counts the players selected (1 for Alice).
        Game.hasInOrder(Game.play("join Alice", M + "corazones reset all", M + "slots reset Alice"),
                "[feedback] Corazones y slots permanentes reseteados para todos (0 registro(s) limpiados).",
                "[feedback] Corazones y slots permanentes reseteados para 1 jugador(es), cambios: 0.");
    }

    @Test
    void reloadResyncsTheModClientsAndTellsTheOtherOperators() throws Exception {
        // Reload resends the PvP, kill-top and fog-zone payloads to Steve before its feedback, and
        // operator Alex receives the feedback echoed in chat.
        Game.hasInOrder(Game.play("join Alex op", M + "reload"), "[join] Alex",
                "[payload Steve] PvpStatePayload", "[payload Steve] KillTopPayload",
                "[payload Steve] FogZonesPayload", "[feedback] McExtremo3 recargado.",
                "[chat Alex] [Steve: McExtremo3 recargado.]");
    }

    @Test
    void anuncioSendsItsTypeAndRefusesAnEmptyMessage() throws Exception {
        // "notificacion" sends type 1, while "dificultad" and "cambiodificultad" both send type 2.
        // A message of only spaces is refused.
        String out = Game.play(M + "anuncio notificacion Hola a todos", M + "anuncio dificultad Dificil",
                M + "anuncio cambiodificultad Normal", M + "anuncio notificacion    ");
        Game.hasInOrder(out, "[payload Steve] AnnouncementPayload[type=1, message=Hola a todos]", "[feedback] Anuncio enviado.",
                "AnnouncementPayload[type=2, message=Dificil]", "AnnouncementPayload[type=2, message=Normal]",
                "[feedback] El mensaje no puede estar vacio.");
        // The blank message from the last line never reaches a payload.
        assertFalse(out.contains("message=]"), out);
    }

    @Test
    void vidasRemoveDownToZeroEliminatesAndAddBringsBack() throws Exception {
        // Alice starts with 5 lives, since one remove leaves 4 in the persistence test, so the
        // first add stays capped at 5/5. Five removes go 4, 3, 2, 1, 0, and the sixth is not
        // asserted. The final add reports 1/5, so the sixth remove left the count at 0. Bob never
        // joined, so targeting him fails.
        String out = Game.play("join Alice", M + "vidas add Alice", M + "vidas remove Alice",
                M + "vidas remove Alice", M + "vidas remove Alice", M + "vidas remove Alice",
                M + "vidas remove Alice", M + "vidas add Alice", M + "vidas add Bob");
        // The LivesStatePayload showing lives=1 comes before the 1/5 feedback. At 0 lives Alice is
        // switched to spectator before the 0/5 feedback is printed.
        Game.hasInOrder(out, "[feedback] Se agrego 1 vida a Alice (5/5)", "[feedback] Se quito 1 vida a Alice (4/5)",
                "[payload Steve] LivesStatePayload[playerUuid=", "lives=1,", "[feedback] Se quito 1 vida a Alice (1/5)",
                "[gamemode Alice] spectator", "[feedback] Se quito 1 vida a Alice (0/5)",
                "[feedback] Se agrego 1 vida a Alice (1/5)", "[error] No player was found");
    }

    @Test
    void nieblaSetsAddsEditsListsAndRemovesZones() throws Exception {
        // "z" gives explicit corners and density 40 and gets the default shape square. "~"
        // resolves against Steve at 0 64 0, so "~5" gives 5 and 69, and "circulo" is stored as
        // circle. "s" has no density and gets 70. Density 200 is over the argument's maximum of
        // 100, so "x" is rejected.
        String out = Game.play(M + "niebla set z 0 60 0 10 70 10 40", M + "niebla add c ~ ~ ~ ~5 ~5 ~5 20 circulo",
                M + "niebla set s 0 0 0 1 1 1 circle", M + "niebla set x 0 0 0 1 1 1 200 circle",
                M + "niebla edit z circle", M + "niebla list", M + "niebla remove s", M + "niebla remove s");
        Game.hasInOrder(out, "[feedback] Niebla 'z' guardada en minecraft:overworld (0, 60, 0) -> (10, 70, 10), densidad 40, forma square.",
                "[feedback] Niebla 'c' guardada en minecraft:overworld (0, 64, 0) -> (5, 69, 5), densidad 20, forma circle.",
                "Niebla 's' guardada en minecraft:overworld (0, 0, 0) -> (1, 1, 1), densidad 70, forma circle.",
                "[error] Integer must not be more than 100, found 200",
                "FogZonesPayload[zones=[Zone[id=z", "shape=circle]", "[feedback] Niebla 'z' cambiada a forma circle.",
                "[feedback] Zonas de niebla: 3", "- z ", "- c ", "- s ",
                "[feedback] Niebla 's' eliminada.", "[feedback] No existe una niebla con id 's'.");
        // The rejected zone "x" was never saved, so it appears nowhere, including the list of 3
        // zones.
        assertFalse(out.contains("'x'"), out);
    }

    @Test
    void switchesLivesAndFogZonesLastToTheNextStart() throws Exception {
        // One game dir is shared by both sessions, so the second start reads what the first one
        // saved on quit.
        Path dir = Game.newGameDir();
        Game.play(dir, "join Alice", M + "pvp on", M + "menu lock", M + "vidas remove Alice",
                M + "niebla set z 0 60 0 10 70 10 40");
        // "sin cambios" on the first two commands proves PvP and the menu lock were kept. Alice's
        // rejoin payload shows the 4 lives left after one remove from 5, and the fog zone is still
        // listed with its corners and density.
        Game.hasInOrder(Game.play(dir, M + "pvp on", M + "menu lock", "join Alice", M + "niebla list"),
                "[feedback] PVP Activado (sin cambios)", "[feedback] Menu bloqueado (sin cambios)",
                "[join] Alice", "lives=4,", "- z minecraft:overworld (0, 60, 0) -> (10, 70, 10), densidad 40");
    }
}
