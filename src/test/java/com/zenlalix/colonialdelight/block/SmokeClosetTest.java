/*
 * Tests a two-block smoke closet by aiming clicks at exact hit positions. useDoor clicks the
 * centre of the door box where it stands, useSlot clicks the upper half above a layout slot, and
 * useFire uses the front of the lower block while holding a given stack. Food can be hung only
 * while the door is open. Fuel and lighting go through the firebox. The tests then tick the level
 * to compare lit smoking with cold drying, and check what drops when the closet is broken. dropped
 * and lastMessage come from SmokingRackTest.
 */
package com.zenlalix.colonialdelight.block;

import static com.zenlalix.colonialdelight.block.SmokingRackTest.dropped;
import static com.zenlalix.colonialdelight.block.SmokingRackTest.lastMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.port.PortPotions;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.standin.Play;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

/** The smoke closet: door, hangers by aimed slot, fuel, lighting, dousing, smoking lit and drying cold, drops. */
class SmokeClosetTest {
    private static final class_2338 LOWER = new class_2338(0, 0, 0), UPPER = LOWER.method_10084();

    /** Right-clicks the door where it stands, shut or open (the door box's centre). */
    static void useDoor(class_1657 player, class_2338 lower, StationTargets.Door door, boolean open) {
        class_2350 facing = player.method_37908().method_8320(lower).method_11654(SmokeClosetBlock.FACING);
        // Each coordinate is the midpoint of the box's minimum and maximum in the door's local
        // space; for example, a span from 0 to 1 gives 0.5.
        double[] c = {(door.box().field_1323 + door.box().field_1320) / 2, (door.box().field_1322 + door.box().field_1325) / 2,
                (door.box().field_1321 + door.box().field_1324) / 2};
        // toWorld places that local point by the block's facing and the open flag, so the click
        // lands on the door whether it is shut or swung open.
        Vector3d at = door.toWorld(lower, facing, open).transformPosition(new Vector3d(c[0], c[1], c[2]));
        // The hit is reported against the upper block, on the face the closet faces.
        Play.use(player, new class_3965(new class_243(at.x, at.y, at.z), facing, lower.method_10084(), false));
    }

    /** Right-clicks the upper half where the layout's slot stands. */
    static void useSlot(class_1657 player, class_2338 lower, StationTargets.Layout layout, int slot) {
        // centre gives the slot's x and z offsets from the block centre. The y coordinate is the
        // lower block's y plus the layout's surfaceY, with the hit on the upper block's top face.
        double[] c = layout.centre().apply(slot);
        Play.use(player, new class_3965(new class_243(lower.method_10263() + 0.5 + c[0], lower.method_10264() + layout.surfaceY(),
                lower.method_10260() + 0.5 + c[1]), class_2350.field_11036, lower.method_10084(), false));
    }

    private static void useFire(class_3222 player, class_1799 held) {
        Host.hold(player, held);
        Host.use(player, LOWER, class_2350.field_11035);
    }

