/*
 * Keeps a static list of shared players that is replaced wholesale and kept sorted by display
 * name, ignoring case.
 */
package echo.prettymarker.share;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public final class SharedPlayerRegistry {
    private static final List<SharedPlayerEntry> PLAYERS = new ArrayList<>();

    private SharedPlayerRegistry() {
    }

    public static void replace(List<SharedPlayerEntry> players) {
        PLAYERS.clear();
        PLAYERS.addAll(players);
        // Sorting after the copy makes the incoming list's order irrelevant.
        PLAYERS.sort(Comparator.comparing(SharedPlayerEntry::displayName, String.CASE_INSENSITIVE_ORDER));
    }

    public static List<SharedPlayerEntry> getPlayers() {
        // A read-only view of the live list, so it reflects later replace or clear calls.
        return Collections.unmodifiableList(PLAYERS);
    }

    public static void clear() {
        PLAYERS.clear();
    }

    public record SharedPlayerEntry(UUID uuid, String displayName) {
    }
}
