/*
 * Types client input lines as Steve (key presses, mouse clicks at screen coordinates, typed text,
 * ticks) and reads back what "screen" and "render" print: the open screen's name and each drawn
 * texture, text and item. Every expected part is checked with Game.hasInOrder, so the parts follow
 * the order of the inputs.
 */
package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The menu key, the menu, SV Studio and the pozo screens, used by Steve with key, mouse and type. */
class ScreensTest {
    /** Each part appears in the output, in the given order. */
    @Test
    void menuKeyMenuAndSvStudio() throws Exception {
        // While locked, "g" gives an action bar and no screen. After unlock it opens Menu. Clicks
        // at x 130, 180 and 235 on row 150 hit the three sections not yet available, and 290 150
        // opens SV Studio. Within SV Studio, 210 208 returns to Menu.
        String out = Game.play("/mcextremo3 menu lock", "tick", "key g", "screen", "/mcextremo3 menu unlock", "tick",
                "key g", "screen", "mouse 130 150", "mouse 180 150", "mouse 235 150", "mouse 180 80", "render",
                "mouse 290 150", "screen", "mouse 100 160", "render", "mouse 210 208", "screen");
        Game.hasInOrder(out, "[actionbar Steve] El menu esta bloqueado.", "[screen] none", "[screen] Menu",
                "[actionbar Steve] Combate pronto estara disponible.", "[actionbar Steve] Mobs pronto estara disponible.",
                "[actionbar Steve] Misiones pronto estara disponible.",
                "texture mcextremo3:menu/menu1.png", "text \"Nivel de Peligrosidad Blanco\"", "[screen] SV Studio",
                "texture mcextremo3:menu/donadores.png", "texture mcextremo3:menu/colaboradores.png", "texture mcextremo3:menu/svteam.png",
                "textures/peluches/plush_donor_1.png", "textures/peluches/plush_collab_2.png", "textures/peluches/plush_team_16.png",
                "text \"Peluche Colaborador 1\"", "text \"Colaborador\"", "text \"Colaboro con las ideas\"", "[screen] Menu");
        // Splitting on the model path and subtracting one counts its draws. 22 is the 4 donor, 2
        // collaborator and 16 team plushies. The count holds because the output continues after
        // the last draw, and String.split drops trailing empty strings.
        assertTrue(out.split("geo mcextremo3:geo/peluches/rayemma.geo.json").length - 1 == 22, out);
    }

    @Test
    void pozoWithdrawAndDepositMenu() throws Exception {
        // The pozo is entity 2, after Steve. Fifty coins are deposited and then 7 more are placed.
        // Escape closes without depositing them, and the 7 are then back in Steve's slot 0. In the
        // withdraw screen, "0" and "abc" are both refused as not above 0, and "20" withdraws 20.
        String out = Game.play("/mcextremo3 pozo spawn", "give Steve mcextremo3:minecoin 50", "interact Steve 2", "tick",
                "mouse 170 180", "tick", "screen", "mouse 250 90", "click Steve 36", "click Steve 0", "render",
                "mouse 250 90", "tick", "render", "give Steve mcextremo3:minecoin 7", "click Steve 36", "click Steve 1",
                "key escape", "inv Steve",
                "interact Steve 2", "tick", "screen", "mouse 250 180", "key backspace", "key backspace", "type 0",
                "mouse 210 185", "key backspace", "type abc", "mouse 210 185", "key backspace", "key backspace",
                "key backspace", "type 20", "mouse 210 185", "tick", "render", "type 0", "mouse 210 185",
                "mouse 210 185", "tick", "render");
        // The confirm right after "type 0" asks for more than the 30 left, and pays out exactly
        // 30. The next confirm, with the pozo empty, reports nothing stored.
        Game.hasInOrder(out, "[payload Steve] PozoOpenPayload[entityId=2, balance=0]", "[screen Steve] Ingresar Dinero", "[screen] Ingresar Dinero",
                "[actionbar Steve] Pon Minecoins en los slots para ingresar.", "text \"0\" x=",
                "texture mcextremo3:textures/gui/menu_pozo1.png", "item mcextremo3:minecoin x=155 y=51", "text \"Ingresar Dinero\"",
                "text \"Ingresas: 50\"", "text \"Pozo: 0\"",
                "[actionbar Steve] Ingresaste 50 Minecoins al pozo.", "text \"50\" x=", "text \"Ingresas: 0\"", "text \"Pozo: 50\"",
                "[screen Steve] closed", "[inv Steve] 0=7 mcextremo3:minecoin",
                "PozoOpenPayload[entityId=2, balance=50]", "[screen] Pozo de Monedas",
                "[actionbar Steve] La cantidad debe ser mayor a 0.", "[actionbar Steve] La cantidad debe ser mayor a 0.",
                "[actionbar Steve] Sacaste 20 Minecoins del pozo.", "text \"Tienes 30\"",
                "[actionbar Steve] Sacaste 30 Minecoins del pozo.", "[actionbar Steve] No tienes Minecoins guardados en el pozo.",
                "text \"Tienes 0\"");
        // No command or input in the session raised an error.
        assertFalse(out.contains("[error]"), out);
    }
}
