package net.minecraft;

/**
 * Stand-in for a text field (class_342); its text never grows past its maximum length, 32 unless
 * set.
 */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 label) {
        super(x, y, width, height, label);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    /**
     * Typed characters go to the end of the text.
     */
    public void write(String typed) {
        // The game inserts at the cursor. This stub always appends.
        method_1852(text + typed);
    }

    @Override
    void draw(class_332 context, class_327 textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25303(textRenderer, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
