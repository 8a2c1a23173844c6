/*
 * Each test places a station on a server level and mirrors it with Scene.client. It then changes
 * the server block entity through its own methods and calls Scene.sync to copy it to the client
 * before drawing the client's block entity with Scene.draw. The assertions compare vertex counts,
 * heights and tint colours between draws of the same station, so each check is relative to an
 * earlier draw. Host.tick on the client advances animation; on the server it advances processing.
 */
package com.zenlalix.colonialdelight.client;

import static com.zenlalix.colonialdelight.client.Scene.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.CaskBlockEntity;
import com.zenlalix.colonialdelight.block.CopperStillBlockEntity;
import com.zenlalix.colonialdelight.block.FermentingTubBlockEntity;
import com.zenlalix.colonialdelight.block.StewStoveBlock;
import com.zenlalix.colonialdelight.block.StewStoveBlockEntity;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_287;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4597;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

/** What the cask, still, tub and stove renderers draw from the client's copy of their block entity. */
class DrinkStationRenderersTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    /**
     * True if any vertex in any buffer carries exactly this ARGB, alpha included.
     */
    private static boolean tinted(class_4597.class_4598 buffers, int argb) {
        return buffers.allVertices().stream().anyMatch(v -> v.argb() == argb);
    }

    @Test
    void theCaskShowsItsBungOnceSealed() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.CASK_ITEM, POS);
        class_638 client = Scene.client(level);
        // The vertex count of the empty, unsealed cask is the baseline.
        int open = Scene.draw(client.method_8321(POS)).allVertices().size();

        CaskBlockEntity cask = (CaskBlockEntity) level.method_8321(POS);
        cask.fill(level, player, new class_1799(CDItems.HARD_CIDER));
        Scene.sync(level, client);
        // Filling alone adds no vertices; only sealing does, so the count stays equal here and
        // grows after the seal is synced.
        assertEquals(open, Scene.draw(client.method_8321(POS)).allVertices().size());
        cask.seal(level);
        Scene.sync(level, client);
        assertTrue(Scene.draw(client.method_8321(POS)).allVertices().size() > open);
    }

    @Test
    void theStillSwingsItsHeadAndShowsItsWashAndTheSpiritItRuns() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.COPPER_STILL_ITEM, POS);
        class_638 client = Scene.client(level);
        // Drawn before any use, as the baseline for the shut head.
        class_4597.class_4598 shut = Scene.draw(client.method_8321(POS));
        // An empty-hand use on the top face changes the head, and 20 client ticks advance its
        // swing before the second draw.
        Host.hold(player, class_1799.field_8037);
        Host.use(player, POS, class_2350.field_11036);
        Scene.sync(level, client);
        Host.tick(client, 20);
        class_4597.class_4598 open = Scene.draw(client.method_8321(POS));
        assertNotEquals(shut.allVertices(), open.allVertices());
        assertTrue(Scene.maxY(open.allVertices()) > Scene.maxY(shut.allVertices()), "the head swings up");

        // The tub colour is given full alpha to match vertex ARGB, while spiritColor is compared
        // as it is returned.
        int wash = 0xFF000000 | FermentingTubRenderer.colorOf(new class_1799(CDItems.MOLASSES_BEER));
        int rum = CopperStillBlockEntity.spiritColor(new class_1799(CDItems.RUM));
        // Nothing has been poured yet, so neither colour may appear.
        assertFalse(tinted(open, wash) || tinted(open, rum));
        Host.tick(level, 10);
        // After 10 server ticks a second empty-hand use is made before the still is loaded.
        Host.use(player, POS, class_2350.field_11036);
        CopperStillBlockEntity still = (CopperStillBlockEntity) level.method_8321(POS);
        // Four pours of wash, fuel and light start a run, and after 30 server ticks both the wash
        // and rum colours are drawn.
        for (int i = 0; i < 4; i++) still.pour(level, player, new class_1799(CDItems.MOLASSES_BEER));
        still.addFuel(new class_1799(class_1802.field_8583), player);
        still.light();
        Host.tick(level, 30);
        Scene.sync(level, client);
        class_4597.class_4598 running = Scene.draw(client.method_8321(POS));
        assertTrue(tinted(running, wash), "the wash fills the pot");
        assertTrue(tinted(running, rum), "rum drips into the pail");
    }

    @Test
    void theTubShowsItsFermentWithFoamAndSweepsItsPaddleWhenStirred() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.FERMENTING_TUB_ITEM, POS);
        class_638 client = Scene.client(level);
        List<class_287.Vertex> dry = Scene.draw(client.method_8321(POS)).allVertices();
        // -1 is opaque white, the untinted colour, so a dry tub draws only untinted geometry.
        assertTrue(dry.stream().allMatch(v -> v.argb() == -1), "no liquid in a dry tub");

        FermentingTubBlockEntity tub = (FermentingTubBlockEntity) level.method_8321(POS);
        tub.setWater(level, player, true);
        tub.loadBase(level, player, new class_1799(CDItems.MOLASSES));
        tub.loadBase(level, player, new class_1799(CDItems.MOLASSES));
        // Water, two molasses and six stirs, then 400 server ticks, leave a coloured ferment with
        // foam on top.
        for (int i = 0; i < 6; i++) tub.stir(level);
        Host.tick(level, 400);
        Scene.sync(level, client);
        // 4 client ticks into the sweep; after 20 more the vertex count must match while positions
        // differ.
        Host.tick(client, 4);
        List<class_287.Vertex> sweeping = Scene.draw(client.method_8321(POS)).allVertices();
        assertTrue(sweeping.stream().anyMatch(v -> v.argb() != -1), "the ferment is coloured");
        // Foam adds untinted vertices, so the white count exceeds the whole dry draw.
        assertTrue(sweeping.stream().filter(v -> v.argb() == -1).count() > dry.size(), "foam works on the surface");
        Host.tick(client, 20);
        List<class_287.Vertex> still = Scene.draw(client.method_8321(POS)).allVertices();
        assertEquals(sweeping.size(), still.size());
        assertNotEquals(sweeping, still, "the paddle came back from its sweep");
    }

    /** Water, the bean stew's ingredients and a lit fire in the pot on the stove at the origin. */
    static void fillWithBeanStew(class_3218 level, class_3222 player) {
        // Adds 3 water, ingredients in slots 0 to 2 and 4 field_8583 as fuel, then lights the
        // stove; a vessel must already be set, as the caller does with the pot.
        StewStoveBlockEntity stove = (StewStoveBlockEntity) level.method_8321(POS);
        stove.addWater(3);
        stove.method_5447(0, new class_1799(CDItems.BEANS));
        stove.method_5447(1, new class_1799(CDItems.BEANS));
        stove.method_5447(2, new class_1799(class_1802.field_8046));
        stove.addFuel(new class_1799(class_1802.field_8583, 4), player);
        stove.light();
    }

    @Test
    void theStoveDrawsItsPotWithWaterAndIngredientsThenTheDish() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.STEW_STOVE_ITEM, POS);
        class_638 client = Scene.client(level);
        // Without a vessel the stove draws no vertices at all.
        assertTrue(Scene.draw(client.method_8321(POS)).allVertices().isEmpty());

        // Using the pot on the stove sets its vessel before the stew is added.
        Host.hold(player, CDItems.IRON_POT, 1);
        Host.use(player, POS, class_2350.field_11036);
        fillWithBeanStew(level, player);
        Scene.sync(level, client);
        class_4597.class_4598 raw = Scene.draw(client.method_8321(POS));
        List<class_287.Vertex> water = raw.vertices(class_1921.method_23580(net.minecraft.class_1059.field_5275));
        // The water vertices sit in the layer from method_23580 over field_5275, each tinted
        // 0xFF3F76E4.
        assertTrue(!water.isEmpty() && water.stream().allMatch(v -> v.argb() == 0xFF3F76E4), "plains water in the pot");
        // Exactly three item draws are not field_8583: the three ingredient slots filled by
        // fillWithBeanStew.
        assertEquals(3, MC.method_1480().drawn.stream().filter(d -> !d.stack().method_31574(class_1802.field_8583)).count());

        StewStoveBlock.toggleLid(level, POS, player);
        // Lid toggled and 1300 server ticks later, the stew colour replaces the water layer and
        // only field_8583 item draws remain.
        Host.tick(level, 1300);
        Scene.sync(level, client);
        class_4597.class_4598 cooked = Scene.draw(client.method_8321(POS));
        assertTrue(tinted(cooked, 0xFF000000 | StoveDishes.colorOf(new class_1799(CDItems.BEAN_STEW))), "the stew fills the pot");
        assertTrue(cooked.vertices(class_1921.method_23580(net.minecraft.class_1059.field_5275)).isEmpty());
        assertTrue(MC.method_1480().drawn.stream().allMatch(d -> d.stack().method_31574(class_1802.field_8583)), "only the fire's logs");
    }
}
