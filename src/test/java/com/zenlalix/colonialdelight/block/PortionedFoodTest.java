/*
 * Tests portioned food blocks placed at the origin, using their top face as the click target.
 * eaten() reads progress from the EATEN property and count() totals an item over the player's main
 * inventory. The level and player are instance fields, so under JUnit's default per-method
 * lifecycle each test starts with a fresh level and player.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.registry.ModEffects;

/** Pies, puddings and the roast: eaten a portion at a time, served into bowls, leaving a dish or scraps. */
class PortionedFoodTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);
    private final class_3218 level = Host.level();
    private final class_3222 player = Host.player(level);

    private int eaten() {
        return level.method_8320(POS).method_11654(PortionedFoodBlock.EATEN);
    }

    private int count(net.minecraft.class_1792 item) {
        // Sums stack counts over player.method_31548().field_7547; stacks in other inventory lists
        // are not counted.
        return player.method_31548().field_7547.stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }

    @Test
    void anEmptyHandEatsAPortionOnlyWhenThePlayerCanEat() {
        Host.place(player, CDBlocks.CHICKEN_POT_PIE_ITEM, POS);
        Host.hold(player, class_1799.field_8037);
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(0, eaten(), "a full player does not eat");
        // The first click was refused because the player could not eat; after method_7580(4) the
        // same click eats one portion.
        player.method_7344().method_7580(4);
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(1, eaten());
        // The food level read back after the single portion is 14.
        assertEquals(14, player.method_7344().method_7586());
        class_1293 nourishment = player.method_6088().get(ModEffects.NOURISHMENT.get());
        // A portion also grants NOURISHMENT lasting 3600 ticks.
        assertEquals(3600, nourishment.method_5584());
    }

    @Test
    void bowlsServePortionsAndTheLastLeavesTheBakingDish() {
        Host.place(player, CDBlocks.BREAD_PUDDING_ITEM, POS);
        Host.hold(player, class_1802.field_8600, 1);
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(0, eaten(), "only a bowl takes a serving");
        Host.hold(player, class_1802.field_8428, 4);
        // The first three bowls each take a serving, raising EATEN to 1, 2 and 3.
        for (int i = 1; i <= 3; i++) {
            Host.use(player, POS, class_2350.field_11036);
            assertEquals(i, eaten());
        }
        // The fourth serving empties the pudding, which turns into the default BAKING_DISH state.
        // All four bowls are now servings.
        Host.use(player, POS, class_2350.field_11036);
        assertEquals(CDBlocks.BAKING_DISH.method_9564(), level.method_8320(POS));
        assertEquals(4, count(CDItems.BREAD_PUDDING_SERVING));
        assertEquals(0, count(class_1802.field_8428));
    }

    @Test
    void theRoastLeavesScrapsThatAreClearedForABone() {
        Host.place(player, CDBlocks.ROAST_JOINT_ITEM, POS);
        Host.hold(player, class_1802.field_8428, 5);
        // Four of the five bowls take roast servings.
        for (int i = 0; i < 4; i++) Host.use(player, POS, class_2350.field_11036);
        assertEquals(4, eaten());
        assertEquals(4, count(CDItems.ROAST_JOINT_SERVING));
        // The fifth click meets only scraps: it clears the block and gives one
        // class_1802.field_8606 without using the last bowl.
        Host.use(player, POS, class_2350.field_11036);
        assertTrue(level.method_8320(POS).method_26215());
        assertEquals(1, count(class_1802.field_8428), "scraps are never served");
        assertEquals(1, count(class_1802.field_8606));
    }
}
