/*
 * Tests the cider press at one position. Fruit is loaded one use at a time, turned with an empty
 * hand until it becomes juice, and drawn with a held field_8469. The press's LEVEL and CANE block
 * properties are checked along the way. A second test shows that a different fruit is refused
 * while one is loaded. It also shows that a sneaking empty-hand use unloads the fruit, and that
 * cane pressed afterwards yields CANE_JUICE.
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

/** The cider press: loading fruit, turning it into juice, drawing it, unloading, refusing a second fruit. */
class CiderPressTest {
    /**
     * Every use targets this block's top face.
     */
    private static final class_2338 POS = new class_2338(0, 0, 0);

    private static void use(class_1657 player, int times) {
        // Repeats the same top-face use times times; with 0 it does nothing.
        for (int i = 0; i < times; i++) Host.use(player, POS, class_2350.field_11036);
    }

    @Test
    void applesTurnedIntoJuiceThatABottleDraws() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.CIDER_PRESS_ITEM, POS);
        CiderPressBlockEntity press = (CiderPressBlockEntity) level.method_8321(POS);
        Host.hold(player, class_1802.field_8279, 4);
        // Four uses load all four field_8279 as fruit.
        use(player, 4);
        assertEquals(4, press.getFruit().method_7947());

        Host.hold(player, class_1799.field_8037);
        // Three empty-hand turns are not enough; the fourth turns this load into juice, so the
        // count of turns is what triggers pressing.
        use(player, 3);
        assertFalse(press.hasJuice());
        use(player, 1);
        assertTrue(press.getFruit().method_7960());
        assertTrue(press.getJuice().method_31574(CDItems.APPLE_JUICE));
        // Apple juice sets LEVEL to 1 and leaves CANE false.
        assertEquals(1, level.method_8320(POS).method_11654(CiderPressBlock.LEVEL));
        assertFalse(level.method_8320(POS).method_11654(CiderPressBlock.CANE));

        Host.hold(player, class_1802.field_8469, 2);
        // One use with two field_8469 draws the juice: one stays in hand, the juice lands in slot
        // 1 and LEVEL drops back to 0.
        use(player, 1);
        assertEquals(1, player.method_6047().method_7947());
        assertTrue(player.method_31548().method_5438(1).method_31574(CDItems.APPLE_JUICE));
        assertEquals(0, level.method_8320(POS).method_11654(CiderPressBlock.LEVEL));
    }

    @Test
    void aSecondFruitIsRefusedAndSneakingUnloadsBeforeCaneIsPressed() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.CIDER_PRESS_ITEM, POS);
        CiderPressBlockEntity press = (CiderPressBlockEntity) level.method_8321(POS);
        Host.hold(player, class_1802.field_8279, 2);
        use(player, 2);
        Host.hold(player, class_1802.field_17531, 4);
        // While field_8279 is loaded, a field_17531 use is refused: the hand keeps all 4 and no
        // turn is counted.
        use(player, 1);
        assertEquals(4, player.method_6047().method_7947());
        assertEquals(0, press.getTurns());

        // Sneaking with an empty hand unloads the fruit into slot 0. Sneak is turned off again so
        // later empty-hand uses turn instead of unloading.
        player.method_5660(true);
        Host.hold(player, class_1799.field_8037);
        use(player, 1);
        player.method_5660(false);
        assertTrue(press.getFruit().method_7960());
        assertEquals(2, player.method_31548().method_5438(0).method_7947());

        Host.hold(player, class_1802.field_17531, 4);
        // Four field_17531 loaded and four turns give cane juice and set CANE.
        use(player, 4);
        Host.hold(player, class_1799.field_8037);
        use(player, 4);
        assertTrue(press.getJuice().method_31574(CDItems.CANE_JUICE));
        assertTrue(level.method_8320(POS).method_11654(CiderPressBlock.CANE));
    }
}
