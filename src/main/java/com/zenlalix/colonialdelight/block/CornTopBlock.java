/*
 * Makes the upper block of a corn plant, which stays only while a CORN block is directly below. A
 * change reported from below that leaves it without that stalk turns it into air. Breaking it on
 * the server also clears the stalk, and hands out the stalk's drops unless the player is in
 * creative. Right-clicks go to the stalk through RightClickHarvestCompat, and pick-block yields
 * corn seeds.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.compat.RightClickHarvestCompat;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * The upper half of double-tall corn. It stands only on a {@link CornBlock} stalk, and a
 * right-click on it is offered to the stalk below for harvesting; breaking it breaks the stalk.
 */
public class CornTopBlock extends class_2248 {
    /**
     * Pixels 2 to 14 on x and z at full height give a 12 by 16 by 12 column centred in the block.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    public CornTopBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // Only the block type below is checked, so a stalk of any age supports the top.
        return level.method_8320(pos.method_10074()).method_27852(CDBlocks.CORN);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level,
            class_2338 pos, class_2338 neighbourPos) {
        // A change from any other side keeps the top even without support.
        return direction == class_2350.field_11033 && !method_9558(state, level, pos)
                ? class_2246.field_10124.method_9564()
                : super.method_9559(state, direction, neighbour, level, pos, neighbourPos);
    }

    /** Breaking the top breaks the stalk below too, with the stalk's drops unless in creative. */
    @Override
    public void method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        class_2338 below = pos.method_10074();
        class_2680 stalk = level.method_8320(below);
        // Nothing happens on the client, and nothing happens if the stalk is already gone.
        if (!level.method_8608() && stalk.method_27852(CDBlocks.CORN)) {
            if (!player.method_7337()) {
                // The drops are worked out with the player and the main-hand stack.
                class_2248.method_9511(stalk, level, below, null, player, player.method_6047());
            }
            // Flags 35 update neighbours and clients and skip the stalk's own drops, so the stalk
            // never drops twice.
            level.method_8652(below, class_2246.field_10124.method_9564(), 35);
        }
        super.method_9576(level, pos, state, player);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        // The top never harvests itself; the result comes entirely from the stalk below.
        return RightClickHarvestCompat.harvestStalkBelow(level, pos, player, hand, hit);
    }

    @Override
    public class_1799 method_9574(class_1922 level, class_2338 pos, class_2680 state) {
        return new class_1799(CDItems.CORN_SEEDS);
    }
}
