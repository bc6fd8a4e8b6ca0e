/*
 * Sets up the client side at startup: it loads stored markers and settings, registers the accept
 * and decline commands and the share networking, and then binds two keys. At the end of each
 * client tick, presses of those keys open the add screen or the list screen. A HUD callback draws
 * the in-world overlay and then the HUD layer every frame, but only while both the player and
 * world fields of the client are set. The two key fields are assigned once here and read only by
 * the tick callback.
 */
package echo.prettymarker;

import echo.prettymarker.command.PrettyMarkerClientCommands;
import echo.prettymarker.data.MarkerManager;
import echo.prettymarker.data.MarkerSettingsManager;
import echo.prettymarker.gui.AddMarkerScreen;
import echo.prettymarker.gui.MarkerListScreen;
import echo.prettymarker.net.MarkerShareNetworking;
import echo.prettymarker.render.MarkerHudRenderer;
import echo.prettymarker.render.MarkerWorldOverlayRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class PrettyMarkerClient implements ClientModInitializer {
    public static final String MOD_ID = "prettymarker";

    private static class_304 openAddScreenKey;
    private static class_304 openListScreenKey;

    @Override
    public void onInitializeClient() {
        MarkerManager.init();
        MarkerSettingsManager.init();
        PrettyMarkerClientCommands.register();
        MarkerShareNetworking.initClient();

        // Both bindings share this one category, whose identifier is built from MOD_ID and the
        // path "category", so they are grouped together rather than each getting its own category.
        class_304.class_11900 keyCategory =
                class_304.class_11900.method_74698(
                        class_2960.method_60655(MOD_ID, "category")
                );

        // GLFW key code for U
        openAddScreenKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.prettymarker.add",
                class_3675.class_307.field_1668,
                85,
                keyCategory
        ));

        // GLFW key code for O
        openListScreenKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.prettymarker.list",
                class_3675.class_307.field_1668,
                79,
                keyCategory
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop drains every press queued for this key during the tick. A press made
            // while no player or world is loaded is still consumed by the check and then skipped
            // with continue, so it cannot open the screen on a later tick.
            while (openAddScreenKey.method_1436()) {
                if (client.field_1724 == null || client.field_1687 == null) {
                    continue;
                }

                // The screen is opened with a null parent.
                client.method_1507(new AddMarkerScreen(null));
            }

            while (openListScreenKey.method_1436()) {
                if (client.field_1724 == null || client.field_1687 == null) {
                    continue;
                }

                client.method_1507(new MarkerListScreen(null));
            }
        });

        HudRenderCallback.EVENT.register((drawContext, renderTickCounter) -> {
            class_310 client = class_310.method_1551();

            if (client.field_1724 == null || client.field_1687 == null) {
                return;
            }

            // The overlay is drawn before the HUD renderer, so anything the HUD renderer draws
            // lands on top of it.
            MarkerWorldOverlayRenderer.render(drawContext, client);
            MarkerHudRenderer.render(drawContext, client);
        });
    }
}
