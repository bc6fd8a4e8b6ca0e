package net.minecraft;

/**
 * Stand-in for Minecraft's math helpers (class_3532).
 */
public final class class_3532 {
    private class_3532() {
    }

    /**
     * Wraps degrees into -180 (inclusive) to 180 (exclusive).
     */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }
}