    @Test
    void porkHungInTheShutLitClosetSmokesAndComesOut() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.SMOKE_CLOSET_ITEM, LOWER);
        SmokeClosetBlockEntity closet = (SmokeClosetBlockEntity) level.method_8321(LOWER);
        StationTargets.Layout layout = SmokeClosetBlockEntity.layout(level.method_8320(LOWER).method_11654(SmokeClosetBlock.FACING));

        Host.hold(player, class_1802.field_8389, 2);
        useSlot(player, LOWER, layout, 2);
        // While the door is shut, hanging is refused.
        assertTrue(closet.isEmpty());
        useDoor(player, LOWER, SmokeClosetBlock.DOOR, false);
        assertTrue(level.method_8320(LOWER).method_11654(SmokeClosetBlock.OPEN));
        assertTrue(SmokeClosetBlock.isOpen(level, LOWER));
        Host.tick(level, 10);
        useSlot(player, LOWER, layout, 2);
        assertTrue(closet.getItems().get(2).method_31574(class_1802.field_8389));

        useFire(player, new class_1799(class_1802.field_8583, 9));
        for (int i = 0; i < 8; i++) Host.use(player, LOWER, class_2350.field_11035);
        // The player makes nine fuel uses, but only eight items are taken, so the fuel stack stops
        // at 8 and one item stays in hand.
        assertEquals(8, closet.getFuel().method_7947());
        assertEquals(1, player.method_6047().method_7947());
        useFire(player, new class_1799(class_1802.field_8884));
        Host.tick(level, 10);
        useDoor(player, LOWER, SmokeClosetBlock.DOOR, true);
        assertFalse(SmokeClosetBlock.isOpen(level, LOWER));
        assertTrue(level.method_8320(LOWER).method_11654(SmokeClosetBlock.LIT));
        assertTrue(level.method_8320(UPPER).method_11654(SmokeClosetBlock.LIT));

        // The closet was lit 10 ticks before the door shut, so after these 3590 ticks it has been
        // lit for 3600.
        Host.tick(level, 3590);
        player.method_5660(true);
        useFire(player, class_1799.field_8037);
        // A sneaking empty-hand use of the firebox reports status. With at most 10 ticks left, the
        // message still reads 1 s.
        assertEquals("The next is done in 1 s", lastMessage(player));
        player.method_5660(false);
        Host.tick(level, 10);
        assertTrue(closet.getItems().get(2).method_31574(CDItems.SMOKED_PORK));

        useDoor(player, LOWER, SmokeClosetBlock.DOOR, false);
        Host.tick(level, 10);
        Host.hold(player, class_1799.field_8037);
        useSlot(player, LOWER, layout, 2);
        assertTrue(player.method_31548().method_5438(0).method_31574(CDItems.SMOKED_PORK));
        Host.hold(player, class_1802.field_8389, 1);
        Host.tick(level, 10);
        useSlot(player, LOWER, layout, 0);
        // Breaking the upper half also clears the lower one. The hung raw item and the fuel drop
        // as item entities.
        Play.breakBlock(player, UPPER);
        assertTrue(level.method_8320(LOWER).method_26215());
        assertTrue(dropped(level, class_1802.field_8389));
        assertTrue(dropped(level, class_1802.field_8583));
    }

    @Test
    void aColdShutClosetDriesAndTheFireboxTakesOnlyFuelLightsWithFuelAndIsDoused() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.SMOKE_CLOSET_ITEM, LOWER);
        SmokeClosetBlockEntity closet = (SmokeClosetBlockEntity) level.method_8321(LOWER);
        useFire(player, new class_1799(class_1802.field_8884));
        Host.tick(level, 2);
        // Without fuel, the lighter does not light the firebox.
        assertFalse(closet.isLit());
        useFire(player, new class_1799(class_1802.field_8046));
        // class_1802.field_8046 is not taken as fuel.
        assertFalse(closet.hasFuel());
        useFire(player, new class_1799(class_1802.field_8600, 2));
        useFire(player, new class_1799(class_1802.field_8583));
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(1, closet.getFuel().method_7947());
        useFire(player, new class_1799(class_1802.field_8814, 2));
        // With fuel in, one of the two class_1802.field_8814 is used and the firebox is lit two
        // ticks later.
        assertEquals(1, player.method_6047().method_7947());
        Host.tick(level, 2);
        assertTrue(level.method_8320(UPPER).method_11654(SmokeClosetBlock.LIT));
        useFire(player, PortPotions.waterBottle());
        // The water bottle douses the fire and leaves class_1802.field_8469 in hand.
        assertTrue(player.method_6047().method_31574(class_1802.field_8469));
        Host.tick(level, 2);
        assertFalse(level.method_8320(UPPER).method_11654(SmokeClosetBlock.LIT));

        useDoor(player, LOWER, SmokeClosetBlock.DOOR, false);
        Host.tick(level, 10);
        Host.hold(player, class_1802.field_8279, 1);
        useSlot(player, LOWER, SmokeClosetBlockEntity.layout(level.method_8320(LOWER).method_11654(SmokeClosetBlock.FACING)), 1);
        Host.tick(level, 10);
        useDoor(player, LOWER, SmokeClosetBlock.DOOR, true);
        // A cold, shut closet dries the hung class_1802.field_8279 into DRIED_APPLE_RINGS within
        // 4800 ticks.
        Host.tick(level, 4800);
        assertTrue(closet.getItems().get(1).method_31574(CDItems.DRIED_APPLE_RINGS));
    }
}
