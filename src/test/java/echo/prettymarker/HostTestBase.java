package echo.prettymarker;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the example host in a temporary game folder and reads what it draws.
 */
abstract class HostTestBase {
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

    static boolean hasText(List<String> lines, String text) {
        return lines.stream().anyMatch(line -> line.startsWith("text \"" + text + "\""));
    }

    static void assertText(List<String> lines, String text) {
        assertTrue(hasText(lines, text), () -> "no text \"" + text + "\" in " + lines);
    }
}
