/*
 * Holds pending share requests in a static map keyed by request id, for lookup, removal, listing
 * in arrival order and clearing.
 */
package echo.prettymarker.share;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class PendingShareRegistry {
    /**
     * Re-putting an existing id replaces the request but keeps its original position in values().
     */
    private static final Map<UUID, PendingShareRequest> REQUESTS = new LinkedHashMap<>();

    private PendingShareRegistry() {
    }

    public static void put(PendingShareRequest request) {
        REQUESTS.put(request.requestId(), request);
    }

    public static PendingShareRequest get(UUID requestId) {
        return REQUESTS.get(requestId);
    }

    public static PendingShareRequest remove(UUID requestId) {
        return REQUESTS.remove(requestId);
    }

    public static Collection<PendingShareRequest> values() {
        // Live view, so later puts and removals show through it.
        return REQUESTS.values();
    }

    public static void clear() {
        REQUESTS.clear();
    }
}
