/*
 * Draws a list at the top centre of the screen of up to eight markers that match the current
 * context, nearest first. Each row shows an icon, the marker name, its horizontal distance and an
 * arrow toward it. Everything is rebuilt from MarkerManager on each call, and nothing is kept
 * between calls.
 */
package echo.prettymarker.render;

import echo.prettymarker.data.MarkerContextHelper;
import echo.prettymarker.data.MarkerData;
import echo.prettymarker.data.MarkerIconRegistry;
import echo.prettymarker.data.MarkerManager;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class MarkerHudRenderer {
    public static void render(class_332 context, class_310 client) {
        // Both fields must be set, because the sort and the yaw maths below read field_1724's
        // position and yaw.
        if (client.field_1724 == null || client.field_1687 == null) return;

        class_327 textRenderer = client.field_1772;
        int centerX = client.method_22683().method_4486() / 2;
        int baseY = 10;

        // Markers are ordered by method_10262 between the marker position and the player's block
        // position, so the eight kept are the lowest by that measure.
        List<MarkerData> visibleMarkers = MarkerManager.getMarkers().stream()
            .filter(marker -> MarkerContextHelper.matchesCurrentContext(client, marker))
            .sorted(Comparator.comparingDouble(marker -> marker.getPos().method_10262(client.field_1724.method_24515())))
            .limit(8)
            .collect(Collectors.toList());

        int row = 0;
        for (MarkerData marker : visibleMarkers) {
            // Horizontal distance and direction relative to the player's yaw
            double dx = marker.getX() + 0.5 - client.field_1724.method_23317();
            double dz = marker.getZ() + 0.5 - client.field_1724.method_23321();
            // Only x and z count, so a marker straight overhead reads as 0.
            double distance = Math.sqrt(dx * dx + dz * dz);
            // Subtracting 90 puts a marker along +z at yaw 0. The up arrow shows when diff is
            // within 15 degrees either way, and a positive diff shows the right arrow.
            double targetYaw = Math.toDegrees(Math.atan2(dz, dx)) - 90;
            double diff = class_3532.method_15393((float) (targetYaw - client.field_1724.method_36454()));

            String direction;
            if (Math.abs(diff) < 15) direction = "↑";
            else if (diff > 0) direction = "→";
            else direction = "←";

            // The int cast truncates the distance, so 12.9 blocks shows as 12.
            String line = class_2561.method_43469("hud.prettymarker.marker_line", marker.getName(), (int) distance, direction).getString();
            // Rows are 18 px apart starting at y 10. The box runs from centerX - 92 to centerX +
            // 40 and from y - 2 to y + 14.
            int y = baseY + row * 18;
            int textX = centerX - 70;

            context.method_25294(textX - 22, y - 2, textX + 110, y + 14, 0x55000000);
            context.method_51427(new class_1799(MarkerIconRegistry.resolveItem(marker.getIconItemId())), textX - 18, y - 1);
            // Full alpha is forced on, since marker colours carry none and would draw transparent.
            context.method_27535(textRenderer, class_2561.method_43470(line), textX, y + 1, 0xFF000000 | (marker.getColor() & 0xFFFFFF));
            row++;
        }
    }
}
