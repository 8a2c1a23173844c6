/*
 * Tests oak settles placed side by side. The second settle pairs with the first, and the two are
 * tagged RIGHT and LEFT. Using either part then opens one double chest menu backed by both block
 * entities, and breaking one part turns the other back into a SINGLE with a single chest. The
 * second test uses the top face to seat a player on a SettleSeatEntity, checks that only one rider
 * fits and that the rider stands up on top.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

/** The settle: a seat for one, and a chest that pairs with the settle placed beside it. */
class SettleTest {
    private static final class_2338 RIGHT = new class_2338(0, 0, 0), LEFT = new class_2338(1, 0, 0);

    @Test
    void pairedSettlesOpenAsOneDoubleChestAndSplitWhenOneIsBroken() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.OAK_SETTLE_ITEM, RIGHT);
        Host.place(player, CDBlocks.OAK_SETTLE_ITEM, LEFT);
        assertEquals(SettleBlock.Part.RIGHT, level.method_8320(RIGHT).method_11654(SettleBlock.PART));
        assertEquals(SettleBlock.Part.LEFT, level.method_8320(LEFT).method_11654(SettleBlock.PART));

        Host.hold(player, class_1802.field_8279, 64);
        Host.use(player, LEFT, class_2350.field_11035);
        class_1707 menu = (class_1707) player.field_7512;
        // The double chest has 54 slots, followed by the player's 36.
        assertEquals(54 + 36, menu.field_7761.size());
        assertTrue(level.method_8320(RIGHT).method_11654(SettleBlock.OPEN));
        assertTrue(level.method_8320(LEFT).method_11654(SettleBlock.OPEN));
        // In this layout the player's hotbar starts at 54 + 27 = 81, so adding the selected hotbar
        // index shift-clicks the held stack.
        menu.method_7593(81 + player.method_31548().field_7545, 0, class_1713.field_7794, player);
        // Although LEFT was the part used, the stack lands in slot 0 of RIGHT's block entity.
        assertEquals(64, level.method_8321(RIGHT) instanceof SettleBlockEntity s ? s.method_5438(0).method_7947() : 0);
        // LEFT gives comparator output 1 even though the items are held by RIGHT's entity.
        assertEquals(1, CDBlocks.OAK_SETTLE.method_9572(level.method_8320(LEFT), level, LEFT));
        player.method_7346();
        assertFalse(level.method_8320(RIGHT).method_11654(SettleBlock.OPEN));

        Play.breakBlock(player, LEFT);
        assertEquals(SettleBlock.Part.SINGLE, level.method_8320(RIGHT).method_11654(SettleBlock.PART));
        Host.use(player, RIGHT, class_2350.field_11035);
        // With its partner gone, the remaining settle opens 27 slots plus the player's 36.
        assertEquals(27 + 36, player.field_7512.field_7761.size());
    }

    @Test
    void aClickOnTheSeatSitsOnePlayerWhoStandsUpOnTop() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level), other = Host.player(level);
        Host.place(player, CDBlocks.OAK_SETTLE_ITEM, RIGHT);
        player.method_36457(20);
        other.method_36457(20);
        Host.use(player, RIGHT, class_2350.field_11036);
        assertTrue(player.method_5765());
        // Sitting down opens no menu.
        assertEquals(null, player.field_7512);
        // The seat already has a rider, so the second player's use fails and leaves them standing.
        assertFalse(Host.use(other, RIGHT, class_2350.field_11036).method_23665());
        assertFalse(other.method_5765());

        player.method_5660(true);
        Host.tick(level, 2);
        assertFalse(player.method_5765());
        // After method_5660(true) and two ticks, the rider is at y 1.0, one block above the settle
        // at y 0, and the seat entity has been removed.
        assertEquals(1.0, player.method_23318());
        assertTrue(level.entities.stream().noneMatch(e -> e instanceof SettleSeatEntity));
    }
}
