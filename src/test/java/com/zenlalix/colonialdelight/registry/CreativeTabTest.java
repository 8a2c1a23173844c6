/*
 * Reads the mod's creative tab from class_7923.field_44687 by CDCreativeTab.KEY and compares its
 * items with every item in class_7923.field_41178 whose id is in the colonialdelight namespace.
 * Every one of them except SMOKED_DUCK and SMOKED_GOOSE must appear, beginning with
 * SMOKING_RACK_ITEM and ending with FURNITURE_BOOK. With the second CDConfig.set argument false,
 * the five items checked leave the tab while APPLE_JUICE stays.
 */
package com.zenlalix.colonialdelight.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.Host;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The mod's creative tab: every item in the code's order, without the duck foods and, with alcohol off, the drinks. */
class CreativeTabTest {
    private static List<class_1792> listed() {
        class_1761 tab = class_7923.field_44687.method_10223(CDCreativeTab.KEY.method_29177());
        assertEquals("Colonial Delight", tab.method_7737().getString());
        // The display list is read on each call, and the last check in this class relies on it
        // reflecting the config in force at that moment.
        return tab.method_47313().stream().map(class_1799::method_7909).toList();
    }

    @Test
    void listsTheModsItemsInTheCodesOrder() {
        Host.boot();
        List<class_1792> items = listed();
        List<class_1792> mods = StreamSupport.stream(class_7923.field_41178.spliterator(), false).filter(i -> class_7923.field_41178.method_10221(i).method_12836().equals("colonialdelight")).toList();
        // The size is exactly two below the mod's item count and every other item is present, so
        // no item may be missing, added or listed twice.
        assertEquals(mods.size() - 2, items.size());
        assertTrue(items.containsAll(mods.stream().filter(i -> i != CDItems.SMOKED_DUCK && i != CDItems.SMOKED_GOOSE).toList()));
        assertEquals(CDBlocks.SMOKING_RACK_ITEM, items.get(0));
        assertEquals(CDItems.FURNITURE_BOOK, items.get(items.size() - 1));
        int rye = items.indexOf(CDItems.RYE_SEEDS);
        // Rye seeds, rye, corn seeds and corn must sit next to each other in that order.
        assertEquals(List.of(CDItems.RYE_SEEDS, CDItems.RYE, CDItems.CORN_SEEDS, CDItems.CORN), items.subList(rye, rye + 4));
    }

    @Test
    void hidesTheAlcoholItemsWhileAlcoholIsOff() {
        Host.boot();
        try {
            // Only the second argument, read back by CDConfig.alcohol, is turned off; the others
            // pass their current values back.
            CDConfig.set(CDConfig.vinePumpkinsAndMelons(), false, CDConfig.foodEffectParticles(), CDConfig.overrideAppleCider(),
                    CDConfig.redoneSweetBerryBushes());
            List<class_1792> items = listed();
            for (class_1792 hidden : List.of(CDBlocks.FERMENTING_TUB_ITEM, CDBlocks.CASK_ITEM, CDBlocks.COPPER_STILL_ITEM, CDItems.HARD_CIDER, CDItems.RYE_WHISKEY)) {
                assertFalse(items.contains(hidden), hidden.toString());
            }
            assertTrue(items.contains(CDItems.APPLE_JUICE));
        } finally {
            CDConfig.set(CDConfig.vinePumpkinsAndMelons(), true, CDConfig.foodEffectParticles(), CDConfig.overrideAppleCider(),
                    CDConfig.redoneSweetBerryBushes());
        }
        // Checked after the finally block, so restoring the setting must bring HARD_CIDER back.
        assertTrue(listed().contains(CDItems.HARD_CIDER));
    }
}
