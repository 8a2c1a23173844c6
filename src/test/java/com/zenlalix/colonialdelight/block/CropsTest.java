package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.*;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

class CropsTest {
    @Test
    void explore() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        class_1792[] seeds = {CDItems.RYE_SEEDS, CDItems.BEANS, CDItems.SWEET_POTATO, CDItems.CORN_SEEDS, CDItems.SQUASH_SEEDS, class_1802.field_8706, class_1802.field_8188};
        int x = -3;
        for (class_1792 seed : seeds) {
            class_2338 pos = new class_2338(x++, 0, 0);
            level.method_8652(pos.method_10074(), class_2246.field_10362.method_9564(), 3);
            Host.hold(player, seed, 2);
            class_1269 r = Host.use(player, pos.method_10074(), class_2350.field_11036);
            System.out.println("EXPLORE " + seed + " " + r + " " + level.method_8320(pos) + " be=" + level.method_8321(pos) + " left=" + player.method_6047());
            for (int i = 0; i < 300; i++) level.randomTick(pos);
            System.out.println("EXPLORE  grown " + level.method_8320(pos) + " above=" + level.method_8320(pos.method_10084()));
        }
    }
}
