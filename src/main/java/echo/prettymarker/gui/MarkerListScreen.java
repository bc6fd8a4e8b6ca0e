/*
 * Lists the markers that match the current client context, each as a row of text with Edit, Share
 * and Delete buttons, and puts Create, Settings and Close buttons along the bottom. rebuild and
 * the render method walk the same filtered list with the same offset, the same 26 pixel row height
 * and the same visible count, so each button row lines up with its drawn marker. The per-row
 * buttons are tracked in dynamicButtons so that rebuild can remove them before adding the set for
 * the current window. Scrolling and deleting open a new instance of this screen rather than
 * changing this one in place.
 */
package echo.prettymarker.gui;

import echo.prettymarker.data.MarkerContextHelper;
import echo.prettymarker.data.MarkerData;
import echo.prettymarker.data.MarkerIconRegistry;
import echo.prettymarker.data.MarkerManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MarkerListScreen extends class_437 {
    private final class_437 parent;
    /**
     * Holds only the per-row buttons; the three bottom buttons are added once in init and rebuild
     * never removes them.
     */
    private final List<class_4185> dynamicButtons = new ArrayList<>();
    /**
     * Index, in the filtered list, of the first row shown.
     */
    private int scrollOffset = 0;

    public MarkerListScreen(class_437 parent) {
        super(class_2561.method_43471("screen.prettymarker.list.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        rebuild();

        // Three 98 wide buttons at centerX - 151, centerX - 49 and centerX + 53 leave 4 pixel gaps
        // and span 302 pixels centred on the screen.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.prettymarker.list.create"), b ->
                        class_310.method_1551().method_1507(new AddMarkerScreen(null)))
                .method_46434(this.field_22789 / 2 - 151, this.field_22790 - 28, 98, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.prettymarker.list.settings"), b ->
                        class_310.method_1551().method_1507(new MarkerSettingsScreen(this)))
                .method_46434(this.field_22789 / 2 - 49, this.field_22790 - 28, 98, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.prettymarker.action.close"), b -> method_25419())
                .method_46434(this.field_22789 / 2 + 53, this.field_22790 - 28, 98, 20)
                .method_46431());
    }

    private void rebuild() {
        // Old row buttons are removed first, so repeated calls, such as the one from the scroll
        // handler, do not stack duplicates.
        for (class_4185 button : dynamicButtons) {
            this.method_37066(button);
        }
        dynamicButtons.clear();

        List<MarkerData> markers = contextMarkers();

        int startY = 40;
        // Rows are 26 pixels high and start at 40, with 80 pixels of height left out. At height
        // 480 that gives (480 - 80) / 26 = 15 rows, and never fewer than 1.
        int maxVisible = Math.max(1, (this.field_22790 - 80) / 26);

        for (int i = 0; i < markers.size(); i++) {
            // Only indices from scrollOffset to scrollOffset + maxVisible - 1 get buttons; with
            // offset 3 and 15 visible rows, that is markers 3 to 17.
            int visibleIndex = i - scrollOffset;
            if (visibleIndex < 0 || visibleIndex >= maxVisible) {
                continue;
            }

            MarkerData marker = markers.get(i);
            int rowY = startY + visibleIndex * 26;

            // Buttons are laid out from the right edge: Share at width - 174, Edit at width - 120
            // and Delete at width - 64, each 50 wide with 4 pixel gaps.
            class_4185 editButton = class_4185.method_46430(class_2561.method_43471("screen.prettymarker.list.edit_short"),
                            b -> class_310.method_1551().method_1507(new AddMarkerScreen(marker)))
                    .method_46434(this.field_22789 - 120, rowY, 50, 20)
                    .method_46431();
            class_4185 shareButton = class_4185.method_46430(class_2561.method_43471("screen.prettymarker.list.share_short"),
                            b -> class_310.method_1551().method_1507(new ShareMarkerScreen(this, marker)))
                    .method_46434(this.field_22789 - 174, rowY, 50, 20)
                    .method_46431();

            // After the removal a new list screen with the same parent opens, so the rows rebuild
            // from the shorter list with the offset back at 0.
            class_4185 deleteButton = class_4185.method_46430(class_2561.method_43471("screen.prettymarker.list.delete_short"), b -> {
                        MarkerManager.remove(marker);
                        class_310.method_1551().method_1507(new MarkerListScreen(this.parent));
                    })
                    .method_46434(this.field_22789 - 64, rowY, 50, 20)
                    .method_46431();

            dynamicButtons.add(editButton);
            dynamicButtons.add(shareButton);
            dynamicButtons.add(deleteButton);

            this.method_37063(editButton);
            this.method_37063(shareButton);
            this.method_37063(deleteButton);
        }
    }

    private static List<MarkerData> contextMarkers() {
        // Filtered afresh on every call, so rebuild, the scroll limit and every frame all see the
        // current context and marker set.
        return MarkerManager.getMarkers().stream()
                .filter(marker -> MarkerContextHelper.matchesCurrentContext(class_310.method_1551(), marker))
                .toList();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int maxVisible = Math.max(1, (this.field_22790 - 80) / 26);
        // The scroll limit counts only the markers of the current context, as the rows do.
        int maxScroll = Math.max(0, contextMarkers().size() - maxVisible);
        // Scrolling reopens the list and carries the new offset over to the fresh screen
        if (verticalAmount < 0 && scrollOffset < maxScroll) {
            // The offset moves on this instance and is then copied into the new screen if that
            // screen became current. rebuild then runs again so the row buttons follow the copied
            // offset.
            scrollOffset++;
            class_310.method_1551().method_1507(new MarkerListScreen(this.parent));
            if (class_310.method_1551().field_1755 instanceof MarkerListScreen listScreen) {
                listScreen.scrollOffset = scrollOffset;
                listScreen.rebuild();
            }
            return true;
        }
        if (verticalAmount > 0 && scrollOffset > 0) {
            scrollOffset--;
            class_310.method_1551().method_1507(new MarkerListScreen(this.parent));
            if (class_310.method_1551().field_1755 instanceof MarkerListScreen listScreen) {
                listScreen.scrollOffset = scrollOffset;
                listScreen.rebuild();
            }
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        // Returns to the screen given at construction, which AddMarkerScreen passes as null.
        class_310.method_1551().method_1507(this.parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);

        List<MarkerData> markers = contextMarkers();

        int startY = 40;
        int maxVisible = Math.max(1, (this.field_22790 - 80) / 26);

        for (int i = 0; i < markers.size(); i++) {
            int visibleIndex = i - scrollOffset;
            if (visibleIndex < 0 || visibleIndex >= maxVisible) {
                continue;
            }

            MarkerData marker = markers.get(i);
            int rowY = startY + visibleIndex * 26;

            int panelLeft = 14;
            // The icon sits at x 18 and the name and coordinates at x 40, with the dimension at x
            // 150. The text offsets of 2 and 12 stack two lines inside the 26 pixel row.
            context.method_51427(new class_1799(MarkerIconRegistry.resolveItem(marker.getIconItemId())), panelLeft + 4, rowY);
            String posText = marker.getX() + " " + marker.getY() + " " + marker.getZ();
            // Every "minecraft:" is removed, so "minecraft:the_nether" shows as "the_nether" while
            // other namespaces stay as they are.
            String dimText = marker.getDimension().replace("minecraft:", "");

            // The name colour gets full alpha ORed in, as on the preview in AddMarkerScreen.
            context.method_25303(this.field_22793, marker.getName(), panelLeft + 26, rowY + 2, 0xFF000000 | (marker.getColor() & 0xFFFFFF));
            context.method_27535(this.field_22793, class_2561.method_43470(posText), panelLeft + 26, rowY + 12, 0xFFAAAAAA);
            context.method_27535(this.field_22793, class_2561.method_43470(dimText), panelLeft + 136, rowY + 12, 0xFF8888FF);
        }

        // Shown only when no marker matches the current context, not when the list is scrolled
        // past its end.
        if (markers.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43471("screen.prettymarker.list.empty"), this.field_22789 / 2, this.field_22790 / 2, 0xFFAAAAAA);
        }
    }
}
