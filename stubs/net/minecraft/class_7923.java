package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Minecraft's registries (class_7923): field_41178 is the item registry, holding air,
 * the compass and a plain list of other vanilla items.
 */
public final class class_7923 {
    /**
     * Only these names are registered, so method_10250 is false and method_63535 gives air for
     * every other vanilla item, unlike the game's registry, which holds every item.
     */
    private static final String[] VANILLA_ITEMS = {
            "air", "compass", "apple", "arrow", "bed", "beacon", "bell", "blue_ice", "bone", "book",
            "bow", "bread", "brick", "bucket", "cake", "campfire", "carrot", "chest", "clock", "coal",
            "cobblestone", "cookie", "crafting_table", "diamond", "diamond_pickaxe", "diamond_sword",
            "dirt", "egg", "elytra", "emerald", "ender_pearl", "feather", "fishing_rod", "flint",
            "furnace", "glass", "glowstone", "gold_ingot", "grass_block", "gunpowder", "hay_block",
            "iron_axe", "iron_ingot", "iron_pickaxe", "iron_shovel", "iron_sword", "ladder", "lantern",
            "lapis_lazuli", "lava_bucket", "lead", "leather", "map", "melon", "nether_star",
            "oak_boat", "oak_door", "oak_log", "oak_planks", "oak_sapling", "paper", "potato",
            "pumpkin", "redstone", "saddle", "sand", "shield", "spyglass", "stick", "stone",
            "torch", "water_bucket", "wheat"
    };
    public static final class_7923 field_41178 = new class_7923();

    private final Map<class_2960, class_1792> items = new LinkedHashMap<>();

    private class_7923() {
        for (String name : VANILLA_ITEMS) {
            class_2960 id = class_2960.method_60655("minecraft", name);
            items.put(id, new class_1792(id));
        }
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(items.keySet());
    }

    public boolean method_10250(class_2960 id) {
        return items.containsKey(id);
    }

    /**
     * An id that is not registered gives air, the registry's default.
     */
    public class_1792 method_63535(class_2960 id) {
        return items.getOrDefault(id, items.get(class_2960.method_60655("minecraft", "air")));
    }
}
