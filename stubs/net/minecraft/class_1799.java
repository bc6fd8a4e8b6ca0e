package net.minecraft;

/**
 * Stand-in for Minecraft's item stack (class_1799); a stack of air is empty.
 */
public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        // Only the item counts here; the game also treats a stack count of zero or less as empty.
        return item.id().toString().equals("minecraft:air");
    }

    public class_1792 item() {
        return item;
    }
}
