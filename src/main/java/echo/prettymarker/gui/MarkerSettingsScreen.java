/*
 * Shows a settings page whose rows each read MarkerSettingsManager.get() and then write the change
 * back. Three rows toggle a boolean. Two rows step the marker scale and the unfocused opacity up
 * or down within fixed bounds. Every change calls MarkerSettingsManager.save() and then
 * refreshTexts(), so the labels always match the stored settings.
 */
package echo.prettymarker.gui;

import echo.prettymarker.data.MarkerSettings;
import echo.prettymarker.data.MarkerSettingsManager;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MarkerSettingsScreen extends class_437 {
    private final class_437 parent;

    /**
     * These fields are assigned while the rows are laid out and are read by refreshTexts(); until
     * then they are null.
     */
    private class_4185 toggleMarkersButton;
    private class_4185 compactModeButton;
    private class_4185 closePlateButton;
    private class_4185 scaleValueButton;
    private class_4185 opacityValueButton;

    public MarkerSettingsScreen(class_437 parent) {
        super(class_2561.method_43471("screen.prettymarker.settings.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Rows are 200 wide, centred on centerX, and start 84 above the vertical middle. They sit
        // 28 apart, and the back row has an extra 8-pixel gap at y + 148.
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2 - 84;

        this.toggleMarkersButton = this.method_37063(class_4185.method_46430(class_2561.method_43473(), button -> {
            MarkerSettings settings = MarkerSettingsManager.get();
            settings.setMarkersEnabled(!settings.isMarkersEnabled());
            MarkerSettingsManager.save();
            refreshTexts();
        }).method_46434(centerX - 100, y, 200, 20).method_46431());

        this.compactModeButton = this.method_37063(class_4185.method_46430(class_2561.method_43473(), button -> {
            MarkerSettings settings = MarkerSettingsManager.get();
            settings.setCompactMode(!settings.isCompactMode());
            MarkerSettingsManager.save();
            refreshTexts();
        }).method_46434(centerX - 100, y + 28, 200, 20).method_46431());

        this.closePlateButton = this.method_37063(class_4185.method_46430(class_2561.method_43473(), button -> {
            MarkerSettings settings = MarkerSettingsManager.get();
            settings.setClosePlateEnabled(!settings.isClosePlateEnabled());
            MarkerSettingsManager.save();
            refreshTexts();
        }).method_46434(centerX - 100, y + 56, 200, 20).method_46431());

        // Value buttons are display-only; the -/+ buttons beside them change the value.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> adjustScale(-0.1f))
                .method_46434(centerX - 100, y + 84, 20, 20).method_46431());
        // The minus button spans centerX-100 to centerX-80 and the value field spans centerX-76 to
        // centerX+76. The plus button spans centerX+80 to centerX+100, which leaves a 4-pixel gap
        // on each side of the value.
        this.scaleValueButton = this.method_37063(class_4185.method_46430(class_2561.method_43473(), button -> {
        }).method_46434(centerX - 76, y + 84, 152, 20).method_46431());
        this.scaleValueButton.field_22763 = false;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> adjustScale(0.1f))
                .method_46434(centerX + 80, y + 84, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> adjustOpacity(-0.05f))
                .method_46434(centerX - 100, y + 112, 20, 20).method_46431());
        this.opacityValueButton = this.method_37063(class_4185.method_46430(class_2561.method_43473(), button -> {
        }).method_46434(centerX - 76, y + 112, 152, 20).method_46431());
        this.opacityValueButton.field_22763 = false;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> adjustOpacity(0.05f))
                .method_46434(centerX + 80, y + 112, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.prettymarker.action.back"), button -> method_25419())
                .method_46434(centerX - 100, y + 148, 200, 20).method_46431());

        // This must run after every labelled field above is assigned, because refreshTexts()
        // dereferences all five of them.
        refreshTexts();
    }

    /**
     * The sum is rounded to one decimal before it is clamped to 0.5–2.5, so float drift does not
     * pile up over repeated clicks. For example, 2.5 + 0.1 rounds to 2.6 and is clamped back to
     * 2.5, and 1.0 + 0.1 stores 1.1.
     */
    private void adjustScale(float delta) {
        MarkerSettings settings = MarkerSettingsManager.get();
        float value = round(settings.getMarkerScale() + delta, 1);
        settings.setMarkerScale(Math.max(0.5f, Math.min(2.5f, value)));
        MarkerSettingsManager.save();
        refreshTexts();
    }

    /**
     * Opacity steps by 0.05, so it is rounded to two decimals and clamped to 0.1–1.0. For example,
     * 0.1 - 0.05 gives 0.05, which becomes 0.1, and 0.95 + 0.05 gives 1.0.
     */
    private void adjustOpacity(float delta) {
        MarkerSettings settings = MarkerSettingsManager.get();
        float value = round(settings.getUnfocusedOpacity() + delta, 2);
        settings.setUnfocusedOpacity(Math.max(0.1f, Math.min(1.0f, value)));
        MarkerSettingsManager.save();
        refreshTexts();
    }

    /**
     * Each label is rebuilt from a translation key whose argument is either the enabled/disabled
     * key or the formatted number, so the text follows the current language.
     */
    private void refreshTexts() {
        MarkerSettings settings = MarkerSettingsManager.get();
        this.toggleMarkersButton.method_25355(class_2561.method_43469("screen.prettymarker.settings.markers_enabled",
                class_2561.method_43471(settings.isMarkersEnabled() ? "common.prettymarker.enabled" : "common.prettymarker.disabled")));
        this.compactModeButton.method_25355(class_2561.method_43469("screen.prettymarker.settings.compact_mode",
                class_2561.method_43471(settings.isCompactMode() ? "common.prettymarker.enabled" : "common.prettymarker.disabled")));
        this.closePlateButton.method_25355(class_2561.method_43469("screen.prettymarker.settings.close_plate",
                class_2561.method_43471(settings.isClosePlateEnabled() ? "common.prettymarker.enabled" : "common.prettymarker.disabled")));
        this.scaleValueButton.method_25355(class_2561.method_43469("screen.prettymarker.settings.marker_scale", format(settings.getMarkerScale())));
        this.opacityValueButton.method_25355(class_2561.method_43469("screen.prettymarker.settings.opacity", format(settings.getUnfocusedOpacity())));
    }

    /**
     * Locale.ROOT keeps the decimal separator a dot whatever the default locale is. "%.2f" always
     * shows two places, so a scale of 1.1 displays as "1.10".
     */
    private String format(float value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * The value is scaled by 10^decimals, rounded to the nearest integer and scaled back. With two
     * decimals, 0.90000004 becomes 90 / 100 = 0.9, which is as close as a float allows.
     */
    private float round(float value, int decimals) {
        float multiplier = (float) Math.pow(10.0, decimals);
        return Math.round(value * multiplier) / multiplier;
    }

    /**
     * Closing the page hands the client back to the screen given to the constructor, not to an
     * empty screen.
     */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title is drawn 110 above the middle, which is 26 pixels above the first row.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 110, 0xFFFFFFFF);
    }
}
