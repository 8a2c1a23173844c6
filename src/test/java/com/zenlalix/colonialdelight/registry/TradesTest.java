/*
 * Renders each trade factory's offer as a string built from method_8246, method_8250 and
 * method_8248, for example "20 colonialdelight:corn -> 1 minecraft:emerald x16". Farmer levels 1
 * and 2 of class_3852.field_17056 are checked for single offers and list sizes, and the wandering
 * trader's level 1 list is compared whole and in order.
 */
package com.zenlalix.colonialdelight.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1914;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

/** The offers a farmer (levels 1 and 2) and the wandering trader make from the mod's trade factories. */
class TradesTest {
    private static List<String> offers(class_3853.class_1652[] factories) {
        return Arrays.stream(factories).map(f -> {
            // The entity argument is null and each factory gets its own value from
            // class_5819.method_43047.
            class_1914 offer = f.method_7246(null, class_5819.method_43047());
            return offer.method_8246() + " -> " + offer.method_8250() + " x" + offer.method_8248();
        }).toList();
    }

    @Test
    void farmersSellSeedsAtLevelOneAndBuyCropsAtLevelTwo() {
        Host.boot();
        List<String> one = offers(class_3853.field_17067.get(class_3852.field_17056).get(1));
        List<String> two = offers(class_3853.field_17067.get(class_3852.field_17056).get(2));
        assertTrue(one.contains("1 minecraft:emerald -> 4 colonialdelight:corn_seeds x12"), one.toString());
        // The prefix check covers every level-one offer, so any offer there that costs something
        // other than one emerald fails it.
        assertTrue(one.stream().allMatch(o -> o.startsWith("1 minecraft:emerald")), "level 1 buys nothing");
        assertTrue(two.contains("20 colonialdelight:corn -> 1 minecraft:emerald x16"), two.toString());
        assertTrue(two.contains("6 colonialdelight:squash -> 1 minecraft:emerald x12"));
        assertTrue(two.contains("3 minecraft:emerald -> 1 colonialdelight:apple_sapling x8"));
        // The sizes pin the full lists: 5 offers at level one and 6 at level two, only some of
        // which are spelled out above.
        assertEquals(5, one.size());
        assertEquals(6, two.size());
    }

    @Test
    void theWanderingTraderSellsSeedsAndTheSapling() {
        Host.boot();
        List<String> offers = offers(class_3853.field_17724.get(1));
        // The list is compared as a whole, so order counts: the sapling sits fifth, between squash
        // seeds and rye seeds, and it is the only offer costing 5 emeralds.
        assertEquals(List.of("1 minecraft:emerald -> 3 colonialdelight:corn_seeds x6", "1 minecraft:emerald -> 3 colonialdelight:beans x6",
                "1 minecraft:emerald -> 3 colonialdelight:sweet_potato x6", "1 minecraft:emerald -> 3 colonialdelight:squash_seeds x6",
                "5 minecraft:emerald -> 1 colonialdelight:apple_sapling x8", "1 minecraft:emerald -> 3 colonialdelight:rye_seeds x6"), offers);
    }
}
