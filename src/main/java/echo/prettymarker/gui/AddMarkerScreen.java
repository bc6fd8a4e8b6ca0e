/*
 * Builds the form for creating a marker or editing an existing one. The form has a name field, a
 * 24-colour palette, an animated icon preview and a scrollable icon grid, and X, Y and Z fields
 * appear only in edit mode. Init builds the widgets from the layout getters and carries text over
 * from any earlier fields. The click handler, the scroll handler and the render method reuse the
 * same getters, so hit areas and drawn cells stay aligned. Selection state (colour, icon, scroll
 * row and preview animation) lives in fields that every frame reads. Saving either adds a new
 * marker through MarkerManager or changes the edited one and saves it, then opens the marker list.
 */
package echo.prettymarker.gui;

import echo.prettymarker.data.MarkerContextHelper;
import echo.prettymarker.data.MarkerData;
import echo.prettymarker.data.MarkerIconRegistry;
import echo.prettymarker.data.MarkerManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class AddMarkerScreen extends class_437 {
    /**
     * Swatch colours carry no alpha. Entry i is drawn and hit-tested at column i % 6 and row i /
     * 6, so the 24 entries fill the 6 by 4 grid exactly.
     */
    private static final int[] PALETTE = {
            0xFFFFFF, 0xD6D6D6, 0x9D9D97, 0x474F52, 0x1D1D21, 0xB02E26, 0xF9801D, 0xFED83D,
            0x80C71F, 0x5E7C16, 0x169C9C, 0x3AB3DA, 0x3C44AA, 0x8932B8, 0xC74EBD, 0xF38BAA,
            0x835432, 0xE5E533, 0x55FF55, 0x55FFFF, 0xFF55FF, 0xFF5555, 0xAAA2FF, 0x111111
    };
    /**
     * Length of the preview swap; renderPreviewIcon divides the elapsed milliseconds by it to get
     * a progress value that is capped at 1.
     */
    private static final long ICON_ANIMATION_DURATION_MS = 180L;
    private static final int FIELD_WIDTH = 220;
    /**
     * The left column is 250 wide, which leaves 15 pixels on each side of the 220 wide name field.
     */
    private static final int LEFT_COLUMN_WIDTH = FIELD_WIDTH + 30;
    private static final int COLUMN_GAP = 28;
    private static final int COLUMN_TOP = 44;
    private static final int PALETTE_CELL = 20;
    private static final int PALETTE_GAP = 6;
    private static final int PALETTE_COLUMNS = 6;
    private static final int PALETTE_ROWS = 4;
    /**
     * Six cells of 20 plus five gaps of 6 give a width of 150; the height below works out the same
     * way, 4 * 20 + 3 * 6 = 98.
     */
    private static final int PALETTE_WIDTH = PALETTE_COLUMNS * PALETTE_CELL + (PALETTE_COLUMNS - 1) * PALETTE_GAP;
    private static final int PALETTE_HEIGHT = PALETTE_ROWS * PALETTE_CELL + (PALETTE_ROWS - 1) * PALETTE_GAP;
    private static final int PREVIEW_WIDTH = 92;
    /**
     * Each icon cell steps by 24 pixels, but only the top-left 20 by 20 of it is drawn as a cell
     * and accepts clicks, which leaves a 4 pixel gutter.
     */
    private static final int ICON_SLOT = 24;
    private static final int ICON_VISIBLE_COLUMNS = 10;

    private static final int COORD_FIELD_WIDTH = 70;
    private static final int COORD_FIELD_GAP = 5;

    /**
     * Null when creating a new marker. Otherwise it is the marker object that saving changes in
     * place, and its presence also switches on the coordinate fields.
     */
    private final MarkerData editingMarker;
    /**
     * Fixed at construction; the grid maps slots into this list with the index (scroll row + row)
     * * 10 + col.
     */
    private final List<String> icons = MarkerIconRegistry.ids();

    private class_342 nameField;
    private class_342 xField;
    private class_342 yField;
    private class_342 zField;

    /**
     * Stays the default only when the registry list is empty and no marker is being edited;
     * otherwise the first init replaces it.
     */
    private String selectedIcon = "minecraft:compass";
    /**
     * Holds the icon shown before the last selection change. While it is non-null and
     * iconAnimationStart is positive, the preview runs the swap animation.
     */
    private String previousPreviewIcon;
    private long iconAnimationStart = -1L;
    private int selectedColor = 0xFFFFFF;
    /**
     * Index of the first icon row shown in the grid; the scroll handler keeps it between 0 and the
     * limit it computes.
     */
    private int iconScrollRow = 0;

    public AddMarkerScreen(MarkerData editingMarker) {
        // A null marker selects the add title; any other marker selects the edit title.
        super(class_2561.method_43471(editingMarker == null ? "screen.prettymarker.add.title" : "screen.prettymarker.edit.title"));
        this.editingMarker = editingMarker;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // A second init, as after a resize, keeps what was typed and chosen; only the first one
        // loads the marker or the default icon.
        class_342 oldName = this.nameField;
        class_342 oldX = this.xField;
        class_342 oldY = this.yField;
        class_342 oldZ = this.zField;

        this.nameField = new class_342(this.field_22793, getNameFieldX(), getNameFieldY(), FIELD_WIDTH, 20, class_2561.method_43471("screen.prettymarker.field.name"));
        this.nameField.method_1880(64);
        if (oldName != null) {
            this.nameField.method_1852(oldName.method_1882());
        }
        this.method_37063(this.nameField);

        // Coordinate fields exist only in edit mode. In create mode they stay null, and the new
        // marker takes its position from the client when it is saved.
        if (this.editingMarker != null) {
            if (oldName == null) {
                this.nameField.method_1852(this.editingMarker.getName());
                this.selectedColor = this.editingMarker.getColor();
                this.selectedIcon = this.editingMarker.getIconItemId();
            }

            int coordY = getCoordinateFieldY();
            int coordStartX = getCoordinateStartX();
            this.xField = new class_342(this.field_22793, coordStartX, coordY, COORD_FIELD_WIDTH, 20, class_2561.method_43471("screen.prettymarker.field.x"));
            this.yField = new class_342(this.field_22793, coordStartX + COORD_FIELD_WIDTH + COORD_FIELD_GAP, coordY, COORD_FIELD_WIDTH, 20, class_2561.method_43471("screen.prettymarker.field.y"));
            this.zField = new class_342(this.field_22793, coordStartX + (COORD_FIELD_WIDTH + COORD_FIELD_GAP) * 2, coordY, COORD_FIELD_WIDTH, 20, class_2561.method_43471("screen.prettymarker.field.z"));
            this.xField.method_1880(12);
            this.yField.method_1880(12);
            this.zField.method_1880(12);
            // On a re-init each value comes from the earlier field, otherwise from the marker.
            // Text that is not a number is allowed here and is only rejected by saveMarker.
            this.xField.method_1852(oldX == null ? Integer.toString(this.editingMarker.getX()) : oldX.method_1882());
            this.yField.method_1852(oldY == null ? Integer.toString(this.editingMarker.getY()) : oldY.method_1882());
            this.zField.method_1852(oldZ == null ? Integer.toString(this.editingMarker.getZ()) : oldZ.method_1882());
            this.method_37063(this.xField);
            this.method_37063(this.yField);
            this.method_37063(this.zField);
        } else if (oldName == null && !this.icons.isEmpty()) {
            this.selectedIcon = this.icons.get(0);
        }
        // Animation state is dropped on every init, so after a resize in the middle of a swap the
        // preview just shows the selected icon at full size.
        this.previousPreviewIcon = null;
        this.iconAnimationStart = -1L;

        // Save and Cancel are each 108 wide and start at centerX - 110 and centerX + 2, which
        // leaves a 4 pixel gap centred on the screen.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.prettymarker.action.save"), button -> saveMarker())
                .method_46434(centerX - 110, this.field_22790 - 24, 108, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.prettymarker.action.cancel"), button -> method_25419())
                .method_46434(centerX + 2, this.field_22790 - 24, 108, 20)
                .method_46431());

        this.method_48265(this.nameField);
    }

    private int getIconGridWidth() {
        return ICON_VISIBLE_COLUMNS * ICON_SLOT;
    }

    /**
     * 250 + 28 + 240 gives 518, the width of both columns together.
     */
    private int getTwoColumnWidth() {
        return LEFT_COLUMN_WIDTH + COLUMN_GAP + getIconGridWidth();
    }

    /**
     * Centres both columns on the screen; on an 854 wide screen the left column starts at 427 -
     * 259 = 168.
     */
    private int getLeftColumnX() {
        return this.field_22789 / 2 - getTwoColumnWidth() / 2;
    }

    private int getRightColumnX() {
        return getLeftColumnX() + LEFT_COLUMN_WIDTH + COLUMN_GAP;
    }

    private int getNameFieldX() {
        return getLeftColumnX() + (LEFT_COLUMN_WIDTH - FIELD_WIDTH) / 2;
    }

    private int getNameFieldY() {
        return 60;
    }

    private int getPaletteStartX() {
        // Centres the 150 wide palette in the 250 wide column, 50 pixels in from its left edge.
        return getLeftColumnX() + (LEFT_COLUMN_WIDTH - PALETTE_WIDTH) / 2;
    }

    /**
     * The vertical layout is chained: the name field sits at 60, the palette at 106, the preview
     * at 106 + 98 + 34 = 238 and the coordinate fields at 238 + 88 = 326.
     */
    private int getPaletteStartY() {
        return getNameFieldY() + 46;
    }

    private int getPreviewLeft() {
        // Centres the 92 wide preview area in the left column, 79 pixels in.
        return getLeftColumnX() + (LEFT_COLUMN_WIDTH - PREVIEW_WIDTH) / 2;
    }

    private int getPreviewTop() {
        return getPaletteStartY() + PALETTE_HEIGHT + 34;
    }

    private int getCoordinateStartX() {
        // Three 70 wide fields with two gaps of 5 take 220 pixels, so they start 15 pixels in from
        // the edge of the left column.
        return getLeftColumnX() + (LEFT_COLUMN_WIDTH - (COORD_FIELD_WIDTH * 3 + COORD_FIELD_GAP * 2)) / 2;
    }

    private int getCoordinateFieldY() {
        return getPreviewTop() + 88;
    }

    private int getGridX() {
        return getRightColumnX();
    }

    private int getGridY() {
        return COLUMN_TOP + 18;
    }

    private int getVisibleIconRows() {
        // Fits as many 24 pixel rows as the height below the grid top at 62 allows, less 52
        // pixels, but never fewer than 2. At height 480 that gives (480 - 62 - 52) / 24 = 15 rows.
        return Math.max(2, (this.field_22790 - getGridY() - 52) / ICON_SLOT);
    }

    /**
     * Returns null for a missing field or for text that is not a whole number after trimming. For
     * example, " -12 " gives -12, while "12.5", empty text or a value outside the int range give
     * null.
     */
    private Integer parseCoordinate(class_342 field) {
        if (field == null) {
            return null;
        }
        try {
            return Integer.parseInt(field.method_1882().trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Does nothing and leaves the screen open if either client field checked here is null or the
     * trimmed name is empty.
     */
    private void saveMarker() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        String name = this.nameField.method_1882().trim();
        if (name.isEmpty()) {
            return;
        }

        // A new marker gets a random id, and takes the server key, the dimension key and its
        // position from the current client rather than from any field.
        if (this.editingMarker == null) {
            MarkerData marker = new MarkerData(
                    UUID.randomUUID(),
                    name,
                    MarkerContextHelper.getCurrentServerKey(client),
                    MarkerContextHelper.getCurrentDimensionKey(client),
                    client.field_1724.method_24515(),
                    this.selectedColor,
                    this.selectedIcon
            );
            MarkerManager.add(marker);
        } else {
            // All three coordinates must parse; if any of them fails, the marker is left unchanged
            // and the screen stays open.
            Integer x = parseCoordinate(this.xField);
            Integer y = parseCoordinate(this.yField);
            Integer z = parseCoordinate(this.zField);
            if (x == null || y == null || z == null) {
                return;
            }

            // Edits go straight onto the marker object passed in, and MarkerManager.save() then
            // persists them.
            this.editingMarker.setName(name);
            this.editingMarker.setX(x);
            this.editingMarker.setY(y);
            this.editingMarker.setZ(z);
            this.editingMarker.setColor(this.selectedColor);
            this.editingMarker.setIconItemId(this.selectedIcon);
            MarkerManager.save();
        }

        // Both branches end on a fresh list screen with a null parent.
        client.method_1507(new MarkerListScreen(null));
    }

    /**
     * Ignores null and a re-selection of the current icon, so clicking the icon that is already
     * selected does not restart the animation.
     */
    private void setSelectedIcon(String iconId) {
        if (iconId == null || iconId.equals(this.selectedIcon)) {
            return;
        }
        this.previousPreviewIcon = this.selectedIcon;
        this.selectedIcon = iconId;
        // Wall-clock start time read by renderPreviewIcon, which runs the swap only while this
        // value is positive.
        this.iconAnimationStart = System.currentTimeMillis();
    }

    /**
     * Centres a 16 pixel item scaled by scale in the panel; at scale 2 it is 32 wide, so in a 56
     * wide panel it sits 12 pixels in. The push and pop around the drawing keep the translate and
     * scale off later drawing, and nothing is drawn when method_7960 reports true.
     */
    private void drawScaledItemCentered(class_332 context, class_1799 stack, int panelX, int panelY, int panelWidth, int panelHeight, float scale) {
        if (stack.method_7960()) {
            return;
        }
        float scaledSize = 16.0F * scale;
        float iconX = panelX + (panelWidth - scaledSize) / 2.0F;
        float iconY = panelY + (panelHeight - scaledSize) / 2.0F;
        context.method_51448().pushMatrix();
        context.method_51448().translate(iconX, iconY);
        context.method_51448().scale(scale, scale);
        context.method_51427(stack, 0, 0);
        context.method_51448().popMatrix();
    }

    private void renderPreviewIcon(class_332 context, int panelX, int panelY, int panelWidth, int panelHeight) {
        long now = System.currentTimeMillis();
        if (this.previousPreviewIcon != null && this.iconAnimationStart > 0L) {
            // Old icon shrinks while the new one grows to full preview size
            float progress = Math.min(1.0F, (now - this.iconAnimationStart) / (float) ICON_ANIMATION_DURATION_MS);
            class_1799 oldStack = new class_1799(MarkerIconRegistry.resolveItem(this.previousPreviewIcon));
            class_1799 newStack = new class_1799(MarkerIconRegistry.resolveItem(this.selectedIcon));
            // Both scales meet at 1.825 halfway through, at 90 ms with progress 0.5: the old icon
            // runs from 2.0 down to 1.65 and the new one from 1.65 up to 2.0. The new icon is
            // drawn second, so it lies on top.
            float oldScale = 2.0F - 0.35F * progress;
            float newScale = 1.65F + 0.35F * progress;
            drawScaledItemCentered(context, oldStack, panelX, panelY, panelWidth, panelHeight, oldScale);
            drawScaledItemCentered(context, newStack, panelX, panelY, panelWidth, panelHeight, newScale);
            // Once progress reaches 1 the state is cleared, so later frames take the single-icon
            // path at scale 2.
            if (progress >= 1.0F) {
                this.previousPreviewIcon = null;
                this.iconAnimationStart = -1L;
            }
            return;
        }

        class_1799 stack = new class_1799(MarkerIconRegistry.resolveItem(this.selectedIcon));
        drawScaledItemCentered(context, stack, panelX, panelY, panelWidth, panelHeight, 2.0F);
    }

    @Override
    public void method_25419() {
        // Opens a new list screen without a parent rather than any earlier screen; the Cancel
        // button goes through here too.
        class_310.method_1551().method_1507(new MarkerListScreen(null));
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Widgets get the click first; only a click they do not take reaches the palette and grid
        // tests.
        if (super.method_25402(click, doubled)) {
            return true;
        }

        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        int paletteStartX = getPaletteStartX();
        int paletteStartY = getPaletteStartY();
        for (int i = 0; i < PALETTE.length; i++) {
            int col = i % PALETTE_COLUMNS;
            int row = i / PALETTE_COLUMNS;
            int x = paletteStartX + col * (PALETTE_CELL + PALETTE_GAP);
            int y = paletteStartY + row * (PALETTE_CELL + PALETTE_GAP);
            // Edges are inclusive, so each swatch accepts a 21 by 21 area, and the 6 pixel gaps
            // keep neighbouring swatches apart. For example, index 7 is column 1, row 1, at start
            // + 26 on both axes.
            if (mouseX >= x && mouseX <= x + PALETTE_CELL && mouseY >= y && mouseY <= y + PALETTE_CELL) {
                this.selectedColor = PALETTE[i];
                return true;
            }
        }

        int gridX = getGridX();
        int gridY = getGridY();
        int visibleRows = getVisibleIconRows();
        for (int row = 0; row < visibleRows; row++) {
            for (int col = 0; col < ICON_VISIBLE_COLUMNS; col++) {
                // Maps the visible slot to a list index; with scroll row 2, the slot at row 0,
                // column 3 is index 23. Slots past the end of the list are skipped.
                int index = (this.iconScrollRow + row) * ICON_VISIBLE_COLUMNS + col;
                if (index >= this.icons.size()) {
                    continue;
                }
                int x = gridX + col * ICON_SLOT;
                int y = gridY + row * ICON_SLOT;
                // Hit area is the 20 by 20 cell (inclusive) that the render method draws, so
                // clicks in the gutter miss.
                if (mouseX >= x && mouseX <= x + ICON_SLOT - 4 && mouseY >= y && mouseY <= y + ICON_SLOT - 4) {
                    setSelectedIcon(this.icons.get(index));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int visibleRows = getVisibleIconRows();
        // The highest scroll row is the total number of icon rows minus the visible rows, floored
        // at 0. For example, 45 icons make 5 rows, so with 2 visible rows the grid scrolls from 0
        // to 3.
        int maxRows = Math.max(0, (int) Math.ceil(this.icons.size() / (double) ICON_VISIBLE_COLUMNS) - visibleRows);
        // A negative amount scrolls down one row and a positive amount scrolls up one row per
        // event; at either end the event goes to the superclass instead.
        if (verticalAmount < 0 && this.iconScrollRow < maxRows) {
            this.iconScrollRow++;
            return true;
        }
        if (verticalAmount > 0 && this.iconScrollRow > 0) {
            this.iconScrollRow--;
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int titleY = 16;
        int gridX = getGridX();
        int gridY = getGridY();
        int visibleRows = getVisibleIconRows();

        context.method_27534(this.field_22793, this.field_22785, centerX, titleY, 0xFFFFFFFF);

        // The backdrop covers the whole visible grid plus a 4 pixel margin, so its height follows
        // getVisibleIconRows.
        context.method_25294(gridX - 4, gridY - 4, gridX + getIconGridWidth() + 4, gridY + visibleRows * ICON_SLOT + 4, 0x55000000);

        context.method_27535(this.field_22793, class_2561.method_43471("screen.prettymarker.field.name"),
                getNameFieldX(), getNameFieldY() - 12, 0xFFFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43471("screen.prettymarker.field.color"),
                getPaletteStartX(), getPaletteStartY() - 14, 0xFFFFFFFF);

        int paletteStartX = getPaletteStartX();
        int paletteStartY = getPaletteStartY();
        for (int i = 0; i < PALETTE.length; i++) {
            int col = i % PALETTE_COLUMNS;
            int row = i / PALETTE_COLUMNS;
            int x = paletteStartX + col * (PALETTE_CELL + PALETTE_GAP);
            int y = paletteStartY + row * (PALETTE_CELL + PALETTE_GAP);
            int color = PALETTE[i];
            // The highlight compares exact colour values, so an edited marker whose colour is not
            // in PALETTE shows no outlined swatch.
            boolean selected = color == this.selectedColor;
            context.method_25294(x - 1, y - 1, x + PALETTE_CELL + 1, y + PALETTE_CELL + 1, selected ? 0xFFFFFFFF : 0x66000000);
            context.method_25294(x, y, x + PALETTE_CELL, y + PALETTE_CELL, 0xFF000000 | color);
        }

        int previewLeft = getPreviewLeft();
        int previewTop = getPreviewTop();
        // The 56 by 56 preview panel is centred in the 92 wide preview area, 18 pixels in from its
        // left edge.
        int previewWidth = 56;
        int previewHeight = 56;
        int previewLabelX = previewLeft + (PREVIEW_WIDTH - this.field_22793.method_27525(class_2561.method_43471("screen.prettymarker.preview"))) / 2;
        context.method_27535(this.field_22793, class_2561.method_43471("screen.prettymarker.preview"), previewLabelX, previewTop - 14, 0xFFFFFFFF);
        context.method_25294(previewLeft + (PREVIEW_WIDTH - previewWidth) / 2, previewTop,
                previewLeft + (PREVIEW_WIDTH - previewWidth) / 2 + previewWidth, previewTop + previewHeight, 0x55000000);
        renderPreviewIcon(context, previewLeft + (PREVIEW_WIDTH - previewWidth) / 2, previewTop, previewWidth, previewHeight);

        // A blank field previews the default name, even though saveMarker refuses to save a name
        // that trims to empty.
        class_2561 previewName = this.nameField.method_1882().isBlank()
                ? class_2561.method_43471("screen.prettymarker.default_marker_name")
                : class_2561.method_43470(this.nameField.method_1882());
        int previewNameX = previewLeft + (PREVIEW_WIDTH - this.field_22793.method_27525(previewName)) / 2;
        // Colours are ARGB and marker colours carry no alpha, so full alpha is forced on or the
        // name would draw transparent.
        context.method_27535(this.field_22793, previewName, previewNameX, previewTop + 34, 0xFF000000 | (this.selectedColor & 0xFFFFFF));

        // Coordinate labels are drawn only in edit mode, matching the fields that init creates: a
        // heading sits 24 pixels above the fields and the X, Y and Z labels sit 10 pixels above
        // each field.
        if (this.editingMarker != null) {
            int coordStartX = getCoordinateStartX();
            int coordFieldY = getCoordinateFieldY();
            context.method_27535(this.field_22793, class_2561.method_43471("screen.prettymarker.field.coordinates"), coordStartX, coordFieldY - 24, 0xFFFFFFFF);
            context.method_27535(this.field_22793, class_2561.method_43471("screen.prettymarker.field.x"), coordStartX, coordFieldY - 10, 0xFFAAAAAA);
            context.method_27535(this.field_22793, class_2561.method_43471("screen.prettymarker.field.y"), coordStartX + (COORD_FIELD_WIDTH + COORD_FIELD_GAP), coordFieldY - 10, 0xFFAAAAAA);
            context.method_27535(this.field_22793, class_2561.method_43471("screen.prettymarker.field.z"), coordStartX + (COORD_FIELD_WIDTH + COORD_FIELD_GAP) * 2, coordFieldY - 10, 0xFFAAAAAA);
        }

        context.method_27535(this.field_22793, class_2561.method_43471("screen.prettymarker.field.icon"), gridX, gridY - 14, 0xFFFFFFFF);
        for (int row = 0; row < visibleRows; row++) {
            for (int col = 0; col < ICON_VISIBLE_COLUMNS; col++) {
                // Uses the same index mapping as the click handler. Every visible slot gets a dark
                // cell even past the end of the list, but only real entries get an item and a
                // selection outline.
                int index = (this.iconScrollRow + row) * ICON_VISIBLE_COLUMNS + col;
                int x = gridX + col * ICON_SLOT;
                int y = gridY + row * ICON_SLOT;
                context.method_25294(x, y, x + ICON_SLOT - 4, y + ICON_SLOT - 4, 0x44000000);
                if (index < this.icons.size()) {
                    String iconId = this.icons.get(index);
                    boolean selected = iconId.equals(this.selectedIcon);
                    if (selected) {
                        context.method_25294(x - 1, y - 1, x + ICON_SLOT - 3, y + ICON_SLOT - 3, 0xFFFFFFFF);
                        context.method_25294(x, y, x + ICON_SLOT - 4, y + ICON_SLOT - 4, 0x88000000);
                    }
                    context.method_51427(new class_1799(MarkerIconRegistry.resolveItem(iconId)), x + 2, y + 2);
                }
            }
        }

        // Total rows are at least 1, so an empty registry still passes row 1 of 1 to the hint
        // text.
        int totalIconRows = Math.max(1, (int) Math.ceil(this.icons.size() / (double) ICON_VISIBLE_COLUMNS));
        context.method_27535(this.field_22793, class_2561.method_43469("screen.prettymarker.icon_scroll_hint", iconScrollRow + 1, totalIconRows), gridX, gridY + visibleRows * ICON_SLOT + 8, 0xFFAAAAAA);
    }
}
