// Stand-in for Minecraft 1.20.1 (intermediary class_1163, BiomeColors): the water colour of the biome at a position (no blending).
package net.minecraft;

import java.util.Map;

public final class class_1163 {
    private static final int DEFAULT_WATER = 0x3F76E4;
    /**
     * Fixed colours stand in here for each biome's own water colour, which the game reads from the
     * biome's effects.
     */
    private static final Map<String, Integer> WATER = Map.of(
            "minecraft:swamp", 0x617B64, "minecraft:mangrove_swamp", 0x3A7A6A,
            "minecraft:warm_ocean", 0x43D5EE, "minecraft:lukewarm_ocean", 0x45ADF2, "minecraft:deep_lukewarm_ocean", 0x45ADF2,
            "minecraft:cold_ocean", 0x3D57D6, "minecraft:deep_cold_ocean", 0x3D57D6,
            "minecraft:frozen_ocean", 0x3938C9, "minecraft:deep_frozen_ocean", 0x3938C9, "minecraft:frozen_river", 0x3938C9);

    private class_1163() {}

    @SuppressWarnings("unchecked")
    public static int method_4961(class_1920 world, class_2338 pos) {
        if (!(world instanceof class_1937 level)) return DEFAULT_WATER;
        class_2378<class_1959> biomes = (class_2378<class_1959>) class_2378.lookup(class_7924.field_41236.method_29177());
        class_2960 id = biomes == null ? null : biomes.method_10221(level.method_23753(pos).comp_349());
        return id == null ? DEFAULT_WATER : WATER.getOrDefault(id.toString(), DEFAULT_WATER);
    }
}
