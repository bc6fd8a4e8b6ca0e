package net.minecraft;

/**
 * Stand-in for Minecraft's namespaced id (class_2960), written "namespace:path".
 */
public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        if (!isValid(namespace, false) || !isValid(path, true)) {
            throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        }
        return new class_2960(namespace, path);
    }

    /**
     * Parses "ns:path"; text without a colon takes the minecraft namespace, and invalid text gives
     * null.
     */
    public static class_2960 method_12829(String text) {
        if (text == null) {
            return null;
        }
        int colon = text.indexOf(':');
        // A leading colon leaves an empty namespace here, while the game's parser takes minecraft
        // for it.
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        return isValid(namespace, false) && isValid(path, true) ? new class_2960(namespace, path) : null;
    }

    private static boolean isValid(String text, boolean slashAllowed) {
        return text.chars().allMatch(c -> c >= 'a' && c <= 'z' || c >= '0' && c <= '9'
                || c == '_' || c == '-' || c == '.' || slashAllowed && c == '/');
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
