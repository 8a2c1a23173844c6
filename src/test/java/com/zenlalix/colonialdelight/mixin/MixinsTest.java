/*
 * Checks behaviours that the mod's mixins change, one per test: the placement state of
 * class_2246.field_17350, lectern screens showing the mod's books with their own page counts,
 * stove recipes filed under the pot and saucepan tabs, the StoveBooks.Settings packet sent
 * straight after the recipe book packet, model elements rotated by a free angle, the apple cider
 * recipe moved by a config switch, and the pick hitting an open beehive oven door. Host.boot runs
 * once before all tests; the tests that change CDConfig or client fields put them back in finally
 * blocks.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.BeehiveOvenBlock;
import com.zenlalix.colonialdelight.client.StoveBookTabs;
import com.zenlalix.colonialdelight.menu.StoveBooks;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParseException;

import java.io.StringReader;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1843;
import net.minecraft.class_1860;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2713;
import net.minecraft.class_2960;
import net.minecraft.class_299;
import net.minecraft.class_310;
import net.minecraft.class_314;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3916;
import net.minecraft.class_3919;
import net.minecraft.class_3922;
import net.minecraft.class_3935;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_777;
import net.minecraft.class_793;
import net.minecraft.standin.DataPack;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinsTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void aCampfireIsPlacedUnlit() {
        // A bare player in a new class_3218, an empty stack and a hit on the origin's
        // class_2350.field_11036 face form the placement context; the state method_9605 returns
        // must have class_3922.field_17352 false.
        class_3222 player = new class_3222(new class_3218());
        class_1750 context = new class_1750(player, class_1268.field_5808, class_1799.field_8037,
                Play.hit(new class_2338(0, 0, 0), class_2350.field_11036));
        assertFalse(class_2246.field_17350.method_9605(context).method_11654(class_3922.field_17352));
    }

    @Test
    void theBooksOnALecternShowTheirOwnPagesAndPageCount() {
        // Page counts come from method_17443 on a plain stack of each book: 35 for the cookbook
        // and 9 for the furniture book.
        assertEquals(35, class_1843.method_17443(new class_1799(CDItems.COLONIAL_COOKBOOK)));
        assertEquals(9, class_1843.method_17443(new class_1799(CDItems.FURNITURE_BOOK)));
        class_1277 lectern = new class_1277(1);
        lectern.method_5447(0, new class_1799(CDItems.COLONIAL_COOKBOOK));
        class_3935 screen = new class_3935(new class_3916(1, lectern, new class_3919(1)),
                new class_3222(new class_3218()).method_31548(), class_2561.method_43473());
        screen.method_25423(class_310.method_1551(), 320, 240);
        assertTrue(shown(screen).contains("Page 1 of 35"));
        // Asking for page 99, past the end, must land on page 35, the last one, whose text
        // includes Recipes.
        screen.method_17789(99);
        String last = shown(screen);
        assertTrue(last.contains("Page 35 of 35") && last.contains("Recipes"), last);
        // The lectern's book is read again when the screen opens, so a swapped book shows its own pages.
        lectern.method_5447(0, new class_1799(CDItems.FURNITURE_BOOK));
        screen.method_25423(class_310.method_1551(), 320, 240);
        assertTrue(shown(screen).contains("Page 1 of 9"));
    }

    /** Takes an Object: verifying a widening of a mixin target (class_3935) would load it before the boot. */
    private static String shown(Object screen) {
        class_332 graphics = new class_332();
        ((class_437) screen).method_25394(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(d -> d.kind().equals("text")).map(class_332.Draw::text)
                .collect(Collectors.joining("\n"));
    }

    @Test
    void stoveRecipesFileUnderTheirVesselsTabAndEachStoveBookHasOneTab() {
        // At least one StoveRecipe must be loaded, or the loop below would check nothing.
        List<class_1860<?>> stove = DataPack.recipes().method_8126().stream()
                .filter(r -> r instanceof StoveRecipe).toList();
        assertFalse(stove.isEmpty());
        for (class_1860<?> recipe : stove) {
            // Vessel and type must agree both ways: POT exactly when the type is
            // CDRecipes.SIMMERING, and the recipe book tab follows the vessel.
            boolean pot = ((StoveRecipe) recipe).vessel() == StoveRecipe.Vessel.POT;
            assertEquals(pot, recipe.method_17716() == CDRecipes.SIMMERING);
            assertEquals(pot ? StoveBookTabs.POT : StoveBookTabs.SAUCEPAN, class_299.method_1400(recipe));
        }
        // Each stove book maps to a list holding only its own tab.
        assertEquals(List.of(StoveBookTabs.POT), class_314.method_30285(StoveBooks.POT));
        assertEquals(List.of(StoveBookTabs.SAUCEPAN), class_314.method_30285(StoveBooks.SAUCEPAN));
    }

    @Test
    void openingAStoveSendsTheStoveBookSettingsRightAfterTheRecipeBookPacket() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        class_2338 pos = new class_2338(0, 0, 0);
        Host.place(player, CDBlocks.STEW_STOVE_ITEM, pos);
        Host.hold(player, CDItems.IRON_POT, 1);
        // The iron pot is used on the stove's top face first, then the empty hand; the packets are
        // read after both uses.
        Host.use(player, pos, class_2350.field_11036);
        Host.hold(player, class_1799.field_8037);
        Host.use(player, pos, class_2350.field_11036);
        List<Object> sent = player.field_13987.sent;
        // The position of the first class_2713 sent is found, and the very next packet must be
        // StoveBooks.Settings, so nothing may be sent between the two.
        int book = sent.indexOf(sent.stream().filter(p -> p instanceof class_2713).findFirst().orElseThrow());
        // The recipe book packet must carry the ids of all SIMMERING recipes in the order
        // method_30027 returns them.
        List<class_2960> simmering = DataPack.recipes().method_30027(CDRecipes.SIMMERING).stream()
                .map(r -> r.method_8114()).toList();
        assertEquals(simmering, ((class_2713) sent.get(book)).ids());
        assertInstanceOf(StoveBooks.Settings.class, sent.get(book + 1));
    }

    @Test
    void modelElementsAcceptAFreeRotation() {
        // The %s is filled with nothing for the baked case and with a rescale flag for the case
        // that must fail; the element is a 16 by 16 plane at z 8 with only a north face.
        String model = "{\"textures\":{\"all\":\"minecraft:block/stone\"},\"elements\":[{\"from\":[0,0,8],\"to\":[16,16,8],"
                + "\"rotation\":{\"origin\":[8,8,8],\"axis\":\"y\",\"angle\":30%s},\"faces\":{\"north\":{\"texture\":\"#all\"}}}]}";
        class_777 quad = class_793.method_3437(new StringReader(model.formatted(""))).bake(0, 0)
                .method_4707(null, null, class_5819.method_43047()).get(0);
        // Each vertex takes 8 ints, and ints 0 and 2 of a vertex hold its x and z as float bits.
        int[] data = quad.method_3357();
        for (int v = 0; v < 4; v++) {
            float x = Float.intBitsToFloat(data[v * 8]);
            float z = Float.intBitsToFloat(data[v * 8 + 2]);
            // The edge at x = 0 turns 30 degrees about y through the centre to (0.067, 0.75), the edge at x = 1 to (0.933, 0.25).
            boolean west = x < 0.5f;
            // The west edge starts at (0, 0.5) in block units: 0.5 - 0.5 × cos 30° ≈ 0.067 for x
            // and 0.5 + 0.5 × sin 30° = 0.75 for z, and the east edge mirrors these.
            assertEquals(west ? 0.067f : 0.933f, x, 1e-3);
            assertEquals(west ? 0.75f : 0.25f, z, 1e-3);
        }
        // A free angle cannot be rescaled.
        assertThrows(JsonParseException.class,
                () -> class_793.method_3437(new StringReader(model.formatted(",\"rescale\":true"))));
    }

    @Test
    void theCiderFileIsFiledUnderFarmersDelightsIdOnlyWithTheOverrideOn() {
        // With the switch on, the cider recipe is found under farmersdelight's id, its first
        // ingredient accepts APPLE_JUICE, and nothing is filed under the colonialdelight id.
        class_2960 theirs = new class_2960("farmersdelight", "cooking/apple_cider");
        class_2960 ours = new class_2960("colonialdelight", "cooking/apple_cider");
        class_1860<?> cider = DataPack.recipes().method_8130(theirs).orElseThrow();
        assertTrue(cider.method_8117().get(0).method_8093(new class_1799(CDItems.APPLE_JUICE)));
        assertTrue(DataPack.recipes().method_8130(ours).isEmpty());
        try {
            // Only the fourth argument, which CDConfig.overrideAppleCider reads back, is turned
            // off; the others pass their current values back.
            CDConfig.set(CDConfig.vinePumpkinsAndMelons(), CDConfig.alcohol(), CDConfig.foodEffectParticles(), false,
                    CDConfig.redoneSweetBerryBushes());
            // The recipes are rebuilt only by DataPack.load; with the switch off, neither id holds
            // the recipe.
            DataPack.load();
            assertTrue(DataPack.recipes().method_8130(theirs).isEmpty());
            assertTrue(DataPack.recipes().method_8130(ours).isEmpty());
        } finally {
            CDConfig.set(CDConfig.vinePumpkinsAndMelons(), CDConfig.alcohol(), CDConfig.foodEffectParticles(), true,
                    CDConfig.redoneSweetBerryBushes());
            // Loading again after restoring the switch brings the farmersdelight entry back for
            // later tests.
            DataPack.load();
        }
    }

    @Test
    void thePickRetargetsToAnOpenOvenDoorButNotAShutOne() {
        class_310 mc = class_310.method_1551();
        class_638 level = new class_638();
        class_746 player = new class_746(level);
        // The player's position and yaw are set before Host.place, and the player is only moved to
        // the viewing spot afterwards.
        player.method_5814(0.5, 0, 3.5);
        player.method_36456(180);
        class_2338 lower = new class_2338(0, 0, 0);
        level.method_8652(lower.method_10074(), class_2246.field_10161.method_9564(), 3);
        Host.place(player, CDBlocks.BEEHIVE_OVEN_ITEM, lower);
        // East of the oven, looking west at where its open door stands out in front (x 0.83, y 1.3, z 1.28).
        player.method_5814(3.5, 0, 1.28);
        class_243 eye = player.method_33571();
        // Yaw and pitch come from the unit vector toward the target, yaw = -atan2(x, z) and pitch
        // = -asin(y) in degrees; here z is 0 and x negative, so atan2 gives -90 degrees and the
        // yaw is 90.
        class_243 look = new class_243(0.83, 1.297, 1.28).method_1020(eye).method_1029();
        player.method_36456((float) -Math.toDegrees(Math.atan2(look.field_1352, look.field_1350)));
        player.method_36457((float) -Math.toDegrees(Math.asin(look.field_1351)));
        // The class_310 level and player fields are swapped for this test's own and restored in
        // finally, where field_1765 is also cleared.
        class_638 oldLevel = mc.field_1687;
        class_746 oldPlayer = mc.field_1724;
        mc.field_1687 = level;
        mc.field_1724 = player;
        try {
            mc.field_1773.method_3190(0);
            // With the door shut the pick finds nothing, so field_1765 stays null.
            assertNull(mc.field_1765);
            for (class_2338 p : List.of(lower, lower.method_10084())) {
                // The lower and the upper oven blocks both get OPEN set to true.
                level.method_8652(p, level.method_8320(p).method_11657(BeehiveOvenBlock.OPEN, true), 3);
            }
            mc.field_1773.method_3190(0);
            // The hit must report the upper block, since the targeted point at y 1.297 lies above
            // the lower block.
            assertEquals(lower.method_10084(), ((class_3965) mc.field_1765).method_17777());
        } finally {
            mc.field_1687 = oldLevel;
            mc.field_1724 = oldPlayer;
            mc.field_1765 = null;
        }
    }
}
