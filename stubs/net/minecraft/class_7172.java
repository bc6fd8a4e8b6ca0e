package net.minecraft;

/**
 * Stand-in for one game option (class_7172) and its value.
 */
public record class_7172<T>(T method_41753) {
}
