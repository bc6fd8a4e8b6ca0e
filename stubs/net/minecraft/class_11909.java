package net.minecraft;

/**
 * Stand-in for a mouse click (class_11909) at a scaled screen position.
 */
public record class_11909(double comp_4798, double comp_4799) {
}
