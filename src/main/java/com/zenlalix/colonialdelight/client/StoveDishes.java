/*
 * Gives each item stack a fixed RGB colour by turning its registry ID into a string and looking it
 * up in a constant table. Any ID not listed falls back to STEW. The table is built with
 * Map.ofEntries, so it can't change at runtime, and a duplicate key would throw when the class is
 * first loaded. WATER has the same RGB as the stove screen's gauge fill, without an alpha byte.
 */
package com.zenlalix.colonialdelight.client;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Client-seitige Gerichtsfarben fuer Topf und Pfanne: feste Farbe je Gericht-ID;
 * unbekannte Gerichte fallen auf {@link #STEW} zurueck.
 */
@Environment(EnvType.CLIENT)
public final class StoveDishes {

    /** Wasserfarbe (RGB). */
    public static final int WATER = 0x3F76E4;

    private StoveDishes() {}

    /** Einheitston fuer unbekannte Gerichte. */
    private static final int STEW = 0xA06A34;

    // ------------------------------------------------ Gerichtsfarben (RGB)

    private static final Map<String, Integer> COLOURS = Map.ofEntries(
            // Farmer's Delight
            Map.entry("farmersdelight:beef_stew", 0xB4611B),
            Map.entry("farmersdelight:chicken_soup", 0xC6B274),
            Map.entry("farmersdelight:vegetable_soup", 0xA17B25),
            Map.entry("farmersdelight:fish_stew", 0xBB8649),
            Map.entry("farmersdelight:pumpkin_soup", 0xBF8E39),
            Map.entry("farmersdelight:tomato_sauce", 0x93371F),
            Map.entry("farmersdelight:hot_cocoa", 0x93614C),
            Map.entry("farmersdelight:apple_cider", 0xCC8E54),
            Map.entry("farmersdelight:cooked_rice", 0xD2C9BD),
            Map.entry("farmersdelight:glow_berry_custard", 0xF5CA90),
            Map.entry("farmersdelight:onion_soup", 0xB18E50),
            Map.entry("farmersdelight:bone_broth", 0xB4A981),
            Map.entry("farmersdelight:baked_cod_stew", 0xCFAF6D),
            // Vanilla
            Map.entry("minecraft:rabbit_stew", 0xD37E3E),
            Map.entry("minecraft:mushroom_stew", 0xCB8E70),
            Map.entry("minecraft:beetroot_soup", 0x921C18),
            // Eigene Gerichte
            Map.entry("colonialdelight:bean_stew", 0xC2AB7A),
            Map.entry("colonialdelight:three_sisters_stew", 0xD2A65C),
            Map.entry("colonialdelight:succotash", 0xEED985),
            Map.entry("colonialdelight:corn_chowder", 0xF4E6B1),
            Map.entry("colonialdelight:bean_porridge", 0xD3C19E),
            Map.entry("colonialdelight:hasty_pudding", 0xEFD57C),
            Map.entry("colonialdelight:apple_sauce", 0xEAD29F),
            Map.entry("colonialdelight:hodgepodge", 0xAD905A),
            Map.entry("colonialdelight:pepper_pot", 0x9F723F),
            Map.entry("colonialdelight:chicken_fricassee", 0xE9D7B5),
            Map.entry("colonialdelight:stewed_pumpkin", 0xF2B250)
    );

    /** Gerichtston fuer die gerade gekochte Portion; unbekannt → {@link #STEW}. */
    public static int colorOf(class_1799 stack) {
        // The key is the full namespaced ID string. For example, a stack of minecraft:rabbit_stew
        // yields 0xD37E3E, while any unlisted item yields STEW. Returned values are plain RGB with
        // no alpha.
        return COLOURS.getOrDefault(
                class_7923.field_41178.method_10221(stack.method_7909()).toString(), STEW);
    }
}
