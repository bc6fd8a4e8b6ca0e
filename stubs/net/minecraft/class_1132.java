package net.minecraft;

/**
 * Stand-in for the integrated server of a singleplayer world (class_1132); its save properties
 * give the level name.
 */
public record class_1132(class_5219 method_27728) {
    public record class_5219(String method_150) {
    }
}
