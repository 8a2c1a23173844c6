/*
 * Tests the two-block dresser: the lower half holds the block entity, the cupboard menu and the
 * BOARD and OPEN properties read there, and the upper half takes shelf uses. Worktop uses go
 * through a fixed hit on the ledge and wait ten ticks first. Those uses place and remove a cutting
 * board, load an item and cut it with field_8475. A class_1707 menu checks the 54 cupboard slots,
 * and a blocked space above stops placement.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import net.minecraft.class_1542;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.registry.ModItems;

/** The dresser: a 54-slot cupboard below; a shelf and a worktop with a cutting board above. */
class DresserTest {
    /**
     * The entity and the cupboard live at LOWER; shelf uses hit UPPER.
     */
    private static final class_2338 LOWER = new class_2338(0, 0, 0), UPPER = new class_2338(0, 1, 0);
    /** A click on the ledge in front of the upper half: aimed at the worktop. */
    private static final class_3965 WORKTOP = new class_3965(new class_243(0.5, 1.0, 0.9), class_2350.field_11036, LOWER, false);

    private static DresserBlockEntity placed(class_3218 level, class_3222 player) {
        Host.place(player, CDBlocks.OAK_DRESSER_ITEM, LOWER);
        // The block entity is read from LOWER.
        return (DresserBlockEntity) level.method_8321(LOWER);
    }

    /** Uses the worktop with the stack in hand, after the repeat guard's pause. */
    private static void worktop(class_3218 level, class_3222 player, class_1799 held) {
        Host.tick(level, 10);
        Host.hold(player, held);
        Play.use(player, WORKTOP);
    }

    @Test
    void boardTakesAnItemThatTheToolCutsAndShelfAndCupboardHoldItems() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        DresserBlockEntity dresser = placed(level, player);
        // A fresh placement faces field_11035, read from UPPER's FACING.
        assertEquals(class_2350.field_11035, level.method_8320(UPPER).method_11654(DresserBlock.FACING));

        worktop(level, player, new class_1799(ModItems.CUTTING_BOARD.get()));
        assertTrue(level.method_8320(UPPER).method_11654(DresserBlock.BOARD));
        // Three field_17518 put one on the board.
        worktop(level, player, new class_1799(class_1802.field_17518, 3));
        assertTrue(dresser.getBoardItem().method_31574(class_1802.field_17518));
        // Reusing the held stack: the count reads 3 after this use and 2 after the next.
        worktop(level, player, player.method_6047());
        assertEquals(3, player.method_6047().method_7947());
        worktop(level, player, player.method_6047());
        assertEquals(2, player.method_6047().method_7947());
        class_1799 axe = new class_1799(class_1802.field_8475);
        // field_8475 empties the board, gains 1 on method_7919, and leaves field_8706 drops.
        worktop(level, player, axe);
        assertTrue(dresser.getBoardItem().method_7960());
        assertEquals(1, axe.method_7919());
        // Drops may be split across several item entities, so their counts are summed to reach 4.
        assertEquals(4, level.entities.stream().filter(e -> e instanceof class_1542 item
                && item.method_6983().method_31574(class_1802.field_8706)).mapToInt(e -> ((class_1542) e).method_6983().method_7947()).sum());
        // A sneaking empty-hand worktop use takes the board back into the inventory and clears
        // BOARD.
        player.method_5660(true);
        worktop(level, player, class_1799.field_8037);
        player.method_5660(false);
        assertFalse(level.method_8320(LOWER).method_11654(DresserBlock.BOARD));
        assertTrue(player.method_31548().method_7379(new class_1799(ModItems.CUTTING_BOARD.get())));

        // The same ten-tick wait comes before each shelf use: one field_8279 goes onto shelf 1 and
        // an empty hand takes it back.
        Host.tick(level, 10);
        Host.hold(player, class_1802.field_8279, 2);
        Host.use(player, UPPER, class_2350.field_11035);
        assertEquals(1, dresser.getShelf(1).method_7947());
        Host.tick(level, 10);
        Host.hold(player, class_1799.field_8037);
        Host.use(player, UPPER, class_2350.field_11035);
        assertTrue(dresser.getShelf(1).method_7960());

        Host.hold(player, class_1802.field_8279, 64);
        // Using LOWER opens the cupboard menu; OPEN is then true on UPPER and false again after
        // closing.
        Host.use(player, LOWER, class_2350.field_11035);
        class_1707 menu = (class_1707) player.field_7512;
        // 54 cupboard slots followed by 36 player slots.
        assertEquals(54 + 36, menu.field_7761.size());
        assertTrue(level.method_8320(UPPER).method_11654(DresserBlock.OPEN));
        // 81 = 54 + 27, so the index skips the cupboard and 27 player slots before adding
        // field_7545; that moves the held 64 in.
        menu.method_7593(81 + player.method_31548().field_7545, 0, class_1713.field_7794, player);
        // With the stack moved in, method_9572 read at UPPER gives 1.
        assertEquals(1, CDBlocks.OAK_DRESSER.method_9572(level.method_8320(UPPER), level, UPPER));
        player.method_7346();
        assertFalse(level.method_8320(LOWER).method_11654(DresserBlock.OPEN));
    }

    @Test
    void worktopRefusesWhatItCannotHoldAndTheDresserNeedsRoomAbove() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        DresserBlockEntity dresser = placed(level, player);
        // Without a board, field_8279 on the worktop does not set BOARD.
        worktop(level, player, new class_1799(class_1802.field_8279));
        assertFalse(level.method_8320(LOWER).method_11654(DresserBlock.BOARD));
        worktop(level, player, new class_1799(ModItems.CUTTING_BOARD.get()));
        // With the board down, field_8279 is refused: the board stays empty and the hand keeps 1.
        worktop(level, player, new class_1799(class_1802.field_8279));
        assertTrue(dresser.getBoardItem().method_7960());
        assertEquals(1, player.method_6047().method_7947());

        class_2338 other = new class_2338(2, 0, 0);
        // field_10161 fills the space above other, and placing the dresser there leaves other
        // empty.
        level.method_8501(other.method_10084(), class_2246.field_10161.method_9564());
        Host.place(player, CDBlocks.OAK_DRESSER_ITEM, other);
        assertTrue(level.method_8320(other).method_26215());
    }
}
