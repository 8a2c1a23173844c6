/*
 * Tests the two-block copper still. The head is opened and shut by uses high on the pot, while
 * wash, fuel and igniting items go in through uses low on the pot. The first test fills it with
 * HARD_CIDER, lights it, and syncs it to a client level to see SPIRIT_DRIP particles. After 6000
 * ticks it draws APPLE_BRANDY at the worm. The second test checks that two wash bottles do not run
 * and that field_8705 puts the fire out. Status lines come from a sneaking empty-hand use on the
 * head.
 */
package com.zenlalix.colonialdelight.block;

import static com.zenlalix.colonialdelight.block.SmokingRackTest.lastMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDParticles;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

/** The copper still: pot and worm, the head, pouring wash, fuel and fire, distilling, drawing spirit, status, drips. */
class CopperStillTest {
    /**
     * Placing at POT also fills WORM, one block east, with the worm part.
     */
    private static final class_2338 POT = new class_2338(0, 0, 0), WORM = new class_2338(1, 0, 0);

    /** Right-clicks the pot's front at the given height (below 7/16 is the firebox, above it the head). */
    private static void usePot(class_1657 player, double y) {
        // The hit point is fixed at x 0.5 and z 1.0 on the south face of POT, so only y decides
        // between firebox and head.
        Play.use(player, new class_3965(new class_243(0.5, y, 1.0), class_2350.field_11035, POT, false));
    }

    private static void usePot(class_3222 player, class_1799 held, double y) {
        Host.hold(player, held);
        usePot(player, y);
    }

    private static String status(class_3222 player) {
        player.method_5660(true);
        // Sneaking empty-hand on the head reports status instead of toggling it; sneak is switched
        // off again so later uses act normally.
        usePot(player, class_1799.field_8037, 0.75);
        player.method_5660(false);
        return lastMessage(player);
    }

    @Test
    void ciderPouredInTheOpenHeadDistilsLitAndShutIntoBrandyAtTheWorm() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.COPPER_STILL_ITEM, POT);
        assertEquals(StillPart.WORM, level.method_8320(WORM).method_11654(CopperStillBlock.PART));
        CopperStillBlockEntity still = (CopperStillBlockEntity) level.method_8321(POT);

        // While the head is shut, cider used at the firebox height goes nowhere: the wash stays
        // empty.
        usePot(player, new class_1799(CDItems.HARD_CIDER, 5), 0.25);
        assertTrue(still.getWash().method_7960());
        // Still holding the cider, a use on the head opens it.
        usePot(player, 0.75);
        assertTrue(level.method_8320(POT).method_11654(CopperStillBlock.OPEN));
        // Five uses pour four: one bottle stays in hand and slot 1 gains a stack of 4.
        for (int i = 0; i < 5; i++) usePot(player, 0.25);
        assertEquals(4, still.getWash().method_7947());
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(4, player.method_31548().method_5438(1).method_7947());
        assertEquals("Paused: the head is open.", status(player));
        // Ten ticks pass before the head is used again; that second use shuts it.
        Host.tick(level, 10);
        usePot(player, class_1799.field_8037, 0.75);
        assertFalse(level.method_8320(POT).method_11654(CopperStillBlock.OPEN));
        assertEquals("Paused: the fire is out.", status(player));

        // field_8583 goes in at the firebox, then field_8884 is used there; after one tick LIT and
        // isRunning are both true.
        usePot(player, new class_1799(class_1802.field_8583, 1), 0.25);
        usePot(player, new class_1799(class_1802.field_8884), 0.25);
        Host.tick(level, 1);
        assertTrue(level.method_8320(POT).method_11654(CopperStillBlock.LIT));
        assertTrue(still.isRunning());
        // A client-side level gets both block states and the still's update packet data, so one
        // client tick can spawn particles from the synced state alone.
        class_638 client = new class_638();
        client.method_8652(POT, level.method_8320(POT), 3);
        client.method_8652(WORM, level.method_8320(WORM), 3);
        client.method_8321(POT).method_11014(still.getUpdatePacket().method_11290());
        Host.tick(client, 1);
        assertTrue(client.particles.stream().anyMatch(p -> p.effect().method_10295() == CDParticles.SPIRIT_DRIP));

        // 1 + 5999 = 6000 server ticks after lighting, the status reads one ready.
        Host.tick(level, 5999);
        assertEquals("1 ready.", status(player));
        Host.hold(player, class_1802.field_8469, 1);
        // The spirit is drawn from the worm's top, not the pot.
        Host.use(player, WORM, class_2350.field_11036);
        assertTrue(player.method_6047().method_31574(CDItems.APPLE_BRANDY));
        assertFalse(still.hasSpirit());
    }

    @Test
    void littleWashDoesNotRunAndWaterPutsTheFireOut() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.COPPER_STILL_ITEM, POT);
        CopperStillBlockEntity still = (CopperStillBlockEntity) level.method_8321(POT);
        // The head is opened first, then two HARD_CIDER are poured and the head is shut after ten
        // ticks, leaving 2 wash.
        usePot(player, class_1799.field_8037, 0.75);
        usePot(player, new class_1799(CDItems.HARD_CIDER, 2), 0.25);
        usePot(player, 0.25);
        Host.tick(level, 10);
        usePot(player, class_1799.field_8037, 0.75);
        // With no fuel loaded, field_8884 does not light the still.
        usePot(player, new class_1799(class_1802.field_8884), 0.25);
        assertFalse(still.isLit());
        usePot(player, new class_1799(class_1802.field_8665, 7), 0.25);
        // Seven uses with a stack of seven field_8665 leave six in the fuel slot.
        for (int i = 0; i < 6; i++) usePot(player, 0.25);
        assertEquals(6, still.getFuel().method_7947());
        usePot(player, new class_1799(class_1802.field_8814), 0.25);
        // Lit with field_8814, the still still does not run after 100 ticks, because 2 wash is too
        // little.
        Host.tick(level, 100);
        assertFalse(still.isRunning());
        assertEquals("Paused: not enough wash.", status(player));

        // After one tick a field_8705 use at the firebox clears LIT, the hand keeps field_8705,
        // and the wash is untouched at 2.
        usePot(player, new class_1799(class_1802.field_8705), 0.25);
        Host.tick(level, 1);
        assertFalse(level.method_8320(POT).method_11654(CopperStillBlock.LIT));
        assertTrue(player.method_6047().method_31574(class_1802.field_8705));
        assertEquals(2, still.getWash().method_7947());
    }
}
