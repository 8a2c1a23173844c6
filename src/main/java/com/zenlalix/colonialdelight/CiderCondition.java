package com.zenlalix.colonialdelight;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.class_2960;

/**
 * Whether our Apple Cider recipe replaces Farmer's Delight's.
 *
 * The condition {@code colonialdelight:cider_override} is read as the datapack loads, so a
 * change needs a restart. When the override is on, our recipe file is filed under Farmer's
 * Delight's id, so it takes the place of theirs.
 */
public final class CiderCondition {

    private CiderCondition() {}

    public static void register() {
        ResourceConditions.register(CDIds.of("cider_override"), json -> CDConfig.overrideAppleCider());
    }

    private static final class_2960 OUR_FILE =
        CDIds.of("recipes/cooking/apple_cider.json");
    private static final class_2960 THEIR_FILE =
        new class_2960("farmersdelight", "recipes/cooking/apple_cider.json");

    /**
     * Re-files our recipe under Farmer's Delight's id, if the override is on and our file is
     * in the set.
     *
     * Returns null when there is nothing to do.
     */
    public static <R> Map<class_2960, R> placeOurFile(Map<class_2960, R> files) {
        // Null tells the caller to keep the set as it was. Both the override being off and our
        // file being absent mean no change.
        if (!files.containsKey(OUR_FILE) || !CDConfig.overrideAppleCider()) {
            return null;
        }
        // Copies into a TreeMap so the caller's map is never modified. put then replaces any
        // Farmer's Delight file already filed under that id.
        Map<class_2960, R> placed = new TreeMap<>(files);
        placed.put(THEIR_FILE, placed.remove(OUR_FILE));
        return placed;
    }
}
