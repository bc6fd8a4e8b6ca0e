package net.minecraft;

/**
 * Stand-in for Minecraft's item (class_1792); each item knows the id it is registered under.
 */
public class class_1792 {
    private final class_2960 id;

    public class_1792(class_2960 id) {
        this.id = id;
    }

    public class_2960 id() {
        return id;
    }
}
