/*
 * Checks that a first start in an empty game dir writes the four config files and answers reload.
 * Also checks that a state file that is not valid UTF-8 makes the game exit unsuccessfully and
 * leaves the file byte for byte as it was.
 */
package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void firstStartWritesTheConfigFilesAndReloadAnswers() throws Exception {
        Path gameDir = Game.newGameDir();
        String output = Game.play(gameDir, "/mcextremo3 reload");
        assertTrue(output.contains("[feedback] McExtremo3 recargado."), output);
        for (String file : new String[] {"config.yml", "items.yml", "state.yml", "fog_zones.yml"}) {
            assertTrue(Files.isRegularFile(gameDir.resolve("config/mcextremo3").resolve(file)), file);
        }
    }

    @Test
    void aStateFileThatIsNotUtf8StopsTheStartAndIsKept() throws Exception {
        // In ISO-8859-1 the "é" is one byte that is not valid UTF-8 on its own.
        byte[] state = ("lives:\n  " + Game.ALICE + ": 2\nkill-names:\n  " + Game.ALICE + ": Jos\u00e9\n").getBytes(StandardCharsets.ISO_8859_1);
        Path gameDir = Game.withFile("state.yml", "");
        // The raw bytes overwrite the file that withFile wrote with Files.writeString, which uses
        // UTF-8.
        Files.write(gameDir.resolve("config/mcextremo3/state.yml"), state);
        // Game.play throws AssertionError when the game times out or exits with a nonzero code.
        assertThrows(AssertionError.class, () -> Game.play(gameDir, "/mcextremo3 pvp on"));
        assertArrayEquals(state, Files.readAllBytes(gameDir.resolve("config/mcextremo3/state.yml")));
    }
}
