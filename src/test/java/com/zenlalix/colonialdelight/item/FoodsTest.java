/*
 * Uses food items by holding a stack, starting its use and ticking the level 40 times, then reads
 * the food level, effects, held item and tooltip. Dishes are refused by a full player, give
 * nourishment for DishItem.TICKS, add comfort for the stew and leave class_1802.field_8428 in
 * hand. Hard cider is drunk even when full, and its effect strength, duration and the length of
 * class_1294.field_5916 follow the DrinkAging tier. Apple juice and buttermilk raise food only and
 * leave class_1802.field_8469 in hand.
 */
package com.zenlalix.colonialdelight.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.registry.ModEffects;

/** Dishes, drinks, juices: eaten or drunk to the end of their use, with their effects, containers and lang lines. */
class FoodsTest {
    /**
     * Instance fields, so JUnit's new instance per test method gives each test its own level and
     * player.
     */
    private final class_3218 level = Host.level();
    private final class_3222 player = Host.player(level);

    /** Starts using the held stack and keeps at it until the use is done; false when the use did not start. */
    private boolean consume(class_1799 stack) {
        Host.hold(player, stack);
        // started comes from the first use call alone; the 40 ticks that follow run the use to its
        // end, so callers can read its results right away.
        boolean started = stack.method_7909().method_7836(level, player, class_1268.field_5808).method_5467().method_23665();
        Host.tick(level, 40);
        return started;
    }

    private class_1293 effect(class_1291 type) {
        return player.method_6088().get(type);
    }

    private static List<String> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        // Null is passed for both the level and the context, so the tooltip must be built without
        // either.
        stack.method_7909().method_7851(stack, null, lines, null);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void dishesGiveNourishmentHotOnesComfortAndTheBowlComesBack() {
        // A new player starts full, so the dish is refused and no effect is applied.
        assertFalse(consume(new class_1799(CDItems.BAKED_BEANS_SERVING)), "a full player does not eat a dish");
        assertTrue(player.method_6088().isEmpty());
        // With the value 2 set here, one serving of baked beans must bring method_7586 to 12.
        player.method_7344().method_7580(2);
        consume(new class_1799(CDItems.BAKED_BEANS_SERVING));
        assertEquals(12, player.method_7344().method_7586());
        assertEquals(DishItem.TICKS, effect(ModEffects.NOURISHMENT.get()).method_5584());
        // Baked beans give nourishment but no comfort; the stew eaten next adds comfort for the
        // same DishItem.TICKS.
        assertEquals(null, effect(ModEffects.COMFORT.get()));
        assertTrue(player.method_6047().method_31574(class_1802.field_8428));
        consume(new class_1799(CDItems.THREE_SISTERS_STEW));
        assertEquals(DishItem.TICKS, effect(ModEffects.COMFORT.get()).method_5584());
        // The tooltip lists nourishment before comfort, each formatted as 03:00.
        assertEquals(List.of("Nourishment (03:00)", "Comfort (03:00)"), tooltip(new class_1799(CDItems.THREE_SISTERS_STEW)));
    }

    @Test
    void drinksGiveTheirEffectByTierThenNausea() {
        // A stack of two leaves one cider in hand, so the empty container has to go into the
        // inventory, where exactly one class_1802.field_8469 must be found.
        class_1799 fresh = new class_1799(CDItems.HARD_CIDER, 2);
        assertTrue(consume(fresh), "drinks are drunk even when full");
        assertEquals(DrinkItem.BASE_TICKS, effect(class_1294.field_5917).method_5584());
        // A fresh cider gives amplifier 0 for BASE_TICKS and 200 ticks of class_1294.field_5916;
        // the OLD tier below gives amplifier 1 for four times BASE_TICKS and only 80 ticks of it.
        assertEquals(0, effect(class_1294.field_5917).method_5578());
        assertEquals(200, effect(class_1294.field_5916).method_5584());
        assertEquals(1, player.method_31548().field_7547.stream().filter(s -> s.method_31574(class_1802.field_8469)).count());

        class_1799 old = DrinkAging.withTier(new class_1799(CDItems.HARD_CIDER), DrinkAging.OLD);
        assertEquals("Old Hard Cider", old.method_7964().getString());
        // The OLD tier shows in both the name, as a prefix, and the first tooltip line, followed
        // by the distilling hint.
        assertEquals(List.of("Old", "Distils into apple brandy."), tooltip(old));
        consume(old);
        assertEquals(4 * DrinkItem.BASE_TICKS, effect(class_1294.field_5917).method_5584());
        assertEquals(1, effect(class_1294.field_5917).method_5578());
        assertEquals(80, effect(class_1294.field_5916).method_5584());
        // With a single cider held, the container takes its place in the main hand.
        assertTrue(player.method_6047().method_31574(class_1802.field_8469));
    }

    @Test
    void juicesAndButtermilkAreDrunkForFoodAlone() {
        // Starting at 10, apple juice and buttermilk together must bring the food level to 15.
        player.method_7344().method_7580(10);
        for (class_1792 juice : new class_1792[] {CDItems.APPLE_JUICE, CDItems.BUTTERMILK}) {
            // Both items must report use action class_1839.field_8946.
            assertEquals(class_1839.field_8946, juice.method_7853(new class_1799(juice)));
            consume(new class_1799(juice));
            assertTrue(player.method_6047().method_31574(class_1802.field_8469));
        }
        assertEquals(15, player.method_7344().method_7586());
        // Neither drink may leave any effect on the player.
        assertTrue(player.method_6088().isEmpty());
        assertEquals(List.of("Ferments into hard cider."), tooltip(new class_1799(CDItems.APPLE_JUICE)));
    }
}
