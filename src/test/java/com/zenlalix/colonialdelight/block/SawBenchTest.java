/*
 * Tests the saw bench menu, opened by using the placed block. shiftClick quick-moves a stack out
 * of the player's part of the menu, method_7604 presses a recipe button by index, and clicking
 * RESULT_SLOT takes the output. The test checks four things: an item with no sawing recipe stays
 * out of the input, the listed recipes follow the input, each take saws one input, and closing the
 * menu hands the leftover input back.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.menu.SawBenchMenu;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The saw bench's menu: the input offers its sawing recipes, a button picks one, taking the result saws one input. */
class SawBenchTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    private static int count(class_1657 player, class_1792 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) n += player.method_31548().method_5438(i).method_7947();
        }
        return n;
    }

    /** Shift-clicks the first inventory slot of the menu holding the item. */
    private static void shiftClick(class_3222 player, class_1792 item) {
        SawBenchMenu menu = (SawBenchMenu) player.field_7512;
        // The scan starts at index 2 so the menu's first two slots are never searched. If no slot
        // holds the item, nothing is clicked.
        for (int i = 2; i < menu.field_7761.size(); i++) {
            if (menu.field_7761.get(i).method_7677().method_31574(item)) {
                menu.method_7593(i, 0, class_1713.field_7794, player);
                return;
            }
        }
    }

    @Test
    void planksAreSawnIntoSlabsOneInputPerTakeAndClosingGivesTheInputBack() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.SAW_BENCH_ITEM, POS);
        Host.hold(player, class_1802.field_8162, 1);
        Host.use(player, POS, class_2350.field_11036);
        SawBenchMenu menu = assertInstanceOf(SawBenchMenu.class, player.field_7512);

        player.method_31548().method_7394(new class_1799(class_1802.field_8479, 1));
        shiftClick(player, class_1802.field_8479);
        // class_1802.field_8479 has no sawing recipe, so the input stays empty and button 0 does
        // nothing.
        assertFalse(menu.hasInputItem());
        assertFalse(menu.method_7604(player, 0));

        player.method_31548().method_7394(new class_1799(CDBlocks.APPLE_PLANKS_ITEM, 3));
        shiftClick(player, CDBlocks.APPLE_PLANKS_ITEM);
        assertEquals(3, menu.field_7761.get(SawBenchMenu.INPUT_SLOT).method_7677().method_7947());
        // Three planks list three recipes in this order; the button index passed to method_7604
        // picks from this list.
        assertEquals(List.of(CDBlocks.APPLE_SLAB_ITEM, CDBlocks.APPLE_STAIRS_ITEM, class_1802.field_8600),
                menu.getVisibleRecipes().entries().stream().map(e -> e.recipe().optionDisplay().method_7909()).toList());
        // Index 3 lies past the three entries, so the button is refused.
        assertFalse(menu.method_7604(player, 3));
        assertTrue(menu.method_7604(player, 0));
        class_1799 result = menu.field_7761.get(SawBenchMenu.RESULT_SLOT).method_7677();
        assertTrue(result.method_31574(CDBlocks.APPLE_SLAB_ITEM));
        // One plank saws into 2 slabs.
        assertEquals(2, result.method_7947());

        menu.method_7593(SawBenchMenu.RESULT_SLOT, 0, class_1713.field_7790, player);
        // A pickup click moves the 2 slabs onto the cursor and takes one plank, leaving 2 of the
        // 3.
        assertEquals(2, menu.method_34255().method_7947());
        assertEquals(2, menu.field_7761.get(SawBenchMenu.INPUT_SLOT).method_7677().method_7947());
        player.method_7346();
        // Closing the menu gives back the 2 remaining planks and the 2 slabs on the cursor.
        assertEquals(2, count(player, CDBlocks.APPLE_PLANKS_ITEM));
        assertEquals(2, count(player, CDBlocks.APPLE_SLAB_ITEM));

        Host.use(player, POS, class_2350.field_11036);
        menu = (SawBenchMenu) player.field_7512;
        shiftClick(player, CDBlocks.APPLE_PLANKS_ITEM);
        menu.method_7604(player, 0);
        // A shift-click on the result saws repeatedly: the 2 planks make 4 more slabs, giving 2 +
        // 4 = 6, and the input ends empty.
        menu.method_7593(SawBenchMenu.RESULT_SLOT, 0, class_1713.field_7794, player);
        assertEquals(6, count(player, CDBlocks.APPLE_SLAB_ITEM));
        assertTrue(menu.field_7761.get(SawBenchMenu.INPUT_SLOT).method_7677().method_7960());
    }
}
