/*
 * Tests the fermenting tub. Water goes in and out with a held field_8705, MOLASSES is added once
 * there is water, and field_8162 stirs. A skim is needed after 3600 ticks, and the finished drink
 * is drawn with field_8469. The second test shows that a sneaking field_8162 use tips out one
 * additive but not the base, which only field_8469 draws back. Chat lines are read through
 * lastMessage, and item totals through count, which sums all matching slots.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The fermenting tub: water in and out, loading, stirring, skimming, the ferment and drawing the drink. */
class FermentingTubTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    private static void use(class_1657 player) {
        // Every use hits the tub's top face.
        Host.use(player, POS, class_2350.field_11036);
    }

    private static String lastMessage(class_1657 player) {
        // Only the newest chat line is read.
        return player.messages.get(player.messages.size() - 1).text().getString();
    }

    private static int count(class_1657 player, class_1792 item) {
        // Totals every matching slot, so split stacks still add up.
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) n += player.method_31548().method_5438(i).method_7947();
        }
        return n;
    }

    @Test
    void molassesAndWaterStirredAndSkimmedFermentIntoBeer() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.FERMENTING_TUB_ITEM, POS);
        FermentingTubBlockEntity tub = (FermentingTubBlockEntity) level.method_8321(POS);

        Host.hold(player, CDItems.MOLASSES, 2);
        // Molasses before water is refused with a message and the hand keeps both.
        use(player);
        assertEquals("Stir-ins need water in the tub first.", lastMessage(player));
        assertEquals(2, player.method_6047().method_7947());

        Host.hold(player, class_1802.field_8705, 1);
        // field_8705 fills the tub and becomes field_8550; the next use empties it, and the third
        // refills it.
        use(player);
        assertTrue(tub.hasWater());
        assertTrue(player.method_6047().method_31574(class_1802.field_8550));
        use(player);
        assertFalse(tub.hasWater());
        assertTrue(player.method_6047().method_31574(class_1802.field_8705));
        use(player);

        Host.hold(player, CDItems.MOLASSES, 2);
        use(player);
        // The two molasses in make a single field_8469 appear in the inventory.
        assertEquals(1, count(player, class_1802.field_8469));
        Host.hold(player, class_1802.field_8162, 1);
        use(player);
        // Stirring with one molasses in is refused with this message.
        assertEquals("Needs 1 more Molasses.", lastMessage(player));

        Host.hold(player, CDItems.MOLASSES, 1);
        use(player);
        Host.hold(player, class_1802.field_8162, 1);
        // Six stirs are needed: isFermenting is false before each of them and true only after the
        // sixth.
        for (int i = 0; i < 6; i++) {
            assertFalse(tub.isFermenting());
            use(player);
        }
        assertTrue(tub.isFermenting());
        Host.tick(level, 3600);
        assertTrue(tub.needsSkim());
        // Still holding field_8162, one use skims.
        use(player);
        assertTrue(tub.isSkimmed());
        // Another 3600 ticks finish the ferment, using up the water and the base.
        Host.tick(level, 3600);
        assertFalse(tub.isFermenting());
        assertFalse(tub.hasWater());
        assertTrue(tub.getBase().method_7960());

        Host.hold(player, class_1802.field_8469, 1);
        // Drawing one beer leaves 2 in the tub.
        use(player);
        assertEquals(1, count(player, CDItems.MOLASSES_BEER));
        assertEquals(2, tub.getDrink().method_7947());
    }

    @Test
    void sneakingTipsOutOneAdditiveWhileTheBottledBaseIsDrawnWithABottle() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.FERMENTING_TUB_ITEM, POS);
        FermentingTubBlockEntity tub = (FermentingTubBlockEntity) level.method_8321(POS);
        Host.hold(player, class_1802.field_8705, 1);
        use(player);
        Host.hold(player, CDItems.MOLASSES, 1);
        use(player);
        Host.hold(player, class_1802.field_17536, 2);
        // Two uses with two field_17536 leave one in hand.
        use(player);
        use(player);
        assertEquals(1, player.method_6047().method_7947());

        Host.hold(player, class_1802.field_8162, 1);
        player.method_5660(true);
        // Sneaking with field_8162 returns one field_17536 and leaves the MOLASSES base in.
        use(player);
        assertEquals(1, count(player, class_1802.field_17536));
        assertTrue(tub.getBase().method_31574(CDItems.MOLASSES));
        Host.hold(player, class_1802.field_8162, 1);
        // A second sneaking use finds only the base left and answers with this message.
        use(player);
        assertEquals("Draw the base back out with glass bottles.", lastMessage(player));

        player.method_5660(false);
        Host.hold(player, class_1802.field_8469, 1);
        // With sneak off, field_8469 draws the base back as one MOLASSES and the tub's base is
        // empty.
        use(player);
        assertEquals(1, count(player, CDItems.MOLASSES));
        assertTrue(tub.getBase().method_7960());
    }
}
