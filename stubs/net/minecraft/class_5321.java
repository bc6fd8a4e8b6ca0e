package net.minecraft;

/**
 * Stand-in for a world's registry key (class_5321); method_29177 is the dimension id.
 */
public record class_5321(class_2960 method_29177) {
}
