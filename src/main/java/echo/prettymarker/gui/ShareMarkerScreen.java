/*
 * Lists the players in SharedPlayerRegistry as buttons that send the given marker to the chosen
 * player through MarkerShareNetworking. Opening the screen asks for a fresh player list. The rows
 * are rebuilt from the registry on each tick and on each scroll step, so the view follows packets
 * as they arrive. A status line records the last refresh or send action locally.
 */
package echo.prettymarker.gui;

import echo.prettymarker.data.MarkerData;
import echo.prettymarker.net.MarkerShareNetworking;
import echo.prettymarker.share.SharedPlayerRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ShareMarkerScreen extends class_437 {
    private final class_437 parent;
    private final MarkerData marker;
    /**
     * This list holds only the per-player row buttons, so rebuild() can remove them without
     * touching the refresh and back buttons.
     */
    private final List<class_4185> playerButtons = new ArrayList<>();

    /**
     * This is the index of the first player shown, and rebuild() keeps it between 0 and size -
     * maxVisible.
     */
    private int scrollOffset = 0;
    private String status = "";

    public ShareMarkerScreen(class_437 parent, MarkerData marker) {
        super(class_2561.method_43471("screen.prettymarker.share.title"));
        this.parent = parent;
        this.marker = marker;
    }

    @Override
    protected void method_25426() {
        MarkerShareNetworking.requestCompatiblePlayers();
        // The first rebuild uses whatever the registry already holds, because the reply to the
        // request above arrives later.
        rebuild();

        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.prettymarker.share.refresh"), b -> {
            MarkerShareNetworking.requestCompatiblePlayers();
            status = class_2561.method_43471("screen.prettymarker.share.status.refreshing").getString();
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 98, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.prettymarker.action.back"), b -> method_25419())
                .method_46434(this.field_22789 / 2 + 2, this.field_22790 - 28, 98, 20).method_46431());
    }

    /**
     * Old rows are removed before new ones are added; without this each rebuild would stack
     * another copy of every row.
     */
    private void rebuild() {
        for (class_4185 button : playerButtons) {
            method_37066(button);
        }
        playerButtons.clear();

        List<SharedPlayerRegistry.SharedPlayerEntry> players = SharedPlayerRegistry.getPlayers();
        int startY = 48;
        // Rows are 24 pixels apart, starting at 48, with 96 pixels reserved for the header and
        // footer, and at least one row is always shown. For example, a height of 240 gives (240 -
        // 96) / 24 = 6 visible rows.
        int maxVisible = Math.max(1, (this.field_22790 - 96) / 24);
        // A refreshed list may be shorter, so the offset is clamped again to keep the rows filled.
        scrollOffset = Math.min(scrollOffset, Math.max(0, players.size() - maxVisible));

        // Players before the offset or beyond the visible window are skipped, so only rows
        // scrollOffset through scrollOffset + maxVisible - 1 get buttons.
        for (int i = 0; i < players.size(); i++) {
            int visibleIndex = i - scrollOffset;
            if (visibleIndex < 0 || visibleIndex >= maxVisible) {
                continue;
            }

            SharedPlayerRegistry.SharedPlayerEntry player = players.get(i);
            int rowY = startY + visibleIndex * 24;

            class_4185 shareButton = class_4185.method_46430(
                    class_2561.method_43469("screen.prettymarker.share.send_to", player.displayName()),
                    b -> {
                        // The status is set as soon as the request is sent; no reply from the
                        // target is awaited here.
                        MarkerShareNetworking.shareMarker(player.uuid(), marker);
                        status = class_2561.method_43469("screen.prettymarker.share.status.sent", player.displayName()).getString();
                    }
            ).method_46434(this.field_22789 / 2 - 120, rowY, 240, 20).method_46431();

            playerButtons.add(shareButton);
            method_37063(shareButton);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // This must use the same row formula as rebuild(), or the scroll limit and the visible
        // window would disagree.
        int maxVisible = Math.max(1, (this.field_22790 - 96) / 24);
        int maxScroll = Math.max(0, SharedPlayerRegistry.getPlayers().size() - maxVisible);

        if (verticalAmount < 0 && scrollOffset < maxScroll) {
            scrollOffset++;
            rebuild();
            return true;
        }
        if (verticalAmount > 0 && scrollOffset > 0) {
            scrollOffset--;
            rebuild();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    // The player list is updated by incoming packets, so the rows are rebuilt every tick.
    @Override
    public void method_25393() {
        super.method_25393();
        rebuild();
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title sits at y 12 and the marker name at y 28, above the first row at 48.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43469("screen.prettymarker.share.marker", marker.getName()), this.field_22789 / 2, 28, 0xFFFFFFFF);

        List<SharedPlayerRegistry.SharedPlayerEntry> players = SharedPlayerRegistry.getPlayers();
        // The empty-list hint is drawn at mid-height, where the rows would otherwise be.
        if (players.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43471("screen.prettymarker.share.no_players"), this.field_22789 / 2, this.field_22790 / 2, 0xFFAAAAAA);
        }

        if (!status.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43470(status), this.field_22789 / 2, this.field_22790 - 40, 0xFF80FF80);
        }
    }
}
