/*
 * Plays the two-block beehive oven through its interactions: a door, hearth slots chosen by where
 * the player aims, fuel fed through the fire, lighting, putting the fire out, and a sneaking
 * empty-handed use that reports status as a message. The expected outcome is that baking advances
 * only while the fire burns and the door is shut. The OPEN and LIT states are read from the oven's
 * blocks after each step.
 */
package com.zenlalix.colonialdelight.block;

import static com.zenlalix.colonialdelight.block.SmokeClosetTest.useDoor;
import static com.zenlalix.colonialdelight.block.SmokeClosetTest.useSlot;
import static com.zenlalix.colonialdelight.block.SmokingRackTest.lastMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The beehive oven: door, hearth slots by aim, fuel, lighting, baking lit and shut, taking out, status. */
class BeehiveOvenTest {
    private static final class_2338 LOWER = new class_2338(0, 0, 0), UPPER = LOWER.method_10084();

    /**
     * Uses the lower block's face with the given stack in hand; the same use feeds fuel, lights
     * the fire, puts it out or, when sneaking empty-handed, reports status.
     */
    private static void useFire(class_3222 player, class_1799 held) {
        Host.hold(player, held);
        Host.use(player, LOWER, class_2350.field_11035);
    }

    /**
     * Slot hit areas depend on the oven's facing, so the layout is read from the placed block each
     * time it is needed.
     */
    private static StationTargets.Layout layout(class_3218 level) {
        return BeehiveOvenBlockEntity.layout(level.method_8320(LOWER).method_11654(BeehiveOvenBlock.FACING));
    }

    @Test
    void cornOnTheHearthBakesWhileLitAndShutAndIsTakenOut() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.BEEHIVE_OVEN_ITEM, LOWER);
        BeehiveOvenBlockEntity oven = (BeehiveOvenBlockEntity) level.method_8321(LOWER);
        useDoor(player, LOWER, BeehiveOvenBlock.DOOR, false);
        assertTrue(level.method_8320(UPPER).method_11654(BeehiveOvenBlock.OPEN));
        Host.tick(level, 10);

        Host.hold(player, class_1802.field_8279, 1);
        useSlot(player, LOWER, layout(level), 4);
        assertTrue(oven.isEmpty());
        Host.hold(player, CDItems.CORN, 1);
        useSlot(player, LOWER, layout(level), 4);
        assertTrue(oven.getItems().get(4).method_31574(CDItems.CORN));

        useFire(player, new class_1799(class_1802.field_8583, 7));
        // Seven uses in all with a stack of 7: six items reach the fuel slot and one stays in
        // hand, so the seventh is refused once the fuel holds 6.
        for (int i = 0; i < 6; i++) Host.use(player, LOWER, class_2350.field_11035);
        assertEquals(6, oven.getFuel().method_7947());
        assertEquals(1, player.method_6047().method_7947());
        useFire(player, new class_1799(CDItems.TINDERBOX));
        // 100 lit ticks with the door still open must leave the corn raw.
        Host.tick(level, 100);
        assertTrue(oven.getItems().get(4).method_31574(CDItems.CORN));
        useDoor(player, LOWER, BeehiveOvenBlock.DOOR, true);
        assertTrue(level.method_8320(UPPER).method_11654(BeehiveOvenBlock.LIT));

        Host.tick(level, 700);
        player.method_5660(true);
        useFire(player, class_1799.field_8037);
        // 700 ticks after shutting, 5 s (100 ticks at 20 per second) remain, and the 100 further
        // ticks below finish the corn.
        assertEquals("The next is done in 5 s", lastMessage(player));
        player.method_5660(false);
        Host.tick(level, 100);
        assertTrue(oven.getItems().get(4).method_31574(CDItems.ROASTED_CORN));

        useDoor(player, LOWER, BeehiveOvenBlock.DOOR, false);
        Host.tick(level, 10);
        Host.hold(player, class_1799.field_8037);
        // With the door open and an empty hand, aiming at slot 4 takes the roasted corn into
        // inventory slot 0.
        useSlot(player, LOWER, layout(level), 4);
        assertTrue(player.method_31548().method_5438(0).method_31574(CDItems.ROASTED_CORN));
        assertTrue(oven.isEmpty());
    }

    @Test
    void aColdOvenDoesNotBakeAndAShovelPutsTheFireOut() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.BEEHIVE_OVEN_ITEM, LOWER);
        BeehiveOvenBlockEntity oven = (BeehiveOvenBlockEntity) level.method_8321(LOWER);
        useDoor(player, LOWER, BeehiveOvenBlock.DOOR, false);
        Host.tick(level, 10);
        Host.hold(player, CDItems.CORN, 1);
        useSlot(player, LOWER, layout(level), 0);
        Host.tick(level, 10);
        useDoor(player, LOWER, BeehiveOvenBlock.DOOR, true);
        // With no fuel yet this lighting attempt has no effect, so 900 ticks pass with the door
        // shut and the corn still raw.
        useFire(player, new class_1799(class_1802.field_8884));
        Host.tick(level, 900);
        assertTrue(oven.getItems().get(0).method_31574(CDItems.CORN));
        player.method_5660(true);
        useFire(player, class_1799.field_8037);
        assertEquals("Paused: the fire is out.", lastMessage(player));
        player.method_5660(false);

        // One fuel item, then a second lighting attempt; 2 ticks are enough for the lower block to
        // show LIT.
        useFire(player, new class_1799(class_1802.field_8600, 1));
        useFire(player, new class_1799(class_1802.field_8884));
        Host.tick(level, 2);
        assertTrue(level.method_8320(LOWER).method_11654(BeehiveOvenBlock.LIT));
        class_1799 shovel = new class_1799(class_1802.field_8876);
        // The shovel loses one point of durability and puts the fire out; the corn stays raw
        // through 900 more ticks.
        useFire(player, shovel);
        assertEquals(1, shovel.method_7919());
        Host.tick(level, 900);
        assertFalse(level.method_8320(UPPER).method_11654(BeehiveOvenBlock.LIT));
        assertTrue(oven.getItems().get(0).method_31574(CDItems.CORN));
    }
}
