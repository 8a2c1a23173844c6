/*
 * Walks one churn through its cycle using only top-face uses. An item the churn refuses stays in
 * hand; milk goes in and field_8550 comes back. Eight empty-handed strokes turn the milk into
 * butter and buttermilk. A further use then takes the butter while more milk is refused, and
 * field_8469 takes the buttermilk.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The butter churn: milk in (bucket back), strokes into butter and buttermilk, a hand takes the butter (more milk is refused), a bottle the buttermilk. */
class ButterChurnTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    /**
     * Each iteration is a separate right-click, so one call with times n gives n strokes or
     * insertion attempts.
     */
    private static void use(class_1657 player, int times) {
        for (int i = 0; i < times; i++) Host.use(player, POS, class_2350.field_11036);
    }

    @Test
    void milkChurnedIntoButterAndButtermilk() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.BUTTER_CHURN_ITEM, POS);
        ButterChurnBlockEntity churn = (ButterChurnBlockEntity) level.method_8321(POS);
        Host.hold(player, class_1802.field_8279, 1);
        use(player, 1);
        assertEquals(1, player.method_6047().method_7947());
        assertTrue(churn.getMilk().method_7960());

        Host.hold(player, class_1802.field_8103, 1);
        use(player, 1);
        assertTrue(churn.getMilk().method_31574(class_1802.field_8103));
        assertTrue(player.method_6047().method_31574(class_1802.field_8550));

        Host.hold(player, class_1799.field_8037);
        // Seven strokes are not enough for butter; the eighth, below, turns the milk into
        // buttermilk and butter.
        use(player, 7);
        assertFalse(churn.hasButter());
        use(player, 1);
        assertTrue(churn.getMilk().method_7960());
        assertTrue(churn.getButtermilk().method_31574(CDItems.BUTTERMILK));

        Host.hold(player, class_1802.field_8103, 1);
        // The use is made while holding more milk with the butter still waiting. The butter goes
        // to inventory slot 1 because the held milk fills the hand's slot, and the milk is not
        // taken.
        use(player, 1);
        assertTrue(player.method_6047().method_31574(class_1802.field_8103));
        assertTrue(player.method_31548().method_5438(1).method_31574(CDItems.BUTTER));
        assertTrue(churn.getMilk().method_7960());
        Host.hold(player, class_1802.field_8469, 1);
        use(player, 1);
        assertTrue(player.method_6047().method_31574(CDItems.BUTTERMILK));
        assertFalse(churn.hasButtermilk());
    }
}
