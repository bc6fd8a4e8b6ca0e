/*
 * Drives the marker screens through the example host's simulated keys, clicks, scrolling and
 * typing, then checks the drawn lines and the JSON files the mod writes. Most tests join the
 * singleplayer world, then open the add screen with U or the list with O. Buttons are found by
 * their label, while palette and icon-grid cells are clicked at fixed pixel positions for GUI
 * scale 1. Files are read back through host.configFile and parsed with Gson, so the assertions
 * check what was saved, not only what is drawn.
 */
package echo.prettymarker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import echo.prettymarker.data.MarkerIconRegistry;
import echo.prettymarker.gui.AddMarkerScreen;
import echo.prettymarker.gui.MarkerListScreen;
import echo.prettymarker.gui.MarkerSettingsScreen;

import host.ExampleHost;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class MarkerScreensTest extends HostTestBase {
    // Screen positions at the host's 854x480 window (GUI scale 1).
    private static final int PALETTE_X = 218;
    private static final int PALETTE_Y = 106;
    /**
     * The icon grid lies to the right of the palette; its cells are 24 pixels apart, against 26
     * for the palette.
     */
    private static final int GRID_X = 446;
    private static final int GRID_Y = 62;

    private JsonArray markers() throws Exception {
        return JsonParser.parseString(host.configFile("markers.json")).getAsJsonArray();
    }

    private JsonObject settings() throws Exception {
        return JsonParser.parseString(host.configFile("settings.json")).getAsJsonObject();
    }

    /**
     * Palette cells sit in rows of six, 26 pixels apart, and each click lands 10 pixels inside its
     * cell. So index 5 is the last cell of the first row, at 358,116, and index 8 is the third
     * cell of the second row, at 280,142.
     */
    private void clickPalette(int index) {
        host.clickAt(PALETTE_X + index % 6 * 26 + 10, PALETTE_Y + index / 6 * 26 + 10);
    }

    /**
     * Uses the icon's place in the registry order to find its cell in a grid ten wide. An id
     * missing from the registry gives index -1, which clicks at 432,72, left of the first cell.
     */
    private void clickIcon(String id) {
        int index = MarkerIconRegistry.ids().indexOf(id);
        host.clickAt(GRID_X + index % 10 * 24 + 10, GRID_Y + index / 10 * 24 + 10);
    }

    /**
     * Opens the add screen with U, types into the focused name field and saves, which leaves the
     * list screen open.
     */
    private void addMarker(String name) {
        host.press(ExampleHost.KEY_U);
        host.type(name);
        host.click("Save");
    }

    @Test
    void addSavesAMarkerAtThePlayerWithColourAndIcon() throws Exception {
        start().joinSingleplayer("World");
        // The last two arguments are zero. The saved block position floors each coordinate, so
        // 10.7, 70, -3.2 becomes 10, 70, -4.
        host.moveTo(10.7, 70, -3.2, 0, 0);
        host.press(ExampleHost.KEY_U);
        host.type("Base");
        // Palette index 5 is expected to be 0xB02E26; the preview draws the name in it as
        // FFB02E26.
        clickPalette(5);
        clickIcon("minecraft:diamond");
        List<String> lines = host.drawScreen();
        assertText(lines, "Add Marker");
        assertTrue(lines.contains("text \"Base\" 281,272 #FFB02E26"), lines::toString);
        assertTrue(lines.stream().anyMatch(line -> line.startsWith("item minecraft:diamond")));

        // Saving switches to the list screen and writes the marker as the first array element.
        host.click("Save");
        assertTrue(host.screen() instanceof MarkerListScreen);
        JsonObject marker = markers().get(0).getAsJsonObject();
        assertEquals("Base", marker.get("name").getAsString());
        assertEquals("singleplayer:world", marker.get("serverKey").getAsString());
        assertEquals("minecraft:overworld", marker.get("dimension").getAsString());
        assertEquals(List.of(10, 70, -4), List.of(marker.get("x").getAsInt(), marker.get("y").getAsInt(), marker.get("z").getAsInt()));
        assertEquals(0xB02E26, marker.get("color").getAsInt());
        assertEquals("minecraft:diamond", marker.get("iconItemId").getAsString());
    }

    @Test
    void anUnreadableMarkersFileIsKeptBeforeTheNextSave() throws Exception {
        // Dropping the closing bracket makes the file invalid JSON. The next save must first copy
        // it unchanged to markers.json.bak, then write a file whose first entry is New.
        writeMarkers("Stored overworld 1 2 3");
        // A hand edit that lost the closing bracket.
        String stored = Files.readString(gameDir.resolve("config/prettymarker/markers.json")).replace("]", "");
        Files.writeString(gameDir.resolve("config/prettymarker/markers.json"), stored);
        start().joinSingleplayer("World");
        addMarker("New");
        assertEquals("New", markers().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(stored, host.configFile("markers.json.bak"));
    }

    @Test
    void theWheelScrollsTheIconGridARowAtATime() throws Exception {
        start().joinSingleplayer("World");
        // At GUI scale 2 the wheel can move the grid. A scroll of -1 advances one row, scroll
        // returns true, and the screen reports row 2 of 8.
        host.setGuiScale(2);
        host.press(ExampleHost.KEY_U);
        assertTrue(host.scroll(-1));
        assertText(host.drawScreen(), "Row 2 of 8, scroll for more");
        // The grid moved with the scroll: the first slot now holds the eleventh icon.
        host.clickAt(232 + 10, GRID_Y + 10);
        host.type("Scrolled");
        host.click("Save");
        assertEquals(MarkerIconRegistry.ids().get(10), markers().get(0).getAsJsonObject().get("iconItemId").getAsString());
    }

    @Test
    void listShowsOnlyMarkersOfTheCurrentServerAndDimension() throws Exception {
        // The list must still show Here after rejoining the same address under the name MY SERVER,
        // so a change in the case of the name does not split the markers.
        start().joinServer("My Server", "play.example.net");
        host.press(ExampleHost.KEY_O);
        assertText(host.drawScreen(), "No markers here yet.");
        // The empty list screen is closed first, because addMarker opens the add screen with U.
        host.closeScreen();
        addMarker("Here");
        // Nether sits in another dimension of the same server, and Elsewhere is on another server;
        // neither may appear in the overworld list.
        host.setDimension("minecraft:the_nether");
        addMarker("Nether");
        host.leave();
        host.joinServer("Other", "other.example.net");
        addMarker("Elsewhere");
        host.leave();

        host.joinServer("MY SERVER", "play.example.net");
        host.press(ExampleHost.KEY_O);
        List<String> lines = host.drawScreen();
        assertText(lines, "Here");
        // A new marker takes the player's block position, here 0 64 0, and gets the apple icon
        // when none is picked.
        assertText(lines, "0 64 0");
        assertText(lines, "overworld");
        assertTrue(lines.contains("item minecraft:apple 18,40"), lines::toString);
        assertFalse(hasText(lines, "Nether"));
        assertFalse(hasText(lines, "Elsewhere"));

        // Settings and Create open their screens; Back and Cancel return to the list; Close leaves
        // no screen open.
        host.click("Settings");
        assertTrue(host.screen() instanceof MarkerSettingsScreen);
        host.click("Back");
        host.click("Create");
        assertTrue(host.screen() instanceof AddMarkerScreen);
        host.click("Cancel");
        host.click("Close");
        assertNull(host.screen());
    }

    @Test
    void editChangesTheMarkerInPlace() throws Exception {
        start().joinSingleplayer("World");
        addMarker("Old");
        // The id is kept to prove that editing updates the same entry rather than adding another.
        String id = markers().get(0).getAsJsonObject().get("id").getAsString();
        host.click("Edit");
        List<String> lines = host.drawScreen();
        assertText(lines, "Edit Marker");
        // The edit screen fills its fields from the marker, so the Y field shows 64.
        assertText(lines, "64");
        // Clicking a labelled field focuses it, and erase empties it before the new text is typed.
        host.click("Name");
        host.erase();
        host.type("New");
        host.click("X");
        host.erase();
        host.type("-120");
        host.click("Z");
        host.erase();
        host.type("33");
        // Palette index 8 is expected to be 0x80C71F.
        clickPalette(8);
        clickIcon("minecraft:torch");
        host.click("Save");

        assertTrue(host.screen() instanceof MarkerListScreen);
        // The row shows the new x, the unchanged y and the new z.
        assertText(host.drawScreen(), "-120 64 33");
        JsonObject marker = markers().get(0).getAsJsonObject();
        assertEquals(1, markers().size());
        assertEquals(id, marker.get("id").getAsString());
        assertEquals("New", marker.get("name").getAsString());
        assertEquals(0x80C71F, marker.get("color").getAsInt());
        assertEquals("minecraft:torch", marker.get("iconItemId").getAsString());
    }

    @Test
    void deleteRemovesTheMarkerFromListAndFile() throws Exception {
        start().joinSingleplayer("World");
        addMarker("Doomed");
        // Delete must remove the marker both from the drawn list and from the file.
        host.click("Delete");
        assertFalse(hasText(host.drawScreen(), "Doomed"));
        assertEquals(0, markers().size());
    }

    @Test
    void settingsChangeTheFileAtOnce() throws Exception {
        start().joinSingleplayer("World");
        host.press(ExampleHost.KEY_O);
        host.click("Settings");
        // Each toggle's label shows its value before the click. One "+" raises the marker scale
        // from 1.00 to 1.10. The opacity buttons are clicked by position: 337,278 lowers it to
        // 0.40, and 517,278 raises it in the next test.
        host.click("Markers: On");
        host.click("Compact mode: Off");
        host.click("Close plate: On");
        host.click("+");
        host.clickAt(337, 278);
        List<String> lines = host.drawScreen();
        assertText(lines, "Markers: Off");
        assertText(lines, "Compact mode: On");
        assertText(lines, "Close plate: Off");
        assertText(lines, "Marker scale: 1.10");
        assertText(lines, "Unfocused opacity: 0.40");
        // Every change is written at once, so the file already holds all five new values while the
        // screen is still open.
        JsonObject settings = settings();
        assertFalse(settings.get("markersEnabled").getAsBoolean());
        assertTrue(settings.get("compactMode").getAsBoolean());
        assertFalse(settings.get("closePlateEnabled").getAsBoolean());
        assertEquals(1.1F, settings.get("markerScale").getAsFloat());
        assertEquals(0.4F, settings.get("unfocusedOpacity").getAsFloat());
        host.click("Back");
        assertTrue(host.screen() instanceof MarkerListScreen);
    }

    @Test
    void saveRefusesBlankNamesAndBadCoordinatesAndUNeedsAWorld() throws Exception {
        // With no world joined, U opens nothing.
        start().press(ExampleHost.KEY_U);
        assertNull(host.screen());

        host.joinSingleplayer("World");
        host.press(ExampleHost.KEY_U);
        // A name made only of spaces counts as blank: Save keeps the add screen open and writes no
        // marker.
        host.type("   ");
        host.click("Save");
        assertTrue(host.screen() instanceof AddMarkerScreen);
        assertEquals(0, markers().size());
        host.closeScreen();

        addMarker("Kept");
        // The file text is kept to show that a refused edit leaves it exactly as it was.
        String saved = host.configFile("markers.json");
        host.click("Edit");
        host.click("Name");
        host.type("Changed");
        host.click("Y");
        host.erase();
        // Y must be a whole number, so 12.5 blocks the save even though the name field still has
        // text.
        host.type("12.5");
        host.click("Save");
        assertTrue(host.screen() instanceof AddMarkerScreen);
        assertEquals(saved, host.configFile("markers.json"));
    }

    @Test
    void scaleAndOpacityStayWithinTheirBounds() throws Exception {
        start().joinSingleplayer("World");
        host.press(ExampleHost.KEY_O);
        host.click("Settings");
        // Twenty-five clicks each way run past both limits, so the shown values show clamping:
        // 2.50 and 1.00 at the top, and 0.50 and 0.10 at the bottom.
        for (int i = 0; i < 25; i++) {
            host.click("+");
            host.clickAt(517, 278);
        }
        assertText(host.drawScreen(), "Marker scale: 2.50");
        assertText(host.drawScreen(), "Unfocused opacity: 1.00");
        for (int i = 0; i < 25; i++) {
            host.click("-");
            host.clickAt(337, 278);
        }
        assertText(host.drawScreen(), "Marker scale: 0.50");
        assertText(host.drawScreen(), "Unfocused opacity: 0.10");
        // The file holds the clamped values, not values beyond the bounds.
        assertEquals(0.5F, settings().get("markerScale").getAsFloat());
        assertEquals(0.1F, settings().get("unfocusedOpacity").getAsFloat());
    }
}
