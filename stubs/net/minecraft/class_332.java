package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for the draw context (class_332). Each draw is recorded as one readable line, at its
 * position after the matrix stack, with its colour as ARGB; a draw whose alpha byte is 0 is
 * transparent and records nothing.
 */
public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<String> lines = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        if (argb >>> 24 != 0) {
            lines.add("fill " + at(x1, y1) + " to " + at(x2, y2) + String.format(" #%08X", argb));
        }
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int argb) {
        method_27535(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, argb);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int argb) {
        method_25303(textRenderer, text.getString(), x, y, argb);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int argb) {
        if (argb >>> 24 != 0) {
            lines.add("text \"" + text + "\" " + at(x, y) + String.format(" #%08X", argb));
        }
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            lines.add("item " + stack.item().id() + " " + at(x, y));
        }
    }

    public List<String> lines() {
        return lines;
    }

    private String at(int x, int y) {
        Vector2f position = matrices.transformPosition(x, y, new Vector2f());
        return Math.round(position.x) + "," + Math.round(position.y);
    }
}
