/*
 * Uses the same server-to-client pattern for the food stations: place, change the server block
 * entity, sync with Scene.sync, then draw the client copy. Positions are checked through
 * Scene.meanX, meanZ and maxY over the vertices, and textures through Scene.in, which picks out
 * the vertices drawn with a given texture. shutThenOpen serves both the smoke closet and the
 * beehive oven: it loads either, draws with the door shut, clicks the door with an empty hand and
 * draws again, returning both buffers.
 */
package com.zenlalix.colonialdelight.client;

import static com.zenlalix.colonialdelight.client.Scene.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.BeehiveOvenBlockEntity;
import com.zenlalix.colonialdelight.block.ButterChurnBlockEntity;
import com.zenlalix.colonialdelight.block.CiderPressBlockEntity;
import com.zenlalix.colonialdelight.block.SmokeClosetBlockEntity;
import com.zenlalix.colonialdelight.block.SmokingRackBlock;
import com.zenlalix.colonialdelight.block.SmokingRackBlockEntity;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.Test;

/** What the rack, closet, oven, cider press and churn renderers draw from the client's copy of their block entity. */
class FoodStationRenderersTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    @Test
    void theRackDrawsAHungFoodOverItsSlot() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.SMOKING_RACK_ITEM, POS);
        class_638 client = Scene.client(level);
        // An empty rack draws nothing.
        assertTrue(Scene.draw(client.method_8321(POS)).allVertices().isEmpty());

        ((SmokingRackBlockEntity) level.method_8321(POS)).hangAt(level, player, new class_1799(class_1802.field_8046), 1);
        Scene.sync(level, client);
        List<class_287.Vertex> beef = Scene.draw(client.method_8321(POS)).allVertices();
        double[] slot = SmokingRackBlockEntity.slotXZ(level.method_8320(POS).method_11654(SmokingRackBlock.FACING), 1);
        // The mean vertex position must be within 0.05 of the slot centre; a slot offset of -0.25,
        // for example, expects a mean near 0.25.
        assertEquals(0.5 + slot[0], Scene.meanX(beef), 0.05);
        assertEquals(0.5 + slot[1], Scene.meanZ(beef), 0.05);
    }

    /** Two logs in the bay and a food inside, drawn shut, then after a click on the door has opened it on the client. */
    private static class_4597.class_4598[] shutThenOpen(class_1792 station, class_1799 food, class_243 door) {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, station, POS);
        // The closet hangs the food and the oven sets it on its hearth, both in slot 0, after two
        // separate 2-count fuel adds; the shut draw must show two log items.
        if (level.method_8321(POS) instanceof SmokeClosetBlockEntity closet) {
            closet.addFuel(new class_1799(class_1802.field_8583, 2), player);
            closet.addFuel(new class_1799(class_1802.field_8583, 2), player);
            closet.hangAt(level, player, food, 0);
        } else {
            BeehiveOvenBlockEntity oven = (BeehiveOvenBlockEntity) level.method_8321(POS);
            oven.addFuel(new class_1799(class_1802.field_8583, 2), player);
            oven.addFuel(new class_1799(class_1802.field_8583, 2), player);
            oven.setOnHearthAt(level, player, food, 0);
        }
        class_638 client = Scene.client(level);
        Host.tick(client, 20);
        class_4597.class_4598 shut = Scene.draw(client.method_8321(POS));
        assertEquals(2, MC.method_1480().drawn.stream().filter(d -> d.stack().method_31574(class_1802.field_8583)).count(), "two logs");
        // While shut, nothing is drawn from the block atlas and the block renderer draws nothing,
        // so the food stays hidden.
        assertTrue(Scene.in(shut, "atlas/blocks.png").isEmpty() && MC.method_1541().drawn.isEmpty(), "the food hides behind the door");
        Host.hold(player, class_1799.field_8037);
        // The click hits the passed door point on the south face at POS.method_10084(); Scene.sync
        // returns the client, which then ticks 20 before the second draw.
        Play.use(player, new class_3965(door, class_2350.field_11035, POS.method_10084(), false));
        Host.tick(Scene.sync(level, client), 20);
        return new class_4597.class_4598[]{shut, Scene.draw(client.method_8321(POS))};
    }

    @Test
    void theClosetDrawsItsFuelPileAndItsShelfOnlyOnceTheDoorSwingsOpen() {
        class_4597.class_4598[] closet = shutThenOpen(CDBlocks.SMOKE_CLOSET_ITEM, new class_1799(class_1802.field_8046), new class_243(0.5, 1.5, 1.0));
        // The door vertices differ between the shut and open draws.
        assertNotEquals(Scene.in(closet[0], "smoke_closet_door.png"), Scene.in(closet[1], "smoke_closet_door.png"));
        // Once open, the beef's block-atlas vertices reach above y 1.4.
        assertTrue(Scene.maxY(Scene.in(closet[1], "atlas/blocks.png")) > 1.4, "the beef hangs on the shelf");
    }

    @Test
    void theOvenDrawsItsFuelAndItsHearthOnlyOnceTheDoorSwingsOpen() {
        // The oven's door is clicked lower, at y 1.3, than the closet's at 1.5.
        class_4597.class_4598[] oven = shutThenOpen(CDBlocks.BEEHIVE_OVEN_ITEM, new class_1799(CDItems.UNBAKED_BREAD_PUDDING), new class_243(0.5, 1.3, 1.0));
        assertNotEquals(Scene.in(oven[0], "beehive_oven_door.png"), Scene.in(oven[1], "beehive_oven_door.png"));
        // The pudding is shown through a block draw of BAKING_DISH.
        assertTrue(MC.method_1541().drawn.stream().anyMatch(d -> d.state().method_27852(CDBlocks.BAKING_DISH)), "the pudding bakes in its dish");
    }

    @Test
    void thePressDrawsItsApplesSquashedToPomaceUnderTheLoweredScrew() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.CIDER_PRESS_ITEM, POS);
        class_638 client = Scene.client(level);
        CiderPressBlockEntity press = (CiderPressBlockEntity) level.method_8321(POS);
        // No apple texture is drawn before loading.
        assertTrue(Scene.in(Scene.draw(client.method_8321(POS)), "cider_press_apple.png").isEmpty());

        class_1799 apples = new class_1799(class_1802.field_8279, 8);
        // load is repeated until it returns false, taking apples from the stack of 8.
        while (press.load(level, player, apples)) {}
        Scene.sync(level, client);
        class_4597.class_4598 loaded = Scene.draw(client.method_8321(POS));
        // Loaded apples draw untinted.
        assertTrue(Scene.in(loaded, "cider_press_apple.png").stream().allMatch(v -> v.argb() == -1));

        // turn is repeated until it returns false, and 40 client ticks advance the screw and
        // pomace before drawing.
        while (press.turn(level)) {}
        Scene.sync(level, client);
        Host.tick(client, 40);
        class_4597.class_4598 pressed = Scene.draw(client.method_8321(POS));
        List<class_287.Vertex> pomace = Scene.in(pressed, "cider_press_apple.png");
        // Pressed apples switch to the pomace tint 0xFF8C6A46 and sit lower than when loaded, and
        // the screw's highest point is lower too.
        assertTrue(!pomace.isEmpty() && pomace.stream().allMatch(v -> v.argb() == 0xFF8C6A46), "pomace is drawn in its tint");
        assertTrue(Scene.maxY(pomace) < Scene.maxY(Scene.in(loaded, "cider_press_apple.png")));
        assertTrue(Scene.maxY(Scene.in(pressed, "cider_press_screw.png")) < Scene.maxY(Scene.in(loaded, "cider_press_screw.png")));
    }

    @Test
    void theChurnShowsItsMilkAndLowersItsDasherWithAPlunge() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.BUTTER_CHURN_ITEM, POS);
        class_638 client = Scene.client(level);
        // The vertex count of the empty churn is the baseline.
        int empty = Scene.draw(client.method_8321(POS)).allVertices().size();

        ButterChurnBlockEntity churn = (ButterChurnBlockEntity) level.method_8321(POS);
        class_1799 milk = new class_1799(class_1802.field_8103, 4);
        // load is repeated until it returns false, taking milk from the stack of 4.
        while (churn.load(level, player, milk)) {}
        Scene.sync(level, client);
        class_4597.class_4598 still = Scene.draw(client.method_8321(POS));
        assertTrue(still.allVertices().size() > empty, "the milk surface is drawn");

        churn.stroke(level);
        Scene.sync(level, client);
        // After half of STROKE_TICKS, the highest vertex must sit more than 0.1 below the resting
        // draw.
        Host.tick(client, ButterChurnBlockEntity.STROKE_TICKS / 2);
        assertTrue(Scene.maxY(Scene.draw(client.method_8321(POS)).allVertices()) < Scene.maxY(still.allVertices()) - 0.1);
    }
}
