/*
 * Holds the marker display options and their defaults: markers on, scale 1.0, compact mode off,
 * unfocused opacity 0.45 and the close plate on. Gson creates the object through the implicit
 * no-argument constructor, so any option missing from settings.json keeps the default set here.
 * The setters accept any value; only MarkerSettingsManager clamps the scale and the opacity.
 */
package echo.prettymarker.data;

public class MarkerSettings {
    private boolean markersEnabled = true;
    private float markerScale = 1.0F;
    private boolean compactMode = false;
    private float unfocusedOpacity = 0.45F;
    private boolean closePlateEnabled = true;

    public boolean isMarkersEnabled() {
        return markersEnabled;
    }

    public void setMarkersEnabled(boolean markersEnabled) {
        this.markersEnabled = markersEnabled;
    }

    public float getMarkerScale() {
        return markerScale;
    }

    public void setMarkerScale(float markerScale) {
        this.markerScale = markerScale;
    }

    public boolean isCompactMode() {
        return compactMode;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public float getUnfocusedOpacity() {
        return unfocusedOpacity;
    }

    public void setUnfocusedOpacity(float unfocusedOpacity) {
        this.unfocusedOpacity = unfocusedOpacity;
    }

    public boolean isClosePlateEnabled() {
        return closePlateEnabled;
    }

    public void setClosePlateEnabled(boolean closePlateEnabled) {
        this.closePlateEnabled = closePlateEnabled;
    }
}
