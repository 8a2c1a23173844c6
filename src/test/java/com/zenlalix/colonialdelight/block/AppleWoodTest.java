/*
 * Exercises apple wood in a fresh level for each test; the fields are instance fields, and JUnit
 * makes a new instance for each test method. An axe strips logs and wood at one damage each but
 * leaves planks alone. A sapling planted on a block it accepts grows a tree, and the tree's
 * generated leaves decay once the trunk is broken, while leaves placed by hand stay.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2465;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

/** Apple wood: stripping, leaves that decay, and the sapling growing the data-file tree. */
class AppleWoodTest {
    private final class_3218 level = Host.level();
    private final class_3222 player = Host.player(level);

    /**
     * Scans a 7 by 10 by 7 box, with x and z within 3 of pos and y from pos up to 9 above it, and
     * returns every apple leaves block found there.
     */
    private List<class_2338> leavesAround(class_2338 pos) {
        List<class_2338> found = new ArrayList<>();
        for (int x = -3; x <= 3; x++) for (int y = 0; y <= 9; y++) for (int z = -3; z <= 3; z++) {
            if (level.method_8320(pos.method_10069(x, y, z)).method_27852(CDBlocks.APPLE_LEAVES)) found.add(pos.method_10069(x, y, z));
        }
        return found;
    }

    @Test
    void anAxeStripsAppleLogsAndWoodButNotPlanks() {
        class_2338 log = new class_2338(-1, 0, 0), wood = new class_2338(0, 0, 0), planks = new class_2338(1, 0, 0);
        Host.place(player, CDBlocks.APPLE_LOG_ITEM, log);
        Host.place(player, CDBlocks.APPLE_WOOD_ITEM, wood);
        Host.place(player, CDBlocks.APPLE_PLANKS_ITEM, planks);
        Host.hold(player, class_1802.field_8475, 1);
        Host.use(player, log, class_2350.field_11035);
        Host.use(player, wood, class_2350.field_11035);
        assertEquals(CDBlocks.STRIPPED_APPLE_LOG.method_9564(), level.method_8320(log));
        assertEquals(CDBlocks.STRIPPED_APPLE_WOOD.method_9564(), level.method_8320(wood));
        assertEquals(2, player.method_6047().method_7919());
        Host.use(player, planks, class_2350.field_11035);
        assertEquals(CDBlocks.APPLE_PLANKS.method_9564(), level.method_8320(planks));
        assertEquals(2, player.method_6047().method_7919());
    }

    @Test
    void theSaplingGrowsTheAppleTreeWhoseLeavesDecayOnceTheTrunkIsCut() {
        class_2338 pos = new class_2338(0, 0, 0);
        Host.place(player, CDBlocks.APPLE_SAPLING_ITEM, pos);
        assertTrue(level.method_8320(pos).method_26215(), "a sapling is not planted on planks");
        // The plank floor refuses the sapling, so the block under pos is swapped for one that the
        // sapling accepts.
        level.method_8652(pos.method_10074(), class_2246.field_10566.method_9564(), 3);
        Host.place(player, CDBlocks.APPLE_SAPLING_ITEM, pos);
        // Random ticks go on until the block is no longer a sapling, capped at 200 so that a
        // sapling which never grows fails the assertions below instead of looping forever.
        for (int i = 0; i < 200 && level.method_8320(pos).method_27852(CDBlocks.APPLE_SAPLING); i++) level.randomTick(pos);

        for (int y = 0; y < 4; y++) assertTrue(level.method_8320(pos.method_10086(y)).method_27852(CDBlocks.APPLE_LOG));
        assertEquals(class_2350.class_2351.field_11052, level.method_8320(pos).method_11654(class_2465.field_11459));
        List<class_2338> leaves = leavesAround(pos);
        assertTrue(leaves.size() > 20);
        leaves.forEach(l -> assertTrue(level.method_8320(l).method_11654(class_2397.field_11199) < 7));
        // Leaves a player puts up persist; the tree's own go once no log holds them.
        class_2338 placed = new class_2338(3, 0, 3);
        Host.place(player, CDBlocks.APPLE_LEAVES_ITEM, placed);
        // Breaking 9 blocks upward clears the trunk and anything above it. The 10 ticks let the
        // leaves update, and 50 rounds of random ticks on the remaining leaves give them the
        // chance to decay.
        for (int y = 0; y < 9; y++) Play.breakBlock(player, pos.method_10086(y));
        Host.tick(level, 10);
        for (int i = 0; i < 50; i++) leavesAround(pos).forEach(level::randomTick);
        // The hand-placed leaves at (3, 0, 3) sit on a corner of the scanned box, so the scan
        // finds them and they must be the only leaves left.
        assertEquals(List.of(placed), leavesAround(pos));
    }
}
