package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

/** The smoking rack: hanging by aimed slot, smoking over a lit campfire, drying cold, taking back, status, drops. */
class SmokingRackTest {
    private static final class_2338 FIRE = new class_2338(0, 0, 0), RACK = FIRE.method_10084();

    private static void useSlot(class_1657 player, class_2338 pos, int slot) {
        class_2350 facing = player.method_37908().method_8320(pos).method_11654(SmokingRackBlock.FACING);
        double[] c = SmokingRackBlockEntity.slotXZ(facing, slot);
        Play.use(player, new class_3965(new class_243(pos.method_10263() + 0.5 + c[0], pos.method_10264() + 0.1875,
                pos.method_10260() + 0.5 + c[1]), class_2350.field_11036, pos, false));
    }

    private static String lastMessage(class_1657 player) {
        return player.messages.get(player.messages.size() - 1).text().getString();
    }

    @Test
    void foodHungOverALitCampfireSmokesAndIsTakenBack() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, class_1802.field_17346, FIRE);
        assertFalse(level.method_8320(FIRE).method_11654(net.minecraft.class_3922.field_17352));
        Host.hold(player, class_1802.field_8884, 1);
        Host.use(player, FIRE, class_2350.field_11036);
        Host.place(player, CDBlocks.SMOKING_RACK_ITEM, RACK);
        assertTrue(level.method_8320(RACK).method_11654(SmokingRackBlock.LEGS));
        SmokingRackBlockEntity rack = (SmokingRackBlockEntity) level.method_8321(RACK);

        Host.hold(player, class_1802.field_8600, 1);
        useSlot(player, RACK, 3);
        assertTrue(rack.isEmpty());
        Host.hold(player, class_1802.field_8046, 2);
        useSlot(player, RACK, 3);
        assertEquals(class_1802.field_8046, rack.getItems().get(3).method_7909());
        assertEquals(1, player.method_6047().method_7947());
        Host.tick(level, 2400);
        assertEquals(CDItems.BEEF_JERKY, rack.getItems().get(3).method_7909());
        player.method_6122(class_1268.field_5808, net.minecraft.class_1799.field_8037);
        useSlot(player, RACK, 3);
        assertTrue(rack.isEmpty());
        System.out.println(player.messages);
    }
}
