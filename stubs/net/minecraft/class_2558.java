package net.minecraft;

/**
 * Stand-in for Minecraft's click event (class_2558); class_10609 runs a command when its text is
 * clicked.
 */
public interface class_2558 {
    record class_10609(String command) implements class_2558 {
    }
}
