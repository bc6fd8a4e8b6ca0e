/*
 * Keeps the client's markers in one static in-memory list backed by
 * config/prettymarker/markers.json. init must run first, because it sets the file path and loads
 * the list. add and remove change the list and then rewrite the whole file as pretty-printed JSON.
 * getMarkers returns the live list itself, so code that edits markers through it must call save
 * for the changes to persist.
 */
package echo.prettymarker.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class MarkerManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The type token keeps the element type, so Gson builds MarkerData objects instead of generic
     * maps.
     */
    private static final Type LIST_TYPE = new TypeToken<List<MarkerData>>() {
    }.getType();

    private static final List<MarkerData> MARKERS = new ArrayList<>();

    private static Path file;

    public static void init() {
        try {
            Path dir = FabricLoader.getInstance().getConfigDir().resolve("prettymarker");
            Files.createDirectories(dir);
            file = dir.resolve("markers.json");
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<MarkerData> getMarkers() {
        return MARKERS;
    }

    public static void add(MarkerData marker) {
        MARKERS.add(marker);
        save();
    }

    /**
     * Equality here is identity, because MarkerData has no equals override. The file is rewritten
     * even when nothing was removed.
     */
    public static void remove(MarkerData marker) {
        MARKERS.remove(marker);
        save();
    }

    /**
     * A failed write is only printed. The in-memory list is unaffected, and the next save tries
     * again.
     */
    public static void save() {
        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(MARKERS, LIST_TYPE, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        // Cleared first so a reload replaces markers instead of appending; on a read error the
        // list stays empty and the unreadable file is kept as markers.json.bak.
        MARKERS.clear();

        try {
            // A missing file is created holding an empty JSON array, so later loads find a file.
            if (!Files.exists(file)) {
                save();
                return;
            }

            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                List<MarkerData> loaded = GSON.fromJson(reader, LIST_TYPE);

                // Gson returns null for an empty file, and the list then stays empty.
                if (loaded != null) {
                    MARKERS.addAll(loaded);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The next save rewrites markers.json, so the markers it held are copied aside first.
            try {
                Files.copy(file, file.resolveSibling("markers.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception copyError) {
                copyError.printStackTrace();
            }
        }
    }
}
