/*
 * Tests planting, growth and harvest of crop blocks. plant() puts class_2246.field_10362 under the
 * target and uses the held item on it, and growUp() random-ticks until the block reports
 * method_9825. Corn is checked for its top block and for breaking as a pair from either half.
 * Squash and the vines are checked for fruit drawn by their block entity's renderer and dropped
 * when broken ripe. The last test turns off the config vine switch around a planting and restores
 * it afterwards.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5616;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

/** Crops planted from their items on farmland, grown by random ticks; corn's top; vines and squash with their fruit, dropped when broken ripe. */
class CropsTest {
    /**
     * JUnit creates a new instance per test method by default, so each test starts with its own
     * level and player.
     */
    private final class_3218 level = Host.level();
    private final class_3222 player = Host.player(level);

    /** Uses one of the item on the top of farmland under pos, as a player planting it would. */
    private class_1269 plant(class_1792 item, class_2338 pos) {
        // Puts class_2246.field_10362 under pos with flag 3, then uses its top face while holding
        // two of item.
        level.method_8652(pos.method_10074(), class_2246.field_10362.method_9564(), 3);
        Host.hold(player, item, 2);
        return Host.use(player, pos.method_10074(), class_2350.field_11036);
    }

    private void growUp(class_2338 pos) {
        // The 500-tick cap ends the loop for a crop that never reports method_9825; the cast
        // throws if the block at pos is not a class_2302.
        for (int i = 0; i < 500 && !((class_2302) level.method_8320(pos).method_26204()).method_9825(level.method_8320(pos)); i++) {
            level.randomTick(pos);
        }
    }

    /** Vertices the crop-fruit renderer draws for the block entity at pos. */
    @SuppressWarnings("unchecked")
    private static int fruitDrawn(class_2586 be) {
        class_4597.class_4598 buffers = new class_4597.class_4598();
        // The renderer is built from the entity's type, draws at light 0xF000F0 into fresh
        // buffers, and the collected vertices are counted, so 0 means nothing was drawn.
        class_5616.create((class_2591<class_2586>) be.method_11017()).method_3569(be, 0, new class_4587(), buffers, 0xF000F0, 0);
        return buffers.allVertices().size();
    }

    @Test
    void ryeBeansAndSweetPotatoesArePlantedOnFarmlandAndGrowByRandomTicks() {
        // Parallel arrays: items[i] should plant crops[i], each at x = i - 1, so the row covers
        // -1, 0 and 1.
        class_1792[] items = {CDItems.RYE_SEEDS, CDItems.BEANS, CDItems.SWEET_POTATO};
        class_2248[] crops = {CDBlocks.RYE, CDBlocks.BEANS, CDBlocks.SWEET_POTATOES};
        for (int i = 0; i < items.length; i++) {
            class_2338 pos = new class_2338(i - 1, 0, 0);
            plant(items[i], pos);
            assertEquals(crops[i].method_9564(), level.method_8320(pos));
            // One of the two held seeds is used.
            assertEquals(1, player.method_6047().method_7947());
            growUp(pos);
            assertEquals(7, ((class_2302) crops[i]).method_9829(level.method_8320(pos)));
        }
        // Planks are no ground for seeds: nothing is planted and the seeds stay in hand.
        Host.hold(player, CDItems.RYE_SEEDS, 2);
        // The row x -1..1 was the only place prepared; (3,-1,3) was never set by plant.
        Host.use(player, new class_2338(3, -1, 3), class_2350.field_11036);
        assertTrue(level.method_8320(new class_2338(3, 0, 3)).method_26215());
        assertEquals(2, player.method_6047().method_7947());
    }

    @Test
    void cornGrowsItsTopAndTheTwoBreakTogether() {
        class_2338 pos = new class_2338(0, 0, 0);
        plant(CDItems.CORN_SEEDS, pos);
        // The stalk is aged to TOP_AGE - 1, where the block above is still empty; the top appears
        // only with further growth.
        for (int i = 0; i < 500 && CDBlocks.CORN.method_9829(level.method_8320(pos)) < CornBlock.TOP_AGE - 1; i++) level.randomTick(pos);
        assertTrue(level.method_8320(pos.method_10084()).method_26215());
        growUp(pos);
        assertTrue(level.method_8320(pos.method_10084()).method_27852(CDBlocks.CORN_TOP));
        // Breaking the stalk also clears its top.
        Play.breakBlock(player, pos);
        assertTrue(level.method_8320(pos).method_26215());
        assertTrue(level.method_8320(pos.method_10084()).method_26215());
        // Broken from its top, a ripe plant goes whole, dropping the stalk's corn.
        level.entities.removeIf(e -> e instanceof class_1542);
        plant(CDItems.CORN_SEEDS, pos);
        growUp(pos);
        Play.breakBlock(player, pos.method_10084());
        assertTrue(level.method_8320(pos).method_26215());
        assertTrue(level.method_8320(pos.method_10084()).method_26215());
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof class_1542 drop && drop.method_6983().method_31574(CDItems.CORN)));
    }

    @Test
    void squashAndTheVinesCarryTheirFruitOnceGrown() {
        // Parallel arrays: seeds[i] plants plants[i], whose ripe break should drop fruits[i].
        class_1792[] seeds = {CDItems.SQUASH_SEEDS, class_1802.field_8706, class_1802.field_8188};
        class_2248[] plants = {CDBlocks.SQUASH, CDBlocks.PUMPKIN_VINE, CDBlocks.MELON_VINE};
        class_1792[] fruits = {CDItems.SQUASH, class_1802.field_17518, class_1802.field_8497};
        for (int i = 0; i < seeds.length; i++) {
            class_2338 pos = new class_2338(i - 1, 0, 0);
            plant(seeds[i], pos);
            assertTrue(level.method_8320(pos).method_27852(plants[i]));
            CropFruitBlockEntity fruit = assertInstanceOf(CropFruitBlockEntity.class, level.method_8321(pos));
            // Unripe, the renderer draws nothing; once grown it draws the fruit.
            assertEquals(0, fruitDrawn(fruit));
            growUp(pos);
            assertNotEquals(0, fruitDrawn(fruit));
            Play.breakBlock(player, pos);
            // An effectively final copy of i is needed for the lambda to capture it.
            int fruitDropped = i;
            assertTrue(level.entities.stream().anyMatch(e -> e instanceof class_1542 drop && drop.method_6983().method_31574(fruits[fruitDropped])));
        }
    }

    @Test
    void pumpkinSeedsPlantAVineOnlyWhileVinesAreSwitchedOn() {
        // Only the vine switch is turned off: the other four settings are passed back as they are.
        // finally restores the saved value even if an assertion fails.
        boolean vines = CDConfig.vinePumpkinsAndMelons();
        try {
            CDConfig.set(false, CDConfig.alcohol(), CDConfig.foodEffectParticles(), CDConfig.overrideAppleCider(),
                    CDConfig.redoneSweetBerryBushes());
            plant(class_1802.field_8706, new class_2338(0, 0, 0));
            // Nothing grows at the spot and both held seeds remain.
            assertTrue(level.method_8320(new class_2338(0, 0, 0)).method_26215());
            assertEquals(2, player.method_6047().method_7947());
        } finally {
            CDConfig.set(vines, CDConfig.alcohol(), CDConfig.foodEffectParticles(), CDConfig.overrideAppleCider(),
                    CDConfig.redoneSweetBerryBushes());
        }
    }
}
