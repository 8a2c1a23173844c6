/*
 * Renders each furniture block entity from the client's copy, which is synced from a server level,
 * and checks the drawn geometry or items. The shared shutThenOpen helper places the block at the
 * origin and draws it once shut. It then uses the block with an empty hand, resyncs, ticks the
 * client 20 times and draws again. Index 0 of its result holds the shut vertices and index 1 the
 * open ones. Items go through the item renderer, whose drawn list Scene.draw clears before each
 * run, so each assertion on that list sees only the latest draw.
 */
package com.zenlalix.colonialdelight.client;

import static com.zenlalix.colonialdelight.client.Scene.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.DresserBlockEntity;
import com.zenlalix.colonialdelight.block.FeedingTroughBlockEntity;
import com.zenlalix.colonialdelight.block.FishTrapBlockEntity;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_287;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_918;

import org.junit.jupiter.api.Test;

/** What the dresser, settle, water bench, trough and fish trap renderers draw from the client's copy of their block entity. */
class FurnitureRenderersTest {
    /**
     * Every test builds a fresh level and puts its block here, so the server entity and the client
     * copy are both looked up at this one position.
     */
    private static final class_2338 POS = new class_2338(0, 0, 0);

    /** The door or lid as drawn shut, then after the player opens the furniture and the client swings it. */
    private static List<List<class_287.Vertex>> shutThenOpen(class_3218 level, class_3222 player, class_1792 furniture) {
        Host.place(player, furniture, POS);
        class_638 client = Scene.client(level);
        List<class_287.Vertex> shut = Scene.draw(client.method_8321(POS)).allVertices();
        // An empty hand for the use; the server state it changes only reaches the client through
        // the sync that follows.
        Host.hold(player, class_1799.field_8037);
        Host.use(player, POS, class_2350.field_11035);
        Scene.sync(level, client);
        // Twenty client ticks let the drawn openness advance before the second draw, which is
        // compared with the shut frame captured before the use.
        Host.tick(client, 20);
        return List.of(shut, Scene.draw(client.method_8321(POS)).allVertices());
    }

    @Test
    void theSettlesLidAndTheWaterBenchsDoorsSwingOpenWithTheirOpenness() {
        class_3218 level = Host.level();
        List<List<class_287.Vertex>> settle = shutThenOpen(level, Host.player(level), CDBlocks.OAK_SETTLE_ITEM);
        // The lid must rise by more than 0.3 of a block, comparing the highest open vertex with
        // the highest shut one.
        assertTrue(Scene.maxY(settle.get(1)) > Scene.maxY(settle.get(0)) + 0.3, "the lid stands up");
        level = Host.level();
        List<List<class_287.Vertex>> bench = shutThenOpen(level, Host.player(level), CDBlocks.APPLE_WATER_BENCH_ITEM);
        // Equal vertex counts mean the same doors are drawn in both frames, so the mean Z
        // comparison below measures them moved rather than other geometry.
        assertEquals(bench.get(0).size(), bench.get(1).size());
        assertTrue(Scene.meanZ(bench.get(1)) > Scene.meanZ(bench.get(0)) + 0.1, "the doors swing out to the south");
    }

    @Test
    void theDresserSwingsItsDoorsAndShowsItsShelfAndBoardItems() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        List<List<class_287.Vertex>> doors = shutThenOpen(level, player, CDBlocks.OAK_DRESSER_ITEM);
        // Any change in the door vertices passes here; with empty shelves the item renderer must
        // have drawn nothing.
        assertNotEquals(doors.get(0), doors.get(1));
        assertTrue(MC.method_1480().drawn.isEmpty());

        DresserBlockEntity dresser = (DresserBlockEntity) level.method_8321(POS);
        dresser.setShelf(2, new class_1799(class_1802.field_8279));
        dresser.setBoardItem(new class_1799(class_1802.field_8046));
        // The shelf and board are set on the server entity, so they only show after a sync into
        // the client level that Scene.client left in MC.field_1687.
        Scene.draw(Scene.sync(level, (class_638) MC.field_1687).method_8321(POS));
        List<class_918.Drawn> drawn = MC.method_1480().drawn;
        assertEquals(2, drawn.size());
        class_918.Drawn apple = drawn.stream().filter(d -> d.stack().method_31574(class_1802.field_8279)).findFirst().orElseThrow();
        class_918.Drawn beef = drawn.stream().filter(d -> d.stack().method_31574(class_1802.field_8046)).findFirst().orElseThrow();
        // Heights are the Y translation of each item's pose, within 1e-4: 1 + 9/16 = 1.5625 on the
        // shelf, 1.09375 on the board.
        assertEquals(1 + 9 / 16.0, apple.pose().m31(), 1e-4, "on the shelf");
        assertEquals(1.09375, beef.pose().m31(), 1e-4, "on the board");
    }

    @Test
    void theTroughHeapsMoreOfItsFoodAsItFills() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.FEEDING_TROUGH_ITEM, POS);
        class_638 client = Scene.client(level);
        int[] heaps = new int[3];
        int i = 0;
        // Each count is set on the server's slot 0, synced and drawn; every drawn stack must be
        // the food, with X and Z translation strictly between 0 and 1, inside the block, and the
        // number drawn is kept.
        for (int count : new int[]{0, 4, 40}) {
            ((FeedingTroughBlockEntity) level.method_8321(POS)).method_5447(0, new class_1799(class_1802.field_8861, count));
            Scene.draw(Scene.sync(level, client).method_8321(POS));
            assertTrue(MC.method_1480().drawn.stream().allMatch(d -> d.stack().method_31574(class_1802.field_8861)
                    && d.pose().m30() > 0 && d.pose().m30() < 1 && d.pose().m32() > 0 && d.pose().m32() < 1));
            heaps[i++] = MC.method_1480().drawn.size();
        }
        // An empty slot draws no heap (the allMatch above passes on an empty list), and the number
        // of heaps must grow from 4 items to 40.
        assertEquals(0, heaps[0]);
        assertTrue(heaps[1] > 0 && heaps[2] > heaps[1], heaps[1] + " then " + heaps[2]);
    }

    @Test
    void theTrapDrawsItsFishAsFishAndAnythingElseAsItsItem() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.FISH_TRAP_ITEM, POS);
        class_638 client = Scene.client(level);
        // An empty trap draws neither vertices nor items.
        assertTrue(Scene.draw(client.method_8321(POS)).allVertices().isEmpty());
        assertTrue(MC.method_1480().drawn.isEmpty());

        FishTrapBlockEntity trap = (FishTrapBlockEntity) level.method_8321(POS);
        trap.getCaught().set(0, new class_1799(class_1802.field_8429));
        trap.getCaught().set(1, new class_1799(class_1802.field_8323));
        trap.getCaught().set(2, new class_1799(class_1802.field_8279));
        // The first two caught stacks are expected under the fish textures and the third through
        // the item renderer; the salmon check shows not every fish texture is drawn.
        Scene.sync(level, client);
        class_4597.class_4598 caught = Scene.draw(client.method_8321(POS));
        assertTrue(!Scene.in(caught, "fish/cod.png").isEmpty() && !Scene.in(caught, "fish/pufferfish.png").isEmpty());
        assertTrue(Scene.in(caught, "fish/salmon.png").isEmpty());
        assertEquals(1, MC.method_1480().drawn.size());
        assertTrue(MC.method_1480().drawn.get(0).stack().method_31574(class_1802.field_8279));
    }
}
