/*
 * Builds string keys that describe where the client currently is. The server key is
 * "singleplayer", or "singleplayer:" plus the level name, when method_1576 returns a server;
 * otherwise it is the lowercased field_3761 of the current server entry. The dimension key is the
 * loaded world's identifier string. Whenever a needed piece is missing, the result is "unknown".
 */
package echo.prettymarker.data;

import java.util.Locale;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_642;

public final class MarkerContext {
    private MarkerContext() {
    }

    public static String getCurrentServerKey(class_310 client) {
        if (client == null) {
            return "unknown";
        }

        // A non-null method_1576 selects the singleplayer branch. The level name keeps its
        // original case here, so a level named "New World" gives "singleplayer:New World".
        if (client.method_1576() != null) {
            String levelName = client.method_1576().method_27728().method_150();

            if (levelName == null || levelName.isBlank()) {
                return "singleplayer";
            }

            return "singleplayer:" + levelName;
        }

        class_642 serverInfo = client.method_1558();

        if (serverInfo != null && serverInfo.field_3761 != null && !serverInfo.field_3761.isBlank()) {
            // The entry field is lowercased with Locale.ROOT, so "Play.Example.NET" and
            // "play.example.net" produce the same key.
            return serverInfo.field_3761.toLowerCase(Locale.ROOT);
        }

        return "unknown";
    }

    public static String getCurrentDimensionKey(class_310 client) {
        class_638 world = client == null ? null : client.field_1687;

        if (world == null) {
            return "unknown";
        }

        return world.method_27983().method_29177().toString();
    }
}
