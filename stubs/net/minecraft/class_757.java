package net.minecraft;

/**
 * Stand-in for the game renderer (class_757), which holds the camera.
 */
public record class_757(class_4184 method_19418) {
}
