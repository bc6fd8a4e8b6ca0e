package net.minecraft;

/**
 * Stand-in for Minecraft's chat formatting (class_124): yellow, green and red.
 */
public enum class_124 {
    field_1054,
    field_1060,
    field_1061
}
