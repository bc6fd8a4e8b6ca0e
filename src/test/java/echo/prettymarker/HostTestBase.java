/*
 * Gives each test a fresh ExampleHost rooted in a JUnit temporary directory. It also offers
 * helpers that seed markers.json before start, and checks over the lines the host returns for what
 * it drew, where each drawn string appears as text "..." followed by its position and colour.
 * start stores the host so that leave can run after each test. leave is called only when start ran
 * and the client's field_1687 is set.
 */
package echo.prettymarker;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the example host in a temporary game folder and reads what it draws.
 */
abstract class HostTestBase {
    /**
     * JUnit supplies a new, empty directory for each test, and every config path below resolves
     * under it.
     */
    @TempDir
    Path gameDir;
    ExampleHost host;

    ExampleHost start() throws Exception {
        host = new ExampleHost(gameDir);
        return host;
    }

    @AfterEach
    void leave() {
        if (host != null && host.client.field_1687 != null) {
            host.leave();
        }
    }

    /**
     * Writes markers.json with green markers of the world "World" given as "name dimension x y z".
     */
    void writeMarkers(String... markers) throws Exception {
        Files.createDirectories(gameDir.resolve("config/prettymarker"));
        // Each argument is split on single spaces, so a name cannot contain a space. Every marker
        // gets the same server key, colour 65280 (0x00FF00) and bone icon, with no id. The markers
        // are joined into one JSON array that replaces any earlier file.
        Files.writeString(gameDir.resolve("config/prettymarker/markers.json"), Stream.of(markers).map(marker -> {
            String[] f = marker.split(" ");
            return "{\"name\": \"" + f[0] + "\", \"serverKey\": \"singleplayer:world\", \"dimension\": \"minecraft:" + f[1]
                    + "\", \"x\": " + f[2] + ", \"y\": " + f[3] + ", \"z\": " + f[4] + ", \"color\": 65280, \"iconItemId\": \"minecraft:bone\"}";
        }).collect(Collectors.joining(",", "[", "]")));
    }

    static boolean hasText(List<String> lines, String text) {
        // The text must match exactly inside its quotes, while the position and colour after it
        // are ignored.
        return lines.stream().anyMatch(line -> line.startsWith("text \"" + text + "\""));
    }

    static void assertText(List<String> lines, String text) {
        assertTrue(hasText(lines, text), () -> "no text \"" + text + "\" in " + lines);
    }
}
