/*
 * Opens station screens on the menu the player opened in a server level, draws them into a
 * recording graphics object, and clicks or scrolls them at GUI coordinates. open places the
 * station, optionally puts a vessel on it, uses it with an empty hand and wraps the player's open
 * menu in a screen. draw returns the recorded draws, and blit and item search them for textures or
 * stacks at exact positions. Positions come from the 427 x 240 GUI with a 176-wide panel. The
 * stove, saw bench and trough tests compare what shows before and after a state change.
 */
package com.zenlalix.colonialdelight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.StewStoveBlock;
import com.zenlalix.colonialdelight.menu.SawBenchMenu;
import com.zenlalix.colonialdelight.port.SelectableRecipe;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3914;
import net.minecraft.class_3929;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** The stove, saw bench and trough screens opened on the menu the player opened, drawn and clicked. */
class StationScreensTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);
    /** The panel's top left on the 427 x 240 GUI. */
    private static final int LEFT = (427 - 176) / 2, TOP = (240 - 166) / 2;

    /** Places the station and uses it with an empty hand; the screen of the menu that opens. */
    private static class_437 open(class_3218 level, class_3222 player, class_1935 station, class_1792 vessel) {
        Host.place(player, station, POS);
        // A vessel is used on the top face first, with one in hand, before the empty-hand use that
        // opens the menu.
        if (vessel != null) {
            Host.hold(player, vessel, 1);
            Host.use(player, POS, class_2350.field_11036);
        }
        Host.hold(player, class_1799.field_8037);
        Host.use(player, POS, class_2350.field_11036);
        // The client copy is made after both uses, so it holds the placed station and its vessel.
        Scene.client(level);
        return class_3929.open(player.field_7512, player.method_31548(), class_2561.method_43470("station"));
    }

    private static List<class_332.Draw> draw(class_437 screen) {
        class_332 graphics = new class_332();
        // Drawn at mouse 0, 0 with partial tick 0.
        screen.method_25394(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    private static boolean blit(List<class_332.Draw> drawn, int x, int y, String uv) {
        // A texture draw's text starts with its U,V, so the prefix picks which part of the sheet
        // was drawn.
        return drawn.stream().anyMatch(d -> d.kind().equals("texture") && d.x() == x && d.y() == y && d.text().startsWith(uv));
    }

    private static boolean item(List<class_332.Draw> drawn, class_1935 item, int x, int y) {
        // A negative x accepts the item at any position.
        return drawn.stream().anyMatch(d -> d.kind().equals("item") && ((class_1799) d.subject()).method_31574(item.method_8389())
                && (x < 0 || d.x() == x && d.y() == y));
    }

    @Test
    void theStoveScreenShowsFireProgressAndWaterAndItsLidButtonPutsTheLidOn() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        class_437 screen = open(level, player, CDBlocks.STEW_STOVE_ITEM, CDItems.IRON_POT);
        List<class_332.Draw> cold = draw(screen);
        // Cold, neither the fire at 172, 92 (UV 176,0) nor the arrow at 214, 62 (UV 176,15) is
        // drawn, and nothing is drawn in the water colour.
        assertFalse(blit(cold, LEFT + 47, TOP + 55, "176.0,0.0") || blit(cold, LEFT + 89, TOP + 25, "176.0,15.0"));
        assertFalse(cold.stream().anyMatch(d -> d.color() == 0xFF3F76E4));

        DrinkStationRenderersTest.fillWithBeanStew(level, player);
        screen.method_25393();
        // The lid button is clicked at 151, 100, and the click must be handled.
        assertTrue(screen.method_25402(LEFT + 7 + 19, TOP + 55 + 8, 0));
        assertFalse(level.method_8320(POS).method_11654(StewStoveBlock.OPEN), "button 0 put the lid on");
        // After 600 ticks the arrow must be wider than 5 and narrower than 24 pixels, and the
        // water fill 34 pixels high.
        Host.tick(level, 600);
        List<class_332.Draw> cooking = draw(screen);
        assertTrue(blit(cooking, LEFT + 47, TOP + 55, "176.0,0.0"), "the fire");
        assertTrue(cooking.stream().anyMatch(d -> d.x() == LEFT + 89 && d.text() != null && d.text().startsWith("176.0,15.0")
                && d.width() > 5 && d.width() < 24), "the arrow, half way");
        assertTrue(cooking.stream().anyMatch(d -> d.kind().equals("fill") && d.color() == 0xFF3F76E4 && d.height() == 34), "full of water");
    }

    @Test
    void theStoveRecipeBookOpensOnThePotOrTheSaucepanTab() {
        for (class_1792 vessel : new class_1792[]{CDItems.IRON_POT, CDItems.COPPER_SAUCEPAN}) {
            class_3218 level = Host.level();
            class_437 screen = open(level, Host.player(level), CDBlocks.STEW_STOVE_ITEM, vessel);
            // The recipe book button at 140, 80 is placed from the GUI's vertical centre, 240 / 2,
            // not from the panel's top.
            assertTrue(screen.method_25402(LEFT + 5 + 10, 240 / 2 - 49 + 9, 0));
            List<class_332.Draw> book = draw(screen);
            // The pot tab must list the bean stew and the saucepan tab the apple sauce, each
            // showing only its own vessel.
            boolean pot = vessel == CDItems.IRON_POT;
            assertTrue(item(book, vessel, -1, -1), "the tab shows its vessel");
            assertFalse(item(book, pot ? CDItems.COPPER_SAUCEPAN : CDItems.IRON_POT, -1, -1));
            assertEquals(pot, item(book, CDItems.BEAN_STEW, -1, -1));
            assertEquals(!pot, item(book, CDItems.APPLE_SAUCE, -1, -1));
        }
    }

    @Test
    void theSawBenchListsTheCutsOfItsInputAndAClickSelectsOne() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        class_437 screen = open(level, player, CDBlocks.SAW_BENCH_ITEM, null);
        // With no input, the list draws no items at all.
        assertFalse(draw(screen).stream().anyMatch(d -> d.kind().equals("item")));

        player.method_31548().method_5447(0, new class_1799(CDBlocks.APPLE_PLANKS_ITEM, 4));
        // The first click, at 141, 187, is on the slot where the four planks were just set; the
        // second, at 153, 78, is on the bench's input.
        screen.method_25402(LEFT + 8 + 8, TOP + 142 + 8, 0);
        screen.method_25402(LEFT + 20 + 8, TOP + 33 + 8, 0);
        List<class_332.Draw> cuts = draw(screen);
        // Buttons sit 16 pixels apart in a row at y 53, so slab, stairs and the third cut fill x
        // 177, 193 and 209.
        assertTrue(item(cuts, CDBlocks.APPLE_SLAB, LEFT + 52, TOP + 16) && item(cuts, CDBlocks.APPLE_STAIRS, LEFT + 68, TOP + 16)
                && item(cuts, class_1802.field_8600, LEFT + 84, TOP + 16), "three cuts in the first row");
        // UV 188,0 is the knob drawn when the list fits; the long-list test below expects 176,0
        // instead.
        assertTrue(blit(cuts, LEFT + 119, TOP + 15, "188.0,0.0"), "nothing to scroll");

        // A click inside the second button must select index 1, the stairs.
        assertTrue(screen.method_25402(LEFT + 68 + 8, TOP + 14 + 9, 0));
        assertEquals(1, ((SawBenchMenu) player.field_7512).getSelectedRecipeIndex());
        List<class_332.Draw> chosen = draw(screen);
        assertTrue(blit(chosen, LEFT + 68, TOP + 15, "0.0,184.0"), "the stairs button is pressed");
        // The result slot at 268, 70 shows the selected cut.
        assertTrue(item(chosen, CDBlocks.APPLE_STAIRS, LEFT + 143, TOP + 33), "the stairs wait in the result slot");
    }

    @Test
    void theSawBenchListScrollsARowAtATimeWhenItIsLong() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Scene.client(level);
        // The bench's data offers at most three cuts of one input, so it is handed every cut five times.
        var five = Collections.nCopies(5, SawBenchMenu.allRecipes(level).entries()).stream().flatMap(List::stream).toList();
        // Fifteen entries. If each copy keeps the plank cuts in the order slab, stairs, third cut,
        // the fifth entry, which starts the second row of four, is the stairs again.
        SawBenchMenu menu = new SawBenchMenu(1, player.method_31548(), class_3914.method_17392(level, POS), new SelectableRecipe.SingleInputSet<>(five));
        class_437 screen = class_3929.open(menu, player.method_31548(), class_2561.method_43470("saw"));
        // The input is set straight into the menu's first slot, without a click.
        menu.field_7761.get(0).method_7673(new class_1799(CDBlocks.APPLE_PLANKS_ITEM));
        List<class_332.Draw> top = draw(screen);
        assertTrue(blit(top, LEFT + 119, TOP + 15, "176.0,0.0"), "the scroller is live at the top");
        assertTrue(item(top, CDBlocks.APPLE_SLAB, LEFT + 52, TOP + 16));

        // A scroll of -1 moves the list down, and the call must report it handled.
        assertTrue(screen.method_25401(LEFT + 80, TOP + 30, -1));
        List<class_332.Draw> scrolled = draw(screen);
        // After one scroll the knob must be 41 pixels lower, at TOP + 56.
        assertTrue(blit(scrolled, LEFT + 119, TOP + 15 + 41, "176.0,0.0"), "the knob at the bottom");
        assertTrue(item(scrolled, CDBlocks.APPLE_STAIRS, LEFT + 52, TOP + 16), "the list moved up a row of four");
    }

    @Test
    void theTroughScreenShowsItsFoodSlotAboveTheInventory() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        class_437 screen = open(level, player, CDBlocks.FEEDING_TROUGH_ITEM, null);
        // The trough panel is 133 high, so its top is (240 - 133) / 2 = 53; its left matches the
        // 176-wide panels.
        int left = LEFT, top = (240 - 133) / 2;
        assertTrue(blit(draw(screen), left, top, "0.0,0.0"));
        assertFalse(item(draw(screen), class_1802.field_8861, -1, -1));

        // Twelve of the food go straight into the menu's first slot, and three of another item
        // into the player's first inventory slot.
        player.field_7512.field_7761.get(0).method_7673(new class_1799(class_1802.field_8861, 12));
        player.method_31548().method_5447(0, new class_1799(class_1802.field_8279, 3));
        List<class_332.Draw> filled = draw(screen);
        assertTrue(item(filled, class_1802.field_8861, left + 80, top + 20), "the food slot");
        // The hotbar is drawn 58 below the inventory's top row at 51, at 133, 162.
        assertTrue(item(filled, class_1802.field_8279, left + 8, top + 51 + 58), "the hotbar");
    }
}
