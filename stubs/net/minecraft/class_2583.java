package net.minecraft;

/**
 * Stand-in for Minecraft's text style (class_2583); each change gives a new style.
 */
public record class_2583(class_124 color, boolean bold, class_2558 clickEvent) {
    public static final class_2583 field_24360 = new class_2583(null, false, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, clickEvent);
    }

    public class_2583 method_10982(boolean bold) {
        return new class_2583(color, bold, clickEvent);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, bold, clickEvent);
    }
}
