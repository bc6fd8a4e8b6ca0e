/*
 * Owns the single shared MarkerSettings instance, stored in config/prettymarker/settings.json.
 * init sets the path and loads the file. load starts from fresh defaults, replaces them with the
 * file contents when they can be read, and clamps. save clamps and then writes.
 */
package echo.prettymarker.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class MarkerSettingsManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static MarkerSettings settings = new MarkerSettings();
    private static Path file;

    public static void init() {
        try {
            Path dir = FabricLoader.getInstance().getConfigDir().resolve("prettymarker");
            Files.createDirectories(dir);
            file = dir.resolve("settings.json");
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns the live object. A setter value takes effect in memory immediately and is
     * clamped only at the next save or load, so an out-of-range scale stays in use until then.
     */
    public static MarkerSettings get() {
        return settings;
    }

    public static void load() {
        // Defaults are set first, so an empty or unreadable file leaves default values rather than
        // the previous settings.
        settings = new MarkerSettings();

        try {
            // A missing file is created holding the defaults.
            if (!Files.exists(file)) {
                save();
                return;
            }

            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                MarkerSettings loaded = GSON.fromJson(reader, MarkerSettings.class);

                if (loaded != null) {
                    settings = loaded;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The clamp runs on both the success path and the failure path.
        clamp();
    }

    public static void save() {
        // Clamping before writing keeps out-of-range values out of the file; for example, a scale
        // of 3.0 is saved as 2.5.
        clamp();

        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(settings, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clamp() {
        settings.setMarkerScale(clamp(settings.getMarkerScale(), 0.5F, 2.5F));
        settings.setUnfocusedOpacity(clamp(settings.getUnfocusedOpacity(), 0.1F, 1.0F));
    }

    /**
     * Example: clamp(0.05, 0.1, 1.0) computes max(0.1, min(1.0, 0.05)), which is 0.1.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
