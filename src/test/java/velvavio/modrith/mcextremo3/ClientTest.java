/*
 * Checks what the local client draws, plays and prints by running scripted games whose render step
 * logs each texture, text and fill as a line. Those lines are then matched with Game.has and
 * Game.after. Server state is seeded through state.yml or driven by commands, kills and teleports,
 * so each test ties a client display to the server event behind it.
 */
package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velvavio.modrith.mcextremo3.Game.ALICE;
import static velvavio.modrith.mcextremo3.Game.BOB;
import static velvavio.modrith.mcextremo3.Game.STEVE;
import static velvavio.modrith.mcextremo3.Game.after;
import static velvavio.modrith.mcextremo3.Game.has;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The local client: its HUD, overlays, sounds, fog and the missing-server warning, read through render. */
class ClientTest {
    /** A game whose state.yml holds the given sections; red levels expire in an hour. */
    static String play(String state, String... lines) throws Exception {
        // EXPIRY becomes the epoch time one hour (3,600,000 ms) from now, so a seeded red level is
        // still running and its countdown reads 00:59:xx.
        return Game.play(Game.withFile("state.yml", state.replace("EXPIRY", Long.toString(System.currentTimeMillis() + 3_600_000L))), lines);
    }

    @Test
    void hudShowsHeartsCoordinatesPvpDangerAndMinecoins() throws Exception {
        String out = play("lives:\n  " + STEVE + ": 3\npermanent-slots-lost:\n  " + STEVE + ": 1\nkills:\n  " + STEVE
                + ": 3\ndanger-levels:\n  " + STEVE + ": 3\ndanger-red-expiry:\n  " + STEVE + ": EXPIRY\nminecoins:\n  "
                + STEVE + ": 7\n", "give Steve mcextremo3:minecoin 5", "/mcextremo3 pvp on", "tick", "render",
                "/mcextremo3 pvp off", "tick", "render");
        String on = after(out, "[feedback] PVP Activado");
        // Splitting the part before "PVP Desactivado" on the full-heart texture gives pieces minus
        // one hearts: 3, one per life. Gray and broken hearts use other texture files, so they are
        // not counted.
        assertEquals(3, on.split("PVP Desactivado")[0].split("textures/gui/extremo_heart.png").length - 1, on);
        // The drawn 12 matches the 7 Minecoins stored in state.yml plus the 5 given.
        has(on, "texture mcextremo3:textures/gui/extremo_heart_gray.png", "texture mcextremo3:textures/gui/cora_roto.png",
                "[draw] text \"X: 0  Y: 64  Z: 0\"", "[draw] text \"PVP Activado\"", "texture mcextremo3:textures/gui/rojo.png",
                "[draw] text \"Rojo 00:59:", "[draw] item mcextremo3:minecoin", "[draw] text \"12\"");
        has(after(out, "[feedback] PVP Desactivado"), "[draw] text \"PVP Desactivado\"");
    }

    @Test
    void killTopAndVengeancePanelsFollowKills() throws Exception {
        String out = Game.play("join Alice", "join Bob", "/mcextremo3 killtop on", "/mcextremo3 pvp on",
                "kill Alice by Steve", "kill Steve by Bob", "tick", "render");
        // Steve killed Alice and was killed by Bob, so after respawning he sees himself on the
        // kill top, Bob as his vengeance target and Alice among those hunting him.
        has(after(out, "[respawn Steve]"), "texture mcextremo3:textures/gui/top/killtop.png", "[draw] text \"Steve\"",
                "[draw] text \"VENGANZA\"", "[draw] text \"Bob\"", "[draw] text \"TE BUSCAN\"", "[draw] text \"Alice\"");
    }

