/*
 * Supplies icon choices from the item registry and turns a stored icon id back into an item. ids
 * lists every registered item id except minecraft:air, sorted as strings; the list is built on the
 * first call and cached. resolveItem returns one fixed fallback item when the id cannot be parsed
 * or is not registered.
 */
package echo.prettymarker.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MarkerIconRegistry {
    private static List<String> icons;

    public static List<String> ids() {
        if (icons == null) {
            // The list is built once, so items registered after the first call never show up in
            // it.
            icons = class_7923.field_41178.method_10235()
                    .stream()
                    .map(class_2960::toString)
                    .filter(id -> !"minecraft:air".equals(id))
                    .sorted(Comparator.naturalOrder())
                    .toList();
        }

        // Each call returns a fresh mutable copy, so callers can sort or trim the result without
        // changing the cache.
        return new ArrayList<>(icons);
    }

    public static class_1792 resolveItem(String itemId) {
        class_2960 id = class_2960.method_12829(itemId);

        if (id == null || !class_7923.field_41178.method_10250(id)) {
            return class_1802.field_8251;
        }

        return class_7923.field_41178.method_63535(id);
    }
}
