package net.minecraft;

/**
 * Stand-in for Minecraft's item constants (class_1802).
 */
public final class class_1802 {
    public static final class_1792 field_8251 = class_7923.field_41178.method_63535(class_2960.method_60655("minecraft", "compass"));

    private class_1802() {
    }
}
