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
    /**
     * Fixed UUIDs for state files written before a session. The game must give these names the
     * same UUIDs for the entries to apply.
     */
    public static final String STEVE = "5627dd98-e6be-3c21-b8a8-e92344183641";
    public static final String ALICE = "10920508-d5d8-3eed-93d2-92f193afe7d7";
    public static final String BOB = "faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b";

    private Game() {
    }

    public static Path newGameDir() throws IOException {
        return Files.createTempDirectory("mcextremo3-game");
    }

    /** A fresh game dir whose config/mcextremo3/ holds the file with the text. */
    public static Path withFile(String name, String text) throws IOException {
        Path dir = newGameDir();
        Files.createDirectories(dir.resolve("config/mcextremo3"));
        Files.writeString(dir.resolve("config/mcextremo3").resolve(name), text);
        return dir;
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
        // Runs the launcher with the test JVM's own java and classpath, so the game sees the same
        // classes as the test.
        List<String> command = new java.util.ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.launch.FabricLauncher"));
        command.addAll(options);
        // Merging stderr into the output puts the game's errors into the returned text and into
        // failure messages.
        Process process = new ProcessBuilder(command)
                .directory(gameDir.toFile())
                .redirectErrorStream(true)
                .start();
        // All input goes in at once, and "quit" is appended so every session ends. Closing the
        // stream then gives the game end of input.
        process.getOutputStream().write((String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        // This blocks until the game closes its output, so the 60s limit below only starts after
        // that.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A timeout or a nonzero exit throws AssertionError with the output. StartTest expects
        // exactly that error for a failed start.
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new AssertionError("The game did not quit cleanly:\n" + output);
        }
        return output;
    }

    /** Fails unless each part is printed, in this order. */
    public static void hasInOrder(String output, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Each search starts after the previous match, so a part listed twice must be printed
            // twice. Searching "ab" then "b" in "ab" fails.
            int found = output.indexOf(part, at);
            org.junit.jupiter.api.Assertions.assertTrue(found >= 0, "missing in order: " + part + "\n" + output);
            at = found + part.length();
        }
    }

    /** Fails unless each part is printed. */
    public static void has(String output, String... parts) {
        for (String part : parts) {
            org.junit.jupiter.api.Assertions.assertTrue(output.contains(part), "missing <" + part + "> in:\n" + output);
        }
    }

    /** What was printed after the first marker; fails without one. */
    public static String after(String output, String marker) {
        int at = output.indexOf(marker);
        org.junit.jupiter.api.Assertions.assertTrue(at >= 0, "missing <" + marker + "> in:\n" + output);
        return output.substring(at + marker.length());
    }

    /** Fails unless each line is printed whole. */
    public static void hasLines(String output, String... lines) {
        for (String line : lines) {
            // The appended newline forces the text to end a line, though it may still start
            // mid-line.
            org.junit.jupiter.api.Assertions.assertTrue(output.contains(line + "\n"), line + " missing in:\n" + output);
        }
    }
}
