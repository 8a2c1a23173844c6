/*
 * Tests the smoking rack, placed either on a campfire or hanging under a block. Food is hung by
 * clicking the rack's top at a slot's position. A rack over a lit campfire smokes its food, a rack
 * without fire dries it, and a sneaking empty-hand use reports status as a chat message. useSlot,
 * lastMessage and dropped are package-visible statics, which SmokeClosetTest also uses.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3922;
import net.minecraft.class_3965;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

/** The smoking rack: hanging by aimed slot, smoking over a lit campfire, drying cold, taking back, status, drops. */
class SmokingRackTest {
    private static final class_2338 FIRE = new class_2338(0, 0, 0), RACK = FIRE.method_10084();

    /** Right-clicks the rack's top where the given slot hangs. */
    static void useSlot(class_1657 player, class_2338 pos, int slot) {
        class_2350 facing = player.method_37908().method_8320(pos).method_11654(SmokingRackBlock.FACING);
        // slotXZ gives the slot's x and z offsets from the block centre for the rack's facing. The
        // hit height is the block's base plus 0.1875.
        double[] c = SmokingRackBlockEntity.slotXZ(facing, slot);
        Play.use(player, new class_3965(new class_243(pos.method_10263() + 0.5 + c[0], pos.method_10264() + 0.1875,
                pos.method_10260() + 0.5 + c[1]), class_2350.field_11036, pos, false));
    }

    static String lastMessage(class_1657 player) {
        return player.messages.get(player.messages.size() - 1).text().getString();
    }

    static boolean dropped(class_3218 level, class_1792 item) {
        // Passes if any item entity in the level carries the item.
        return level.entities.stream().anyMatch(e -> e instanceof class_1542 drop && drop.method_6983().method_31574(item));
    }

    @Test
    void foodHungOverALitCampfireSmokesAndComesBackOff() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, class_1802.field_17346, FIRE);
        Host.hold(player, class_1802.field_8884, 1);
        Host.use(player, FIRE, class_2350.field_11036);
        assertTrue(level.method_8320(FIRE).method_11654(class_3922.field_17352));
        Host.place(player, CDBlocks.SMOKING_RACK_ITEM, RACK);
        // A rack placed on top of the campfire takes the LEGS state.
        assertTrue(level.method_8320(RACK).method_11654(SmokingRackBlock.LEGS));
        SmokingRackBlockEntity rack = (SmokingRackBlockEntity) level.method_8321(RACK);

        Host.hold(player, class_1802.field_8600, 1);
        useSlot(player, RACK, 3);
        // class_1802.field_8600 is refused.
        assertTrue(rack.isEmpty());
        Host.hold(player, class_1802.field_8046, 2);
        useSlot(player, RACK, 3);
        Host.tick(level, 10);
        // Slot 3 is already taken, so the second piece goes to slot 1 and the hand ends empty.
        useSlot(player, RACK, 3);
        assertTrue(player.method_6047().method_7960());
        assertTrue(rack.getItems().get(3).method_31574(class_1802.field_8046));
        assertTrue(rack.getItems().get(1).method_31574(class_1802.field_8046));

        // Slot 3 was hung 10 ticks before slot 1. After 10 + 2390 = 2400 ticks slot 3 is jerky,
        // while slot 1 is still 10 ticks short.
        Host.tick(level, 2390);
        assertTrue(rack.getItems().get(3).method_31574(CDItems.BEEF_JERKY));
        assertTrue(rack.getItems().get(1).method_31574(class_1802.field_8046));
        Host.hold(player, class_1799.field_8037);
        player.method_5660(true);
        Host.use(player, RACK, class_2350.field_11036);
        // With 10 ticks left for slot 1, the status still reads 1 s.
        assertEquals("1 ready, the next in 1 s", lastMessage(player));
        player.method_5660(false);
        useSlot(player, RACK, 3);
        assertTrue(player.method_31548().method_5438(0).method_31574(CDItems.BEEF_JERKY));
        assertTrue(rack.getItems().get(3).method_7960());

        Play.breakBlock(player, RACK);
        // Breaking the rack drops the piece still raw on it.
        assertTrue(dropped(level, class_1802.field_8046));
    }

    @Test
    void aColdRackDriesASignalFireSmokesFasterAndCabinetFoodOrAFullRackIsRefused() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        level.method_8652(new class_2338(3, 3, 0), class_2246.field_10161.method_9564(), 3);
        class_2338 hanging = new class_2338(3, 2, 0);
        Host.hold(player, CDBlocks.SMOKING_RACK_ITEM, 1);
        // The rack is placed against the bottom face of the block at (3, 3, 0), so it hangs at (3,
        // 2, 0).
        Play.placeItem(player, class_1268.field_5808, Play.hit(hanging.method_10084(), class_2350.field_11033));
        assertTrue(level.method_8320(hanging).method_11654(SmokingRackBlock.HANGING));
        SmokingRackBlockEntity cold = (SmokingRackBlockEntity) level.method_8321(hanging);
        Host.hold(player, class_1802.field_8279, 1);
        useSlot(player, hanging, 0);
        Host.hold(player, class_1799.field_8037);
        player.method_5660(true);
        Host.use(player, hanging, class_2350.field_11036);
        // With no fire, the drying apple reports 4 min, which is 4800 ticks.
        assertEquals("The next is done in 4 min", lastMessage(player));
        player.method_5660(false);

        Host.place(player, class_1802.field_17346, FIRE);
        // Both campfire properties are set directly, making this a lit fire of the kind the test
        // name calls a signal fire.
        level.method_8652(FIRE, level.method_8320(FIRE).method_11657(class_3922.field_17352, true)
                .method_11657(class_3922.field_17353, true), 3);
        Host.place(player, CDBlocks.SMOKING_RACK_ITEM, RACK);
        SmokingRackBlockEntity rack = (SmokingRackBlockEntity) level.method_8321(RACK);
        Host.hold(player, class_1802.field_8389, 1);
        useSlot(player, RACK, 0);
        // class_1802.field_8389 is refused by the rack, though the smoke closet takes it.
        assertTrue(rack.isEmpty());
        Host.hold(player, class_1802.field_8046, 5);
        for (int slot = 0; slot < 4; slot++) {
            useSlot(player, RACK, slot);
            Host.tick(level, 10);
        }
        useSlot(player, RACK, 0);
        assertEquals("The rack is full.", lastMessage(player));
        // Four of the five pieces fill the four slots. The fifth is refused with the full message
        // and stays in hand.
        assertEquals(1, player.method_6047().method_7947());

        Host.tick(level, 1170);
        // Slot 0 was hung 40 ticks before these 1170, so it smoked in 1210 ticks, about half the
        // 2400 needed over the plain campfire.
        assertTrue(rack.getItems().get(0).method_31574(CDItems.BEEF_JERKY));
        assertTrue(cold.getItems().get(0).method_31574(class_1802.field_8279));
        Host.tick(level, 3600);
        // The cold apple has now hung for 40 + 1170 + 3600 = 4810 ticks, just past the 4 min it
        // reported.
        assertTrue(cold.getItems().get(0).method_31574(CDItems.DRIED_APPLE_RINGS));
    }
}
