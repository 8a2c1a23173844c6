/*
 * Tests the feeding trough. filled() places it, opens its menu and clicks the held stack into slot
 * 0. Sheep are spawned from a local entity type at chosen x and age, and the level is ticked 200.
 * The first test checks that an adult walks to within 2 blocks without method_6482, a baby's age
 * advances, and the slot drops from 3 to 1. The second checks that field_8279 is refused and that
 * with the third trough setting lowered to 2, two sheep are not fed.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDAttachments;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1472;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The feeding trough: one slot of trough food that calls nearby animals to eat. */
class FeedingTroughTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);
    /**
     * A sheep entity type built here with size 0.9 by 1.3, used only to spawn test animals.
     */
    private static final class_1299<class_1472> SHEEP = class_1299.class_1300.<class_1472>method_5903(class_1472::new,
            class_1311.field_6294).method_17687(0.9f, 1.3f).method_5905("sheep");

    private static class_1472 sheep(class_3218 level, double x, int age) {
        class_1472 sheep = SHEEP.method_5883(level);
        sheep.method_5814(x, 0, 0.5);
        // Age 0 gives an adult; the baby below is spawned at -24000.
        sheep.method_5614(age);
        level.method_8649(sheep);
        return sheep;
    }

    /** Places the trough and moves the held stack into it through its menu. */
    private static class_1703 filled(class_3218 level, class_3222 player, class_1799 food) {
        Host.place(player, CDBlocks.FEEDING_TROUGH_ITEM, POS);
        Host.hold(player, food);
        Host.use(player, POS, class_2350.field_11036);
        class_1703 menu = player.field_7512;
        // Slot index 1 + 27 + field_7545 skips the trough's one slot and 27 more before adding
        // field_7545, so the held stack is the one quick-moved in.
        menu.method_7593(1 + 27 + player.method_31548().field_7545, 0, class_1713.field_7794, player);
        return menu;
    }

    @Test
    void anAdultComesToEatAndFallsInLoveAndABabyGrows() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        class_1703 menu = filled(level, player, new class_1799(class_1802.field_8861, 3));
        assertEquals(3, menu.field_7761.get(0).method_7677().method_7947());
        player.method_7346();
        // The adult starts 6 blocks east of the trough centre and the baby 6 blocks west.
        class_1472 adult = sheep(level, 6.5, 0), baby = sheep(level, -5.5, -24000);

        Host.tick(level, 200);
        assertFalse(adult.method_6482());
        // method_24953 gives the block centre, so the adult ends within 2 blocks of it.
        assertTrue(adult.method_19538().method_1022(class_243.method_24953(POS)) < 2);
        // Plain ticking over 200 ticks would only reach -23800; the bound needs a further 2000
        // from feeding.
        assertTrue(baby.method_5618() > -24000 + 200 + 2000);
        // 3 in, 1 left: two were eaten.
        assertEquals(1, ((FeedingTroughBlockEntity) level.method_8321(POS)).method_5438(0).method_7947());
        assertEquals(1, CDBlocks.FEEDING_TROUGH.method_9572(level.method_8320(POS), level, POS));
    }

    @Test
    void onlyTroughFoodGoesInAndACrowdedHerdIsNotFed() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        class_1703 menu = filled(level, player, new class_1799(class_1802.field_8279, 3));
        // field_8279 never enters the slot; the hand keeps all 3 and method_5437 refuses it.
        assertTrue(menu.field_7761.get(0).method_7677().method_7960());
        assertEquals(3, player.method_6047().method_7947());
        FeedingTroughBlockEntity trough = (FeedingTroughBlockEntity) level.method_8321(POS);
        assertFalse(trough.method_5437(0, player.method_6047()));

        try {
            // Only the third setting changes, from 24 to 2; finally puts 24 back even if an
            // assertion fails.
            CDConfig.setTrough(5, 2, 2, 16);
            Host.hold(player, class_1802.field_8861, 3);
            menu.method_7593(1 + 27 + player.method_31548().field_7545, 0, class_1713.field_7794, player);
            class_1472 one = sheep(level, 5.5, 0), two = sheep(level, 6.5, 0);
            Host.tick(level, 200);
            // Both sheep still report method_6482 true, LAST_TROUGH_MEAL stays unset and all 3
            // remain.
            assertTrue(one.method_6482() && two.method_6482());
            assertNull(one.getAttached(CDAttachments.LAST_TROUGH_MEAL));
            assertEquals(3, trough.method_5438(0).method_7947());
        } finally {
            CDConfig.setTrough(5, 2, 24, 16);
        }
    }
}
