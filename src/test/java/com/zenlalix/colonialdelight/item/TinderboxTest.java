/*
 * Places a stew stove and uses a tinderbox on it while it has no fuel, then uses four of
 * class_1802.field_8665 on it and uses the same tinderbox stack again. The unfuelled stove stays
 * unlit and the tinderbox keeps damage 0; once fuelled, one use and one tick leave the stove LIT
 * and the tinderbox with damage 1.
 */
package com.zenlalix.colonialdelight.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.StewStoveBlock;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The tinderbox lights a station's firebox, one use of wear each time it does. */
class TinderboxTest {
    private final class_3218 level = Host.level();
    private final class_3222 player = Host.player(level);

    @Test
    void lightsAStoveOnlyOnceItHasFuel() {
        class_2338 stove = new class_2338(0, 0, 0);
        Host.place(player, CDBlocks.STEW_STOVE_ITEM, stove);
        // The returned stack is kept so that its damage can be read directly after each use.
        class_1799 tinderbox = Host.hold(player, CDItems.TINDERBOX, 1);
        Host.use(player, stove, class_2350.field_11035);
        assertFalse(level.method_8320(stove).method_11654(StewStoveBlock.LIT));
        assertEquals(0, tinderbox.method_7919());
        Host.hold(player, class_1802.field_8665, 4);
        Host.use(player, stove, class_2350.field_11035);
        // The same stack object is held again, so the damage check below reads wear from one stack
        // across both attempts.
        Host.hold(player, tinderbox);
        Host.use(player, stove, class_2350.field_11035);
        // LIT is read after a single tick of the level.
        Host.tick(level, 1);
        assertTrue(level.method_8320(stove).method_11654(StewStoveBlock.LIT));
        assertEquals(1, tinderbox.method_7919());
    }
}
