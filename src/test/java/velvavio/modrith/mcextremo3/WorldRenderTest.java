/*
 * Renders the world as Steve and checks the drawn name tag of a nearby player built from saved
 * state, the geo models of machines, pozos and plushies, and the order in which the model
 * resources are read at start.
 */
package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velvavio.modrith.mcextremo3.Game.ALICE;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class WorldRenderTest {
    /**
     * Prefix of a world-space texture draw from the mod's gui textures; the file name is appended.
     */
    private static final String W = "[draw] world texture mcextremo3:textures/gui/";

    @Test
    void anotherPlayerInRangeShowsTheModsNameTagInsteadOfTheVanillaOne() throws Exception {
        // Alice starts with 3 lives, danger level 3 and 9 kills, and a red danger expiry 7,200,000
        // ms (two hours) after the test's clock.
        Path dir = Game.withFile("state.yml", "lives:\n  " + ALICE + ": 3\ndanger-levels:\n  " + ALICE
                + ": 3\nkills:\n  " + ALICE + ": 9\ndanger-red-expiry:\n  " + ALICE + ": " + (System.currentTimeMillis() + 7_200_000) + "\n");
        // Alice stands 3 blocks from Steve, and Bob is 300 blocks away.
        String out = Game.play(dir, "join Alice", "tp Alice 3 64 0", "join Bob", "tp Bob 300 64 0", "render");
        // The 3 remaining lives draw as full hearts and the other 2 of 5 draw gray, followed by
        // rojo.png. The name is drawn twice, first see-through and then normal.
        String tag = (W + "extremo_heart.png\n").repeat(3) + (W + "extremo_heart_gray.png\n").repeat(2) + W + "rojo.png\n"
                + "[draw] world text \"Alice\" see_through color=20ffffff\n[draw] world text \"Alice\" normal color=00ffffff\n";
        assertTrue(out.contains(tag), out);
        // Some time passes during start, so the countdown from two hours reads between 01:50:00
        // and 01:59:59.
        assertTrue(out.matches("(?s).*\\[draw] world text \"01:5\\d:\\d\\d\" normal color=00ff5555\n\\[draw] world text \"❤ 20\" see_through.*"), out);
        // Neither a vanilla name tag nor anything for Bob is drawn.
        assertFalse(out.contains("[draw] nametag") || out.contains("\"Bob\""), out);
    }

    @Test
    void machinesPozosAndPlushiesDrawTheirGeoModels() throws Exception {
        String m = "/mcextremo3 maquina ";
        // The machine is rotated to 90 and given two trades, one diamond and one iron ingot.
        // Render draws each sale item on the bone numbered by its trade slot.
        String out = Game.play(m + "spawn m", m + "rotate m 90", m + "create trade m minecraft:diamond minecraft:emerald 2 3",
                m + "create trade m minecraft:iron_ingot minecraft:emerald 1 1", "/mcextremo3 pozo spawn",
                "give Steve mcextremo3:plush_donor_2", "useon Steve 5 63 5", "give Steve mcextremo3:plush_team_3", "render");
        String geo = "[draw] geo mcextremo3:geo/";
        Game.hasLines(out, geo + "maquina.geo.json texture mcextremo3:textures/maquina/maquina.png animation idle yaw 90.0\n"
                + "[draw] item minecraft:diamond bone 1\n[draw] item minecraft:iron_ingot bone 2",
                geo + "pozo.geo.json texture mcextremo3:textures/pozo/pozo.png animation idle yaw 0.0",
                geo + "peluches/rayemma.geo.json texture mcextremo3:textures/peluches/plush_donor_2.png animation idle",
                geo + "peluches/rayemma.geo.json texture mcextremo3:textures/peluches/plush_team_3.png animation idle");
        // With only two trades, no item is drawn on a third bone.
        assertFalse(out.contains("bone 3"), out);
    }

    @Test
    void theGeoPreloaderReadsItsModelsAnimationsAndTexturesAtStart() throws Exception {
        // No lines are typed, so the session only starts and quits.
        String out = Game.play();
        String r = "[resource] mcextremo3:";
        // The preloader reads each model's geo, animation and texture in turn: machine, then pozo,
        // then the plush model with its textures from plush_donor_1 onward.
        assertTrue(out.startsWith(r + "geo/maquina.geo.json\n" + r + "animations/maquina.animation.json\n" + r + "textures/maquina/maquina.png\n"
                + r + "geo/pozo.geo.json\n" + r + "animations/pozo.animation.json\n" + r + "textures/pozo/pozo.png\n"
                + r + "geo/peluches/rayemma.geo.json\n" + r + "animations/peluches/rayemma.animation.json\n"
                + r + "textures/peluches/plush_donor_1.png\n"), out);
        // The last texture read, plush_team_16, is printed immediately before Steve joins.
        assertTrue(out.contains(r + "textures/peluches/plush_team_16.png\n[join] Steve\n"), out);
    }
}
