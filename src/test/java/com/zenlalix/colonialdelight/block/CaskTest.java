/*
 * Runs one cask through a full cycle at a single position: it is placed, filled one use at a time
 * from a held stack of fresh MOLASSES_BEER, and sealed with a held field_8162. The test then
 * checks the status line and ticks three days. It taps the cask with four field_8469 and checks
 * the DrinkAging tier of what comes out.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.item.DrinkAging;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The cask: filled with fresh drinks of one kind, sealed by hand, aged by days, tapped with bottles. */
class CaskTest {
    /**
     * Every use aims here, and the block entity is read back from here.
     */
    private static final class_2338 POS = new class_2338(0, 0, 0);

    private static void use(class_1657 player) {
        // Hits the top face of POS, so each call is one use of the cask by the player.
        Host.use(player, POS, class_2350.field_11036);
    }

    private static class_1799 find(class_1657 player, class_1792 item) {
        // Walks the slots in order and returns the first match, or class_1799.field_8037 when none
        // matches, so a miss never yields null.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) return player.method_31548().method_5438(i);
        }
        return class_1799.field_8037;
    }

    @Test
    void freshBeerSealedForThreeDaysTapsAsAged() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.CASK_ITEM, POS);
        CaskBlockEntity cask = (CaskBlockEntity) level.method_8321(POS);

        // Five are held but four uses put in four: one stays in hand and four field_8469 turn up
        // in the inventory.
        class_1799 beer = Host.hold(player, CDItems.MOLASSES_BEER, 5);
        for (int i = 0; i < 4; i++) {
            use(player);
        }
        assertEquals(1, beer.method_7947());
        assertEquals(4, find(player, class_1802.field_8469).method_7947());
        Host.hold(player, class_1802.field_8162, 1);
        use(player);
        assertTrue(cask.isSealed());
        assertEquals("4 Molasses Beer, sealed 0 days: Fresh. Aged in 3 more days.",
                player.messages.get(player.messages.size() - 1).text().getString());
        // A further fresh bottle is refused by the sealed cask, so the held stack still reads 1.
        Host.hold(player, CDItems.MOLASSES_BEER, 1);
        use(player);
        assertEquals(1, player.method_6047().method_7947());

        // 3 * 24000 = 72000 ticks, the three days the status line promised.
        Host.tick(level, 3 * 24000);
        Host.hold(player, class_1802.field_8469, 4);
        // Four taps match the four bottles that went in; emptying the cask also lifts the seal.
        for (int i = 0; i < 4; i++) {
            use(player);
        }
        assertFalse(cask.hasDrink());
        assertFalse(cask.isSealed());
        class_1799 aged = find(player, CDItems.MOLASSES_BEER);
        assertEquals(4, aged.method_7947());
        assertEquals(DrinkAging.AGED, DrinkAging.tier(aged));
        // An aged copy of the tapped drink (method_7972) is offered back and refused, so the cask
        // stays empty.
        Host.hold(player, aged.method_7972());
        use(player);
        assertFalse(cask.hasDrink());
    }
}
