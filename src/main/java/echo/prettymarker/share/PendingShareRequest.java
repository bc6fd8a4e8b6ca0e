/*
 * Record tying a share request id and sender name to its marker.
 */
package echo.prettymarker.share;

import echo.prettymarker.data.MarkerData;

import java.util.UUID;

public record PendingShareRequest(UUID requestId, String senderName, MarkerData marker) {
}
