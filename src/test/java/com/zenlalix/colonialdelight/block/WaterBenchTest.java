/*
 * Drives a placed oak water bench through use clicks and checks the WATER property of its block
 * state, the item left in hand, a use statistic and whether a class_1707 menu opens. The first
 * test pours into, draws from and empties the well, then opens the cupboard with another item and
 * quick-moves a stack into it. The second shows that items the well can neither take nor give fall
 * back to opening the cupboard. Each test builds its own level through Host, so no state carries
 * from one to the other.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.port.PortPotions;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3468;

import org.junit.jupiter.api.Test;

/** The water bench: buckets and bottles move water through the well; anything else opens its cupboard. */
class WaterBenchTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    /**
     * Reads WATER from the block state at POS on each call, so every assertion sees the level left
     * by the latest use.
     */
    private static int water(class_3218 level) {
        return level.method_8320(POS).method_11654(WaterBenchBlock.WATER);
    }

    @Test
    void bucketsAndBottlesFillAndDrainTheWellAndOtherItemsOpenTheCupboard() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.OAK_WATER_BENCH_ITEM, POS);
        Host.hold(player, class_1802.field_8705, 1);
        // Using field_8705 on the top face pours into the empty well: the level goes from 0 to 3
        // and field_8550 is left in hand.
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(3, water(level));
        assertTrue(player.method_6047().method_31574(class_1802.field_8550));
        // One field_8469 draws one level: 3 becomes 2, the hand then holds a water bottle, and the
        // use statistic for field_8469 reads 1.
        Host.hold(player, class_1802.field_8469, 1);
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(2, water(level));
        assertTrue(PortPotions.isWaterBottle(player.method_6047()));
        assertEquals(1, player.stats.get(class_3468.field_15372.method_14956(class_1802.field_8469)));
        // The filled bottle, used again, pours back and raises the level from 2 to 3.
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(3, water(level));
        Host.hold(player, class_1802.field_8550, 1);
        // field_8550 takes the well from 3 straight to 0 and comes back as field_8705; none of
        // these uses opens a menu.
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(0, water(level));
        assertTrue(player.method_6047().method_31574(class_1802.field_8705));
        assertNull(player.field_7512);

        Host.hold(player, class_1802.field_8279, 5);
        // A stack of 5 field_8279, used on a side face, is neither taken nor given by the well, so
        // the cupboard opens and OPEN is set.
        Host.use(player, POS, class_2350.field_11035);
        class_1707 menu = (class_1707) player.field_7512;
        assertTrue(level.method_8320(POS).method_11654(WaterBenchBlock.OPEN));
        // The clicked index is 54 plus the selected hotbar slot; the next assertion expects all 5
        // items in container slot 0 after the quick move.
        menu.method_7593(54 + player.method_31548().field_7545, 0, class_1713.field_7794, player);
        assertEquals(5, menu.method_7629().method_5438(0).method_7947());
        // method_9572 on the bench returns 1 once the cupboard holds items.
        assertEquals(1, CDBlocks.OAK_WATER_BENCH.method_9572(level.method_8320(POS), level, POS));
        player.method_7346();
        assertFalse(level.method_8320(POS).method_11654(WaterBenchBlock.OPEN));
    }

    @Test
    void aWellThatCannotTakeOrGiveTheWaterOpensTheCupboardInstead() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.OAK_WATER_BENCH_ITEM, POS);
        Host.hold(player, class_1802.field_8469, 1);
        // On an empty well field_8469 has nothing to draw, so the level stays 0, the item is
        // unchanged and the cupboard menu opens instead.
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(0, water(level));
        assertTrue(player.method_6047().method_31574(class_1802.field_8469));
        assertTrue(player.field_7512 instanceof class_1707);
        player.method_7346();
        Host.hold(player, class_1802.field_8705, 1);
        Host.use(player, POS, class_2350.field_11036);
        player.method_7346();
        Host.hold(player, class_1802.field_8705, 1);
        // The first field_8705 filled the well to 3; a second one cannot pour into the full well,
        // so it stays in hand and the cupboard opens.
        Host.use(player, POS, class_2350.field_11036);
        assertTrue(player.method_6047().method_31574(class_1802.field_8705));
        assertTrue(player.field_7512 instanceof class_1707);
        Host.hold(player, PortPotions.waterBottle());
        // A water bottle cannot pour into the full well either: the level stays 3 and the bottle
        // stays in hand.
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(3, water(level));
        assertTrue(PortPotions.isWaterBottle(player.method_6047()));
    }
}
