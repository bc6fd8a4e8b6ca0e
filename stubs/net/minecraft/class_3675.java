package net.minecraft;

/**
 * Stand-in for the game's input utilities (class_3675); class_307 is the kind of key code.
 */
public final class class_3675 {
    private class_3675() {
    }

    public enum class_307 {
        field_1668
    }
}
