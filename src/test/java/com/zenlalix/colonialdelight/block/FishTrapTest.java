/*
 * Tests the fish trap through Host. trapIn puts water in a chosen number of the eight blocks
 * around the origin and places the trap there. Each test baits the trap by using its top face,
 * ticks the level, then checks the block state, the block entity's catch and the comparator output
 * read through method_9572. CDConfig.setFishTrap changes a global setting, so each test sets it
 * first and the AfterEach hook puts back 4, 3, which stops one test's value from reaching the
 * next.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The fish trap: baited and in water it catches fish by biome, up to its capacity; a click hauls them. */
class FishTrapTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    @AfterEach
    void defaults() {
        CDConfig.setFishTrap(4, 3);
    }

    /** A level with water in `around` of the eight blocks beside the trap, and the trap placed among them. */
    private static FishTrapBlockEntity trapIn(class_3218 level, class_3222 player, int around) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The centre test runs before around-- is evaluated, so the centre never uses up a
                // count. With around = 3, water goes into the first three neighbours in dx-then-dz
                // order: (-1,-1), (-1,0) and (-1,1).
                if ((dx != 0 || dz != 0) && around-- > 0) {
                    level.method_8501(POS.method_10069(dx, 0, dz), class_2246.field_10382.method_9564());
                }
            }
        }
        Host.place(player, CDBlocks.FISH_TRAP_ITEM, POS);
        // The cast relies on the placed item having created a FishTrapBlockEntity at POS.
        return (FishTrapBlockEntity) level.method_8321(POS);
    }

    private static boolean is(class_1799 stack, class_1792... items) {
        for (class_1792 item : items) if (stack.method_31574(item)) return true;
        return false;
    }

    @Test
    void aBaitedTrapInWaterCatchesTheBiomesFishUntilFullAndAClickHaulsThem() {
        class_3218 level = Host.level();
        level.setBiome(new class_2960("minecraft", "river"));
        // Seeding the level's random source with 7 makes the river catch repeat from run to run.
        level.method_8409().method_43052(7);
        class_3222 player = Host.player(level);
        CDConfig.setFishTrap(1, 3);
        FishTrapBlockEntity trap = trapIn(level, player, 8);
        Host.hold(player, class_1802.field_8861, 2);
        Host.use(player, POS, class_2350.field_11036);
        assertTrue(level.method_8320(POS).method_11654(FishTrapBlock.BAITED));
        // The player held two of the item and one was taken as bait.
        assertEquals(1, player.method_6047().method_7947());

        Host.tick(level, 20);
        // The water around the trap waterlogs it within 20 ticks.
        assertTrue(level.method_8320(POS).method_11654(FishTrapBlock.WATERLOGGED));
        Host.tick(level, 6000);
        // With setFishTrap(1, 3), the trap holds 3 fish after 6000 ticks.
        assertEquals(3, trap.caught());
        assertEquals(15, CDBlocks.FISH_TRAP.method_9572(level.method_8320(POS), level, POS));
        CDConfig.setFishTrap(1, 1);
        // Lowering the second setting to 1 once the trap is full leaves the comparator reading at
        // 15.
        assertEquals(15, CDBlocks.FISH_TRAP.method_9572(level.method_8320(POS), level, POS));
        // Each slot of the catch is either empty or one of the two river fish.
        assertTrue(trap.getCaught().stream().allMatch(s -> s.method_7960() || is(s, class_1802.field_8209, class_1802.field_8429)));

        Host.hold(player, class_1799.field_8037);
        Host.use(player, POS, class_2350.field_11036);
        // An empty-hand use hauls the whole catch, clears the bait and drops the comparator output
        // to 0. The three fish land in the player's main inventory, spread over the four fish
        // items counted.
        assertEquals(0, trap.caught());
        assertFalse(level.method_8320(POS).method_11654(FishTrapBlock.BAITED));
        assertEquals(3, player.method_31548().field_7547.stream().filter(s -> is(s, class_1802.field_8429,
                class_1802.field_8209, class_1802.field_8323, class_1802.field_8846)).mapToInt(class_1799::method_7947).sum());
        assertEquals(0, CDBlocks.FISH_TRAP.method_9572(level.method_8320(POS), level, POS));
    }

    @Test
    void aTrapRefusesNonBaitAndSecondBaitAndCatchesNothingInShallowWater() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        CDConfig.setFishTrap(1, 3);
        // Only 3 of the 8 neighbours hold water here; that is enough to waterlog the trap but not
        // enough for a catch.
        FishTrapBlockEntity trap = trapIn(level, player, 3);
        Host.hold(player, class_1802.field_8279, 1);
        Host.use(player, POS, class_2350.field_11036);
        assertFalse(trap.isBaited());
        Host.hold(player, class_1802.field_8861, 2);
        // The first use baits the trap with one of the two items held, and the second use is
        // refused, so one stays in hand.
        Host.use(player, POS, class_2350.field_11036);
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(1, player.method_6047().method_7947());

        Host.tick(level, 4000);
        assertTrue(level.method_8320(POS).method_11654(FishTrapBlock.WATERLOGGED));
        assertEquals(0, trap.caught());
        assertEquals(0, CDBlocks.FISH_TRAP.method_9572(level.method_8320(POS), level, POS));
    }
}
