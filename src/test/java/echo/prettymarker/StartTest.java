/*
 * Checks startup against the config folder. Loading alone creates markers.json and settings.json,
 * markers already on disk appear in the list, and out-of-range settings are clamped when they are
 * read. Files are written before start so the mod finds them on load.
 */
package echo.prettymarker;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends HostTestBase {
    @Test
    void loadingTheModCreatesBothFiles() throws Exception {
        // Starting the host, without joining a world, is enough to create both files.
        start();
        Path dir = gameDir.resolve("config/prettymarker");
        assertTrue(Files.exists(dir.resolve("markers.json")));
        assertTrue(Files.exists(dir.resolve("settings.json")));
    }

    @Test
    void markersWrittenBeforehandAreReadBack() throws Exception {
        Files.createDirectories(gameDir.resolve("config/prettymarker"));
        // Hand-written entries with fixed ids; Beta's coordinates must appear in the list as 4 5
        // 6.
        Files.writeString(gameDir.resolve("config/prettymarker/markers.json"), """
                [{"id": "00000000-0000-0000-0000-000000000001", "name": "Alpha", "serverKey": "singleplayer:world",
                  "dimension": "minecraft:overworld", "x": 1, "y": 2, "z": 3, "color": 255, "iconItemId": "minecraft:apple"},
                 {"id": "00000000-0000-0000-0000-000000000002", "name": "Beta", "serverKey": "singleplayer:world",
                  "dimension": "minecraft:overworld", "x": 4, "y": 5, "z": 6, "color": 65280, "iconItemId": "minecraft:bone"}]
                """);
        start().joinSingleplayer("World");
        host.press(ExampleHost.KEY_O);
        List<String> lines = host.drawScreen();
        assertText(lines, "Alpha");
        assertText(lines, "4 5 6");
    }

    @Test
    void outOfRangeSettingsAreClampedOnLoad() throws Exception {
        Files.createDirectories(gameDir.resolve("config/prettymarker"));
        // 4.0 is above the 2.50 maximum and 0.0 below the 0.10 minimum, so the settings screen
        // shows the bounds.
        Files.writeString(gameDir.resolve("config/prettymarker/settings.json"), "{\"markerScale\": 4.0, \"unfocusedOpacity\": 0.0}");
        start().joinSingleplayer("World");
        host.press(ExampleHost.KEY_O);
        host.click("Settings");
        List<String> lines = host.drawScreen();
        assertText(lines, "Marker scale: 2.50");
        assertText(lines, "Unfocused opacity: 0.10");
    }
}
