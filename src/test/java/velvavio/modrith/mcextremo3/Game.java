package velvavio.modrith.mcextremo3;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the README's game as a child process in a game dir, feeds it lines and returns what it
 * printed.
 */
public final class Game {
    private Game() {
    }

    public static Path newGameDir() throws IOException {
        return Files.createTempDirectory("mcextremo3-game");
    }

    /** Runs one session in a fresh game dir. */
    public static String play(String... lines) throws Exception {
        return play(newGameDir(), lines);
    }

    /** Runs one session in the given game dir; the input ends with quit. */
    public static String play(Path gameDir, String... lines) throws Exception {
        return play(gameDir, List.of(), lines);
    }

    /** Runs one session in the given game dir, started with the given options. */
    public static String play(Path gameDir, List<String> options, String... lines) throws Exception {
        List<String> command = new java.util.ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.launch.FabricLauncher"));
        command.addAll(options);
        Process process = new ProcessBuilder(command)
                .directory(gameDir.toFile())
                .redirectErrorStream(true)
                .start();
        process.getOutputStream().write((String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new AssertionError("The game did not quit cleanly:\n" + output);
        }
        return output;
    }

    /** Fails unless each part is printed, in this order. */
    public static void hasInOrder(String output, String... parts) {
        int at = 0;
        for (String part : parts) {
            int found = output.indexOf(part, at);
            org.junit.jupiter.api.Assertions.assertTrue(found >= 0, "missing in order: " + part + "\n" + output);
            at = found + part.length();
        }
    }

    /** Fails unless each line is printed whole. */
    public static void hasLines(String output, String... lines) {
        for (String line : lines) {
            org.junit.jupiter.api.Assertions.assertTrue(output.contains(line + "\n"), line + " missing in:\n" + output);
        }
    }
}
