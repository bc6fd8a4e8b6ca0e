/*
 * Projects matching markers from world space onto the screen as bubbles, and shows a plate above
 * the hotbar for the nearest marker within ten blocks. render filters and sorts the markers, then
 * measures each from the player. Close markers become plate candidates, and farther ones go
 * through camera-space projection, edge culling and a focus check before renderMarkerBubble. Both
 * drawing helpers push a matrix, translate and scale it, draw in unscaled units and pop it.
 * withAlpha builds the colours they use.
 */
package echo.prettymarker.render;

import echo.prettymarker.data.MarkerContextHelper;
import echo.prettymarker.data.MarkerData;
import echo.prettymarker.data.MarkerIconRegistry;
import echo.prettymarker.data.MarkerManager;
import echo.prettymarker.data.MarkerSettings;
import echo.prettymarker.data.MarkerSettingsManager;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4184;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class MarkerWorldOverlayRenderer {
    /**
     * A marker at or inside this distance from the player gets no bubble and only competes for the
     * hotbar plate.
     */
    private static final double CLOSE_MARKER_RADIUS = 10.0;
    /**
     * Beyond this distance a bubble grows to 32 px tall to fit a distance line.
     */
    private static final double DISTANCE_TEXT_RADIUS = 20.0;
    /**
     * Radius in screen pixels around the centre inside which a bubble counts as looked at.
     */
    private static final float LOOKED_AT_RADIUS_PX = 55.0f;

    public static void render(class_332 context, class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || client.method_1561() == null) return;
        MarkerSettings settings = MarkerSettingsManager.get();
        if (!settings.isMarkersEnabled()) return;
        class_4184 camera = client.field_1773.method_19418();
        if (camera == null || !camera.method_19332()) return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        double fov = client.field_1690.method_41808().method_41753();
        // Focal length in pixels is taken from the vertical FOV. For a 480 px tall screen at 70
        // degrees it is 240 / tan(35°) ≈ 342.8, so a point one unit right at depth one lands about
        // 343 px right of centre.
        double focalLength = (screenHeight / 2.0) / Math.tan(Math.toRadians(fov / 2.0));

        List<MarkerData> visibleMarkers = MarkerManager.getMarkers().stream()
            .filter(marker -> MarkerContextHelper.matchesCurrentContext(client, marker))
            .sorted(Comparator.comparingDouble(marker -> marker.getPos().method_10262(client.field_1724.method_24515())))
            .limit(64)
            .collect(Collectors.toList());

        class_243 camPos = camera.method_71156();
        // The conjugate inverts the camera rotation. Rotating an offset by it gives camera-space
        // coordinates, where the code treats negative z as in front.
        Quaternionf cameraRotation = new Quaternionf(camera.method_23767()).conjugate();
        MarkerData nearestCloseMarker = null;
        double nearestCloseDistance = Double.MAX_VALUE;

        for (MarkerData marker : visibleMarkers) {
            double dx = marker.getX() + 0.5 - client.field_1724.method_23317();
            double dy = marker.getY() + 0.5 - client.field_1724.method_23318();
            double dz = marker.getZ() + 0.5 - client.field_1724.method_23321();
            // The distance is from the player to the block centre, while the projection below uses
            // the camera position.
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Only the nearest close marker is kept; the others inside the radius are not drawn at
            // all.
            if (distance <= CLOSE_MARKER_RADIUS) {
                if (distance < nearestCloseDistance) {
                    nearestCloseDistance = distance;
                    nearestCloseMarker = marker;
                }
                continue;
            }

            double worldX = marker.getX() + 0.5;
            // The bubble is anchored 2.15 blocks above the marker's Y.
            double worldY = marker.getY() + 2.15;
            double worldZ = marker.getZ() + 0.5;

            Vector3f relative = new Vector3f(
                (float) (worldX - camPos.field_1352),
                (float) (worldY - camPos.field_1351),
                (float) (worldZ - camPos.field_1350)
            );
            relative.rotate(cameraRotation);

            // Skip markers behind the camera
            if (relative.z >= -0.05f) continue;

            // Perspective projection onto the screen
            double screenX = screenWidth / 2.0 + (relative.x / -relative.z) * focalLength;
            double screenY = screenHeight / 2.0 - (relative.y / -relative.z) * focalLength;

            // The 120 px margin past each edge lets bubbles anchored just off-screen still show
            // their visible part.
            if (screenX < -120 || screenX > screenWidth + 120 || screenY < -120 || screenY > screenHeight + 120) continue;

            boolean lookedAt = isLookedAt(screenX, screenY, screenWidth, screenHeight);
            float scale = settings.getMarkerScale();
            float alpha = lookedAt ? 1.0f : settings.getUnfocusedOpacity();
            // In compact mode only the looked-at bubble shows its name. Unfocused bubbles use the
            // configured opacity.
            boolean showName = !settings.isCompactMode() || lookedAt;
            renderMarkerBubble(context, client, marker, distance, screenX, screenY, scale, alpha, showName);
        }

        if (nearestCloseMarker != null && settings.isClosePlateEnabled()) {
            renderHotbarMarkerInfo(context, client, nearestCloseMarker, nearestCloseDistance, settings.getMarkerScale());
        }
    }

    private static boolean isLookedAt(double screenX, double screenY, int screenWidth, int screenHeight) {
        double dx = screenX - screenWidth / 2.0;
        double dy = screenY - screenHeight / 2.0;
        // Squared lengths avoid a square root, so with 55 px the test is dx² + dy² ≤ 3025.
        return dx * dx + dy * dy <= LOOKED_AT_RADIUS_PX * LOOKED_AT_RADIUS_PX;
    }

    /**
     * Sizes the bubble from its text, then centres it horizontally with its bottom edge on the
     * projected point, and draws the background, icon, name and optional distance.
     */
    private static void renderMarkerBubble(class_332 context, class_310 client, MarkerData marker, double distance, double screenX, double screenY, float scale, float alpha, boolean showName) {
        int distanceInt = class_3532.method_15357(distance);
        String distanceText = class_2561.method_43469("common.prettymarker.distance_meters", distanceInt).getString();

        int nameWidth = client.field_1772.method_1727(marker.getName());
        int distanceWidth = client.field_1772.method_1727(distanceText);
        int contentWidth = 28;
        // Width starts at 28 for the icon. With the name it becomes 38 plus the name width, so a
        // 50 px name gives 88.
        if (showName) contentWidth = Math.max(contentWidth, 28 + nameWidth + 10);
        if (distance > DISTANCE_TEXT_RADIUS) contentWidth = Math.max(contentWidth, distanceWidth + 10);
        int contentHeight = distance > DISTANCE_TEXT_RADIUS ? 32 : 20;

        // Sizes are in unscaled units, so they are multiplied by scale before offsetting from the
        // anchor.
        int drawX = class_3532.method_15357(screenX - (contentWidth * scale) / 2.0);
        int drawY = class_3532.method_15357(screenY - (contentHeight * scale));

        context.method_51448().pushMatrix();
        context.method_51448().translate(drawX, drawY);
        context.method_51448().scale(scale, scale);

        // Background alpha is 40% of the bubble alpha but never below 0.15, so alpha 0.25 gives
        // 0.15 rather than 0.10.
        int backgroundColor = withAlpha(0x000000, Math.max(0.15f, alpha * 0.40f));
        context.method_25294(0, 0, contentWidth, contentHeight, backgroundColor);
        context.method_51427(new class_1799(MarkerIconRegistry.resolveItem(marker.getIconItemId())), 5, 2);
        if (showName) {
            context.method_27535(client.field_1772, class_2561.method_43470(marker.getName()), 25, 6, withAlpha(marker.getColor() & 0x00FFFFFF, alpha));
        }
        if (distance > DISTANCE_TEXT_RADIUS) {
            context.method_27535(client.field_1772, class_2561.method_43470(distanceText), (contentWidth - distanceWidth) / 2, 20, withAlpha(0x00FFFFFF, alpha));
        }
        context.method_51448().popMatrix();
    }

    /**
     * Draws the close-marker plate at full opacity, centred horizontally, with its bottom edge 58
     * px above the screen bottom. Its width is the wider of name and distance plus 40.
     */
    private static void renderHotbarMarkerInfo(class_332 context, class_310 client, MarkerData marker, double distance, float scale) {
        String name = marker.getName();
        String distanceText = class_2561.method_43469("common.prettymarker.distance_meters", class_3532.method_15357(distance)).getString();
        int nameWidth = client.field_1772.method_1727(name);
        int distanceWidth = client.field_1772.method_1727(distanceText);
        int contentWidth = 28 + Math.max(nameWidth, distanceWidth) + 12;
        int contentHeight = 28;
        int centerX = client.method_22683().method_4486() / 2;
        int hotbarY = client.method_22683().method_4502() - 58;
        int left = class_3532.method_15357(centerX - (contentWidth * scale) / 2.0);
        int top = class_3532.method_15375(hotbarY - (contentHeight * scale));

        context.method_51448().pushMatrix();
        context.method_51448().translate(left, top);
        context.method_51448().scale(scale, scale);
        context.method_25294(0, 0, contentWidth, contentHeight, 0x88000000);
        context.method_51427(new class_1799(MarkerIconRegistry.resolveItem(marker.getIconItemId())), 6, 6);
        context.method_27535(client.field_1772, class_2561.method_43470(name), 26, 5, 0xFF000000 | (marker.getColor() & 0x00FFFFFF));
        context.method_27535(client.field_1772, class_2561.method_43470(distanceText), 26, 15, 0xFFFFFFFF);
        context.method_51448().popMatrix();
    }

    private static int withAlpha(int rgb, float alpha) {
        // Alpha is clamped to 0..1 before scaling, so 0.4 gives 102 (0x66) and values outside the
        // range can't overflow the byte.
        int alphaByte = class_3532.method_15375(Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
        // Any alpha bits already in rgb are dropped.
        return (alphaByte << 24) | (rgb & 0x00FFFFFF);
    }
}