    @Test
    void pvpAndAnnouncementOverlaysPlayTheirGifsAndSounds() throws Exception {
        String out = Game.play("/mcextremo3 pvp on", "tick", "render", "/mcextremo3 pvp off", "tick", "render",
                "/mcextremo3 anuncio notificacion Hola a todos", "tick", "render", "wait 1100", "render", "wait 600", "render");
        has(out, "[sound Steve] mcextremo3:pvpon", "texture minecraft:dynamic/mcextremo3_pvp_on_",
                "[sound Steve] mcextremo3:pvpoff", "texture minecraft:dynamic/mcextremo3_pvp_off_");
        String announced = after(out, "[feedback] Anuncio enviado.");
        has(announced, "[sound Steve] mcextremo3:cambiodificultad");
        // This holds the output from the announcement up to the PVP text of the first render,
        // which comes before any wait.
        String first = announced.substring(0, announced.indexOf("[draw] text \"PVP"));
        // The noti sound must not come before the first frame of the difficulty-change GIF; the
        // chat lines follow that GIF.
        assertFalse(announced.split("dynamic/mcextremo3_cambiodificultad_")[0].contains("mcextremo3:noti"), announced);
        assertFalse(first.contains("cambiodificultad_"), first);
        has(after(announced, "cambiodificultad_"), "[sound Steve] mcextremo3:noti", "[chat Steve] ▶ Notificacionn:",
                "[chat Steve] Hola a todos");
    }

    @Test
    void deathOverlaysCaptionOtherPlayersAndTheKillFeedShowsTheCard() throws Exception {
        String out = play("lives:\n  " + BOB + ": 1\nkills:\n  " + ALICE + ": 3\ndanger-levels:\n  " + ALICE
                + ": 3\ndanger-red-expiry:\n  " + ALICE + ": EXPIRY\n", "join Alice", "join Bob", "join Carl",
                "kill Carl", "tick", "render", "kill Alice", "tick", "render", "kill Bob", "tick", "render");
        // Carl still had lives, Alice was at red danger and so loses a life slot, and Bob had one
        // life left, so the three deaths pick three different overlays.
        has(after(out, "[death Carl]"), "dynamic/mcextremo3_vida_perdida_", "[draw] text \"Carl\"",
                "[draw] text \"Há Perdido Una Vida!\"", "[draw] text \"murio por generic\"");
        has(after(out, "[death Alice]"), "dynamic/mcextremo3_slot_perdido_", "[draw] text \"El jugador Alice\"",
                "[draw] text \"perdio un slot de vida\"");
        has(after(out, "[death Bob]"), "dynamic/mcextremo3_eliminado_", "[draw] text \"Bob\"",
                "[draw] text \"Ha Perdido Todas Sus Vidas!\"", "[draw] text \"se quedó sin vidas: <Eliminado>\"");
    }

    @Test
    void fogTintsTheViewOnlyInsideAZoneOfTheCurrentDimension() throws Exception {
        String out = Game.play("/mcextremo3 niebla set zona -5 60 -5 5 70 5", "tick", "render", "tp Steve 50 64 50",
                "tick", "render", "tp Steve 0 64 0 the_nether", "tick", "render");
        // 427 by 240 is the whole test screen. Alpha 0x8c is 140, which is the default density 70
        // times 200 over 100.
        String tint = "w=427 h=240 color=8cd9c93b";
        has(after(out, "[feedback] Niebla"), tint);
        // The output after the first teleport also holds the Nether render at 0 64 0, so this one
        // check covers both leaving the zone and changing dimension.
        assertFalse(after(out, "[tp Steve] 50").contains(tint), out);
    }

    @Test
    void theMissingServerWarningComesOnceOnlyWithoutTheModOnTheServer() throws Exception {
        String warning = "[chat Steve] McExtremo3 debe estar instalado tambien en el servidor";
        String[] lines = {"tick", "wait 5100", "tick", "tick"};
        String remote = Game.play(Game.newGameDir(), List.of("--remote-server-without-mod"), lines);
        // indexOf equal to lastIndexOf proves the warning came exactly once, despite the ticks
        // after the 5100 ms wait.
        assertTrue(remote.contains(warning) && remote.indexOf(warning) == remote.lastIndexOf(warning), remote);
        assertFalse(Game.play(lines).contains(warning));
    }
}
