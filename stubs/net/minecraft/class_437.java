package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a screen (class_437): its title, size, widgets and the widget that has focus.
 */
public abstract class class_437 {
    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * Initialisation by the client: sets the size and text renderer, clears the widgets, then
     * calls method_25426.
     */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        this.widgets.clear();
        this.focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37066(class_339 widget) {
        widgets.remove(widget);
        if (focused == widget) {
            focused = null;
        }
    }

    protected void method_48265(class_339 widget) {
        focused = widget;
    }

    public List<class_339> widgets() {
        return List.copyOf(widgets);
    }

    public class_339 focused() {
        return focused;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /**
     * Gives the click to the widget under it: a text field takes focus, an active button is
     * pressed.
     */
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 widget : widgets()) {
            if (!widget.contains(click.comp_4798(), click.comp_4799())) {
                continue;
            }
            // In the game any clicked widget takes focus. Here only a text field does, and a
            // pressed button never gets focus.
            if (widget instanceof class_342) {
                focused = widget;
                return true;
            }
            if (widget.field_22763 && widget instanceof class_4185 button) {
                button.press();
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) {
            widget.draw(context, field_22793);
        }
    }

    public void method_25393() {
    }
}
