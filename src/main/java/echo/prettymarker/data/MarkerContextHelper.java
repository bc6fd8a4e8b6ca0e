/*
 * Computes server and dimension keys and decides whether a marker belongs to the client's current
 * server and dimension. Server keys are lowercased as a whole. For a remote server the key falls
 * back from one entry field to the other before settling on "unknown". matchesCurrentContext
 * compares the marker's stored serverKey and dimension against freshly computed keys using exact
 * string equality.
 */
package echo.prettymarker.data;

import java.util.Locale;

import net.minecraft.class_310;
import net.minecraft.class_642;

public final class MarkerContextHelper {
    private static final String SINGLEPLAYER_KEY = "singleplayer";
    private static final String UNKNOWN_SERVER_KEY = "unknown";

    private MarkerContextHelper() {
    }

    public static String getCurrentServerKey(class_310 client) {
        if (client == null) {
            return UNKNOWN_SERVER_KEY;
        }

        // The whole key is lowercased, so "New World" becomes "singleplayer:new world". A null or
        // blank level name gives plain "singleplayer".
        if (client.method_1542()) {
            if (client.method_1576() != null && client.method_1576().method_27728() != null) {
                String levelName = client.method_1576().method_27728().method_150();

                if (levelName != null && !levelName.isBlank()) {
                    return (SINGLEPLAYER_KEY + ":" + levelName).toLowerCase(Locale.ROOT);
                }
            }

            return SINGLEPLAYER_KEY;
        }

        class_642 entry = client.method_1558();

        if (entry == null) {
            return UNKNOWN_SERVER_KEY;
        }

        // field_3761 is tried first; field_3752 is used only when field_3761 is null or blank.
        if (entry.field_3761 != null && !entry.field_3761.isBlank()) {
            return entry.field_3761.toLowerCase(Locale.ROOT);
        }

        if (entry.field_3752 != null && !entry.field_3752.isBlank()) {
            return entry.field_3752.toLowerCase(Locale.ROOT);
        }

        return UNKNOWN_SERVER_KEY;
    }

    public static String getCurrentDimensionKey(class_310 client) {
        // This empty result never matches a marker, because matchesCurrentContext rejects blank
        // dimensions and a missing world before it gets here.
        if (client == null || client.field_1687 == null) {
            return "";
        }

        return client.field_1687.method_27983().method_29177().toString();
    }

    public static boolean matchesCurrentContext(class_310 client, MarkerData marker) {
        if (client == null || client.field_1687 == null || marker == null) {
            return false;
        }

        // A marker without a server key never matches. That includes markers built with the
        // six-argument MarkerData constructor and markers loaded from JSON that lacks the field.
        if (marker.getServerKey() == null || marker.getServerKey().isBlank()) {
            return false;
        }

        if (marker.getDimension() == null || marker.getDimension().isBlank()) {
            return false;
        }

        return getCurrentServerKey(client).equals(marker.getServerKey())
                && getCurrentDimensionKey(client).equals(marker.getDimension());
    }
}
