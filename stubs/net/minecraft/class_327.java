package net.minecraft;

/**
 * Stand-in for the text renderer (class_327): every character is 6 pixels wide.
 */
public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
