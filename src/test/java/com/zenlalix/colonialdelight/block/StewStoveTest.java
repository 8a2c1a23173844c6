/*
 * Tests the stew stove. The top face takes the vessel and water; the front takes fuel, the lighter
 * and, when used with class_1802.field_8162, opens the StoveMenu. The tests then drive the menu
 * directly: shiftIn quick-moves stacks from the player's part of the menu, method_7604 with
 * BUTTON_LID puts the lid on and starts cooking, and method_17697 places a recipe as the recipe
 * book would. The steps run in order: vessel, water, ingredients, lid, fire and ticks, then
 * serving. stoveWith sets a vessel and opens the menu, and leaves the vessel without water.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.menu.StoveMenu;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2695;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.standin.DataPack;

import org.junit.jupiter.api.Test;

/** The stew stove: vessel, water, fire, the menu and its lid button, cooking, serving and the recipe book. */
class StewStoveTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    /** Uses the vessel (top face) or the fire box (the front, facing the player). */
    private static void use(class_1657 player, boolean vessel) {
        Host.use(player, POS, vessel ? class_2350.field_11036 : class_2350.field_11035);
    }

    private static String lastMessage(class_1657 player) {
        return player.messages.get(player.messages.size() - 1).text().getString();
    }

    /** Puts the items in the player's inventory and quick-moves them into the open menu, as a shift-click would. */
    private static void shiftIn(class_3222 player, class_1792 item, int count) {
        player.method_31548().method_7394(new class_1799(item, count));
        StoveMenu menu = (StoveMenu) player.field_7512;
        // The scan starts at index 9 so the menu's first nine slots are never searched. If no slot
        // holds the item, nothing is moved.
        for (int i = 9; i < menu.field_7761.size(); i++) {
            if (menu.field_7761.get(i).method_7677().method_31574(item)) {
                menu.method_7593(i, 0, class_1713.field_7794, player);
                return;
            }
        }
    }

    private static int count(class_1657 player, class_1792 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) n += player.method_31548().method_5438(i).method_7947();
        }
        return n;
    }

    private static StewStoveBlockEntity stoveWith(class_3222 player, class_1792 vessel) {
        Host.place(player, CDBlocks.STEW_STOVE_ITEM, POS);
        Host.hold(player, vessel, 1);
        use(player, true);
        Host.hold(player, class_1802.field_8162, 1);
        use(player, false);
        return (StewStoveBlockEntity) player.method_37908().method_8321(POS);
    }

    @Test
    void aLitPotSimmersSuccotashServedByHandAndIntoTheOutput() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.STEW_STOVE_ITEM, POS);
        StewStoveBlockEntity stove = (StewStoveBlockEntity) level.method_8321(POS);
        Host.hold(player, CDItems.IRON_POT, 2);
        use(player, true);
        use(player, true);
        // The stove takes one pot and refuses a second, so one is left of the two.
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(StoveVessel.POT, level.method_8320(POS).method_11654(StewStoveBlock.VESSEL));

        Host.hold(player, class_1802.field_8705, 1);
        use(player, true);
        // Pouring class_1802.field_8705 into the pot hands back class_1802.field_8550. Using that
        // on the pot then takes the water out again, bringing it to 0.
        assertTrue(player.method_6047().method_31574(class_1802.field_8550));
        use(player, true);
        assertEquals(0, stove.getWater());
        use(player, true);
        Host.hold(player, class_1802.field_8469, 1);
        use(player, true);
        // One class_1802.field_8469 use raises the water to 2, and a second use raises it to 3,
        // while the held item stays class_1802.field_8469.
        assertEquals(2, stove.getWater());
        use(player, true);
        assertEquals(3, stove.getWater());
        assertTrue(player.method_6047().method_31574(class_1802.field_8469));

        Host.hold(player, class_1802.field_8665, 2);
        use(player, false);
        use(player, false);
        Host.hold(player, class_1802.field_8884, 1);
        use(player, false);
        Host.tick(level, 1);
        // With fuel in, the lighter lights the stove by the next tick.
        assertTrue(level.method_8320(POS).method_11654(StewStoveBlock.LIT));
        Host.hold(player, class_1802.field_8705, 1);
        use(player, false);
        Host.tick(level, 1);
        // Using class_1802.field_8705 on the front douses the fire within a tick; the next use
        // lights it again.
        assertFalse(level.method_8320(POS).method_11654(StewStoveBlock.LIT));
        Host.hold(player, class_1802.field_8884, 1);
        use(player, false);

        Host.hold(player, class_1802.field_8162, 1);
        use(player, false);
        StoveMenu menu = assertInstanceOf(StoveMenu.class, player.field_7512);
        assertTrue(player.unlockedRecipes.stream().allMatch(r -> r.method_17716() == CDRecipes.SIMMERING));
        // Opening the menu unlocks a non-empty set of recipes, all of them of the SIMMERING type.
        assertFalse(player.unlockedRecipes.isEmpty());
        shiftIn(player, CDItems.CORN, 1);
        shiftIn(player, CDItems.BEANS, 1);
        shiftIn(player, CDItems.BUTTER, 1);
        menu.method_7604(player, StoveMenu.BUTTON_LID);
        assertTrue(stove.isCooking());
        Host.tick(level, 1200);
        // With the lid on and the fire lit, 1200 ticks cook the three ingredients into 3
        // SUCCOTASH. The water is used up and the lid comes off again.
        assertEquals(3, stove.getDish().method_7947());
        assertTrue(stove.getDish().method_31574(CDItems.SUCCOTASH));
        assertTrue(stove.getIngredients().isEmpty());
        assertEquals(0, stove.getWater());
        assertTrue(level.method_8320(POS).method_11654(StewStoveBlock.OPEN));

        Host.hold(player, class_1802.field_8428, 1);
        use(player, true);
        // A bowl used on the top takes one serving into the hand.
        assertTrue(player.method_6047().method_31574(CDItems.SUCCOTASH));
        shiftIn(player, class_1802.field_8428, 2);
        Host.tick(level, 2);
        menu.method_7593(StewStoveBlockEntity.SLOT_OUTPUT, 0, class_1713.field_7794, player);
        assertTrue(stove.getDish().method_7960());
        // Two bowls are moved into the menu. After two ticks a shift-click on SLOT_OUTPUT yields
        // two more servings, for 3 in all, and empties the dish.
        assertEquals(3, count(player, CDItems.SUCCOTASH));

        Host.hold(player, class_1802.field_8162, 1);
        player.method_5660(true);
        use(player, true);
        assertEquals(1, count(player, CDItems.IRON_POT));
        // Sneaking with class_1802.field_8162 on the top lifts off the empty vessel and returns
        // the pot.
        assertEquals(StoveVessel.NONE, level.method_8320(POS).method_11654(StewStoveBlock.VESSEL));
    }

    @Test
    void theLidRefusesToStartAndKeepsIngredientsOutOnceOn() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        StewStoveBlockEntity stove = stoveWith(player, CDItems.IRON_POT);
        StoveMenu menu = (StoveMenu) player.field_7512;

        menu.method_7604(player, StoveMenu.BUTTON_LID);
        assertEquals("There is nothing in the vessel to cook.", lastMessage(player));
        shiftIn(player, CDItems.CORN, 1);
        menu.method_7604(player, StoveMenu.BUTTON_LID);
        assertEquals("Those ingredients make no dish.", lastMessage(player));
        shiftIn(player, CDItems.BEANS, 1);
        shiftIn(player, CDItems.BUTTER, 1);
        menu.method_7604(player, StoveMenu.BUTTON_LID);
        // The lid reports its refusals in this order: an empty vessel, ingredients with no recipe,
        // then a pot without water. The lid stays off each time.
        assertEquals("The pot needs water first.", lastMessage(player));
        assertTrue(level.method_8320(POS).method_11654(StewStoveBlock.OPEN));

        Host.hold(player, class_1802.field_8705, 1);
        use(player, true);
        menu.method_7604(player, StoveMenu.BUTTON_LID);
        // With water added, the lid goes on.
        assertFalse(level.method_8320(POS).method_11654(StewStoveBlock.OPEN));
        shiftIn(player, CDItems.SQUASH, 1);
        menu.method_7593(0, 0, class_1713.field_7790, player);
        assertEquals(3, stove.getIngredients().size());
        // Once the lid is on, the shifted SQUASH stays with the player and the click on menu slot
        // 0 takes nothing out, so the 3 ingredients remain.
        assertEquals(1, count(player, CDItems.SQUASH));
        Host.hold(player, class_1802.field_8550, 1);
        use(player, true);
        assertEquals("Take the lid off first.", lastMessage(player));
        // Water cannot be drawn off under the lid, so it stays at 3.
        assertEquals(3, stove.getWater());
        Host.hold(player, class_1802.field_8162, 1);
        player.method_5660(true);
        use(player, true);
        // The vessel cannot be lifted off while it still holds contents.
        assertEquals("Empty the vessel before taking it off.", lastMessage(player));
    }

    @Test
    void theRecipeBookPlacesOnlyTheVesselsRecipesAndOnlyWithTheLidOff() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        StewStoveBlockEntity stove = stoveWith(player, CDItems.COPPER_SAUCEPAN);
        StoveMenu menu = (StoveMenu) player.field_7512;
        player.method_31548().method_7394(new class_1799(class_1802.field_8279, 2));
        player.method_31548().method_7394(new class_1799(class_1802.field_8479, 2));
        player.method_31548().method_7394(new class_1799(CDItems.CORN, 1));
        player.method_31548().method_7394(new class_1799(CDItems.BEANS, 1));
        player.method_31548().method_7394(new class_1799(CDItems.BUTTER, 1));

        menu.method_17697(false, recipe("simmering/succotash"), player);
        // A simmering recipe is not placed into a copper saucepan.
        assertTrue(stove.getIngredients().isEmpty());
        menu.method_17697(false, recipe("saucepan/apple_sauce"), player);
        assertEquals(2, stove.getIngredients().size());
        assertEquals(1, count(player, class_1802.field_8279));
        // The saucepan recipe takes one class_1802.field_8279 and one class_1802.field_8479 from
        // the inventory, giving 2 ingredients.
        assertEquals(1, count(player, class_1802.field_8479));

        menu.method_7604(player, StoveMenu.BUTTON_LID);
        assertTrue(stove.isCooking());
        menu.method_17697(false, recipe("saucepan/apple_sauce"), player);
        assertEquals(1, count(player, class_1802.field_8279));
        // While cooking, placing the recipe moves nothing. The last packet sent to the player is a
        // class_2695.
        assertInstanceOf(class_2695.class, player.field_13987.sent.get(player.field_13987.sent.size() - 1));
    }

    private static class_1860<?> recipe(String path) {
        // Looks the recipe up by id in the colonialdelight namespace; orElseThrow fails the test
        // if the data pack lacks it.
        return DataPack.recipes().method_8130(new class_2960("colonialdelight", path)).orElseThrow();
    }
}
