package net.minecraft;

/**
 * Stand-in for Minecraft's text (class_2561): translatable, literal and empty text.
 */
public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key, null);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(null, literal);
    }

    static class_5250 method_43473() {
        return new class_5250(null, "");
    }

    String getString();
}
