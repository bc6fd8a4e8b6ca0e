/*
 * Checks what the HUD draws in one frame after joining the singleplayer world "World", with
 * markers and settings written to the config folder beforehand. frame calls start, so each
 * settings change needs leave on the current host before the file is rewritten and a new frame is
 * taken.
 */
package echo.prettymarker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class HudTest extends HostTestBase {
    private List<String> frame() throws Exception {
        start().joinSingleplayer("World");
        return host.drawHud();
    }

    private void writeSettings(String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config/prettymarker"));
        Files.writeString(gameDir.resolve("config/prettymarker/settings.json"), json);
    }

    /**
     * Returns what follows the last '#' in the first line for that text, which is its ARGB colour,
     * for example FF00FF00; it throws if the text was not drawn.
     */
    private static String color(List<String> lines, String text) {
        return lines.stream().filter(line -> line.startsWith("text \"" + text + "\"")).findFirst().orElseThrow()
                .replaceAll(".*#", "");
    }

    @Test
    void bubblesShowFarMarkersInFrontAndThePlateTheNearest() throws Exception {
        // Nether is in another dimension and must not appear at all. Near and Nearer are both
        // close, and only Nearer gets the plate, shown with "2 m". Far's bone icon is drawn 20
        // pixels left of and 4 above its name.
        writeMarkers("Far overworld 0 64 30", "Mid overworld 0 64 15", "Near overworld 3 64 3", "Nearer overworld 1 64 2",
                "Nether the_nether 0 64 30");
        List<String> lines = frame();
        assertTrue(lines.contains("text \"Far\" 418,208 #FF00FF00"), lines::toString);
        assertText(lines, "30 m");
        assertTrue(lines.contains("item minecraft:bone 398,204"), lines::toString);
        assertText(lines, "Mid");
        assertFalse(hasText(lines, "15 m"));
        assertText(lines, "Nearer");
        assertText(lines, "2 m");
        assertFalse(hasText(lines, "Near"));
        assertFalse(lines.stream().anyMatch(line -> line.contains("Nether")));
    }

    @Test
    void hudListShowsTheEightNearestWithArrows() throws Exception {
        // Nine overworld markers are written, but the list holds only the eight nearest, so
        // Farthest at z 40 is dropped. Each row reads as the name, two spaces, the distance, two
        // spaces and an arrow: Left at x 12 gets ←, Right at x -13 gets →, and the markers along
        // +z get ↑.
        writeMarkers("A14 overworld 0 64 14", "A15 overworld 0 64 15", "A16 overworld 0 64 16", "A17 overworld 0 64 17",
                "A18 overworld 0 64 18", "A19 overworld 0 64 19", "Left overworld 12 64 0", "Right overworld -13 64 0",
                "Farthest overworld 0 64 40");
        List<String> lines = frame();
        assertTrue(lines.contains("text \"Left  12 m  ←\" 357,11 #FF00FF00"), lines::toString);
        assertText(lines, "A14  14 m  ↑");
        assertText(lines, "Right  12 m  →");
        assertText(lines, "A19  19 m  ↑");
        assertFalse(lines.stream().anyMatch(line -> line.startsWith("text \"Farthest ")));
        // Counts the lines in that row format, so exactly eight rows must be drawn.
        assertEquals(8, lines.stream().filter(line -> line.matches("text \".* m  .\" .*")).count());
    }

    @Test
    void behindDisabledCompactUnfocusedPlateAndScale() throws Exception {
        // Back lies behind the player and must not be drawn. Side, off to one side, is drawn with
        // the lower alpha 0x72, while Ahead stays fully opaque.
        writeMarkers("Back overworld 0 64 -40", "Ahead overworld 0 64 30", "Side overworld 15 64 30", "Close overworld 2 64 2");
        List<String> lines = frame();
        assertFalse(hasText(lines, "Back"));
        assertEquals("FF00FF00", color(lines, "Ahead"));
        assertEquals("7200FF00", color(lines, "Side"));
        // The close plate is a translucent black rectangle from 392,394 to 462,422, which is 70
        // wide and 28 tall at scale 1.
        assertTrue(lines.stream().anyMatch(line -> line.endsWith("392,394 to 462,422 #88000000")), lines::toString);
        // The settings are read when a host starts, so this host leaves before the file is
        // rewritten, and frame then starts a new one.
        host.leave();

        // Compact mode hides the unfocused Side, and scale 2 doubles the plate height to 56.
        writeSettings("{\"compactMode\": true, \"markerScale\": 2.0}");
        lines = frame();
        assertText(lines, "Ahead");
        assertFalse(hasText(lines, "Side"));
        // The plate is 28 pixels tall at scale 1, twice that at scale 2.
        String plate = lines.stream().filter(line -> line.endsWith("#88000000")).findFirst().orElseThrow();
        // Keeps only the numeric tokens of the rectangle line, since '#88000000' does not match.
        // corners[1] and corners[3] are then the top and bottom y, for example 394 and 422 at
        // scale 1.
        int[] corners = Arrays.stream(plate.split("[ ,]")).filter(s -> s.matches("-?\\d+")).mapToInt(Integer::parseInt).toArray();
        assertEquals(56, corners[3] - corners[1]);
        host.leave();

        // With the plate off, the close marker's name is not drawn at all.
        writeSettings("{\"closePlateEnabled\": false}");
        assertFalse(hasText(frame(), "Close"));
        host.leave();

        // markersEnabled false hides both the bubbles and the plate.
        writeSettings("{\"markersEnabled\": false}");
        lines = frame();
        assertFalse(hasText(lines, "Ahead"));
        assertFalse(hasText(lines, "Close"));
    }
}
