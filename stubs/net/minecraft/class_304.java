package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a key binding (class_304). Each binding is kept under its translation key, so a
 * binding made again replaces the old one; the host presses a key code through method_1420.
 */
public class class_304 {
    private static final Map<String, class_304> BINDINGS = new LinkedHashMap<>();

    private final int keyCode;
    private int queuedPresses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
        BINDINGS.put(translationKey, this);
    }

    /**
     * True once for each queued press.
     */
    public boolean method_1436() {
        if (queuedPresses == 0) {
            return false;
        }
        queuedPresses--;
        return true;
    }

    /**
     * Queues one press on every binding of the key code.
     */
    public static void method_1420(int keyCode) {
        // Every binding of the code gets a press here; the game presses just one.
        for (class_304 binding : BINDINGS.values()) {
            if (binding.keyCode == keyCode) {
                binding.queuedPresses++;
            }
        }
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
