package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertTrue;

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
}
