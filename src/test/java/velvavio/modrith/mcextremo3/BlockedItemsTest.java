/*
 * Checks the blocked-item rules end to end by running scripted games through Game.play and
 * searching the log text it returns. The mace and cobweb are blocked with no extra configuration.
 * The diamond stays free until ADD_DIAMOND appends it to items.yml and "/mcextremo3 reload" runs,
 * so each test can compare the same item before and after it is blocked.
 */
package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class BlockedItemsTest {
    /**
     * The action-bar message Steve gets for each refused action or packet; several tests count how
     * often it appears.
     */
    private static final String REFUSED = "[actionbar Steve] Este item esta bloqueado en McExtremo3.";
    private static final String ADD_DIAMOND = "append config/mcextremo3/items.yml   - minecraft:diamond";

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
     * occurrences even when the text ends the output: "aXbX" split on "X" gives three pieces, so
     * 2. Pattern.quote makes brackets and dots in the text match literally.
     */
    private static int count(String output, String text) {
        return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    @Test
    void blockedStacksLeaveTheInventoryAndCursorOnTheNextTick() throws Exception {
        String output = Game.play("give Steve minecraft:mace", "give Steve minecraft:iron_ingot", "give Steve minecraft:diamond",
                "click Steve 2", "inv Steve", "tick", "inv Steve", ADD_DIAMOND, "/mcextremo3 reload", "tick", "inv Steve");
        // Before the first tick the mace is still in slot 0, so removal waits for a tick. The
        // diamond on the cursor stays until it is blocked, and a later tick clears it.
        assertTrue(output.contains("[inv Steve] 0=1 minecraft:mace 1=1 minecraft:iron_ingot cursor=1 minecraft:diamond"), output);
        assertTrue(output.contains("[inv Steve] 1=1 minecraft:iron_ingot cursor=1 minecraft:diamond"), output);
        assertTrue(output.contains("[inv Steve] 1=1 minecraft:iron_ingot cursor=0 minecraft:air"), output);
    }

    @Test
    void blockedItemEntitiesAreRefusedOrDiscarded() throws Exception {
        String output = Game.play("drop Steve minecraft:mace", "load minecraft:cobweb", "drop Steve minecraft:diamond",
                "load minecraft:emerald", "entities", ADD_DIAMOND, "/mcextremo3 reload", "tick", "entities");
        assertFalse(output.contains("minecraft:mace") || output.contains("minecraft:cobweb"), output);
        assertEquals(1, count(output, " 1 minecraft:diamond"), output);
        assertEquals(2, count(output, " 1 minecraft:emerald"), output);
    }

    @Test
    void actionsWithABlockedItemInHandAreRefused() throws Exception {
        String output = Game.play("give Steve minecraft:stone", "useon Steve 0 63 0", "give Steve minecraft:mace",
                "use Steve", "useon Steve 0 63 0", "attack Steve 0 63 0", "break Steve 0 63 0", "tick",
                "give Steve minecraft:diamond", "use Steve", "attack Steve 0 63 0", "break Steve 0 63 0");
        assertTrue(output.contains("[place Steve] minecraft:stone at 0 63 0"), output);
        // There are four refusals, all for the mace: use, use on a block, attack and break. The
        // diamond is not blocked yet, so its use passes, and its attack and break are the only two
        // logged.
        assertEquals(4, count(output, REFUSED), output);
        assertTrue(output.contains("[use Steve] 1 minecraft:mace fail"), output);
        assertTrue(output.contains("[use Steve] 1 minecraft:diamond pass"), output);
        assertTrue(output.contains("[attack Steve] minecraft:stone at 0 63 0"), output);
        assertTrue(output.contains("[break Steve] minecraft:stone at 0 63 0"), output);
        assertEquals(2, count(output, "[attack Steve]") + count(output, "[break Steve]"), output);
    }

    @Test
    void packetsWithABlockedStackAreRefused() throws Exception {
        String output = Game.play("gamemode Steve creative", "creative Steve 0 minecraft:mace", "creative Steve 1 minecraft:diamond",
                "give Steve minecraft:cobweb", "click Steve 0", "click Steve 1", "inv Steve", "click Steve 1",
                "give Steve minecraft:iron_ingot 3", "give Steve minecraft:ender_pearl", "craft Steve minecraft:end_crystal",
                "craft Steve minecraft:iron_sword", "inv Steve");
        assertEquals(3, count(output, REFUSED), output);
        // The refused creative packet leaves slot 0 empty, so clicking it picks up nothing, and
        // clicking slot 1 takes the diamond onto the cursor.
        assertTrue(output.contains("[inv Steve] cursor=1 minecraft:diamond"), output);
        assertTrue(output.contains("[inv Steve] 0=1 minecraft:iron_ingot 1=1 minecraft:diamond 2=1 minecraft:ender_pearl"
                + " 3=1 minecraft:iron_sword cursor=0 minecraft:air"), output);
    }

    @Test
    void itemsYmlKeepsItsDefaultsIgnoresUnknownIdsAndReloads() throws Exception {
        Path gameDir = Game.newGameDir();
        Game.play(gameDir);
        Path file = gameDir.resolve("config/mcextremo3/items.yml");
        assertTrue(Files.readString(file).contains("  - minecraft:mace\n"));
        // Replaces the default mace entry with an unknown id, a malformed id and a quoted tag,
        // none of which may produce an error.
        Files.writeString(file, Files.readString(file).replace("  - minecraft:mace\n", "  - minecraft:no_such_item\n  - Not An Id!\n  - \"#lost\"\n"));

        String output = Game.play(gameDir, "give Steve minecraft:diamond", "give Steve minecraft:mace", "tick", "inv Steve", "use Steve",
                ADD_DIAMOND, "/mcextremo3 reload", "use Steve");
        // Loading writes the default mace entry back into the file, and the mace given in the
        // second run is still removed on the tick.
        assertTrue(Files.readString(file).contains("  - minecraft:mace\n"));
        assertFalse(output.contains("[error]"), output);
        assertTrue(output.contains("[inv Steve] 0=1 minecraft:diamond cursor"), output);
        assertTrue(output.contains("[use Steve] 1 minecraft:diamond pass"), output);
        // The refusal line comes right before the failed use, so the reload applies to the very
        // next action.
        assertTrue(output.contains(REFUSED + "\n[use Steve] 1 minecraft:diamond fail"), output);
    }
}
