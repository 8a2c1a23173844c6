/*
 * Drives the outline drawn for the mod's stations through Fabric's BLOCK_OUTLINE event.
 * outlineLookingAt stands the client player south of the origin, turns it to face a point, runs
 * the pick so the crosshair target is set, and invokes the event into a line buffer. extent shifts
 * the camera-relative line vertices back to world coordinates. Each test calls Scene.client first,
 * since the helper uses the client player and camera set up there.
 */
package com.zenlalix.colonialdelight.client;

import static com.zenlalix.colonialdelight.client.Scene.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.SmokingRackBlock;
import com.zenlalix.colonialdelight.block.SmokingRackBlockEntity;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import java.util.DoubleSummaryStatistics;
import java.util.function.ToDoubleFunction;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4587;

import org.junit.jupiter.api.Test;

/** The outline drawn for the station block under the crosshair, as the client player looks at a point on it. */
class StationOutlinesTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    /** The player (south of the origin) looks at the point; the pick sets the crosshair target and its outline is drawn. */
    private static class_287 outlineLookingAt(class_243 point) {
        // Feet at 0.5, 0, 3.5, south of the block and facing it from there.
        MC.field_1724.method_5814(0.5, 0, 3.5);
        class_243 eye = MC.field_1724.method_33571(), d = point.method_1020(eye).method_1029();
        // Yaw from the direction: looking straight north d is about (0, y, -1), and -atan2(0, -1)
        // gives -180 degrees. Pitch is minus the arcsine of d's Y, so looking down gives a
        // positive pitch.
        MC.field_1724.method_36456((float) Math.toDegrees(-Math.atan2(d.field_1352, d.field_1350)));
        MC.field_1724.method_36457((float) Math.toDegrees(-Math.asin(d.field_1351)));
        // The camera goes to the eye, so the pick and the line vertices are both taken from there.
        MC.field_1773.method_19418().method_19322(eye);
        MC.field_1773.method_3190(1.0F);
        class_287 lines = new class_287();
        boolean plain = WorldRenderEvents.BLOCK_OUTLINE.invoker().onBlockOutline(
                new WorldRenderContext(1.0F, new class_4587(), MC.field_1773.method_19418()),
                new WorldRenderContext.BlockOutlineContext(((class_3965) MC.field_1765).method_17777(), lines));
        // The event result and the buffer must agree: true lets the plain outline draw and leaves
        // the buffer empty, while a drawn custom outline comes with false.
        assertEquals(plain, lines.vertices.isEmpty());
        return lines;
    }

    /** The extent of the drawn lines along one world axis. */
    private static DoubleSummaryStatistics extent(class_287 lines, ToDoubleFunction<class_287.Vertex> axis, double camera) {
        // Vertices are relative to the camera, so adding its coordinate on that axis gives world
        // positions.
        return lines.vertices.stream().mapToDouble(axis).map(c -> c + camera).summaryStatistics();
    }

    @Test
    void lookingAtAFilledRackSlotOutlinesThatSlotAndAnEmptyOneKeepsTheBlocksOutline() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.SMOKING_RACK_ITEM, POS);
        ((SmokingRackBlockEntity) level.method_8321(POS)).hangAt(level, player, new class_1799(class_1802.field_8046), 2);
        Scene.client(level);
        double[][] slots = new double[4][];
        // Each slot's X and Z offsets from the block centre, as the rack's facing turns them.
        for (int i = 0; i < 4; i++) slots[i] = SmokingRackBlockEntity.slotXZ(level.method_8320(POS).method_11654(SmokingRackBlock.FACING), i);

        // Looks at slot 2's centre 0.19 above the floor; the outline must be centred on it within
        // 1e-3 and under half a block on both axes.
        class_287 slot = outlineLookingAt(new class_243(0.5 + slots[2][0], 0.19, 0.5 + slots[2][1]));
        class_243 eye = MC.field_1724.method_33571();
        DoubleSummaryStatistics x = extent(slot, class_287.Vertex::x, eye.field_1352), z = extent(slot, class_287.Vertex::z, eye.field_1350);
        assertEquals(0.5 + slots[2][0], (x.getMin() + x.getMax()) / 2, 1e-3);
        assertEquals(0.5 + slots[2][1], (z.getMin() + z.getMax()) / 2, 1e-3);
        assertTrue(x.getMax() - x.getMin() < 0.5 && z.getMax() - z.getMin() < 0.5, "one slot, not the whole rack");

        // An empty slot draws no lines, so the event lets the rack's own outline through.
        assertTrue(outlineLookingAt(new class_243(0.5 + slots[3][0], 0.19, 0.5 + slots[3][1])).vertices.isEmpty());
    }

    @Test
    void lookingAtAShutClosetsDoorOutlinesTheDoorAndAboveItTheBlock() {
        class_3218 level = Host.level();
        Host.place(Host.player(level), CDBlocks.SMOKE_CLOSET_ITEM, POS);
        Scene.client(level);
        // The block's front face is at z 1.0, and Y 1.5 is halfway up its upper half.
        class_287 door = outlineLookingAt(new class_243(0.5, 1.5, 1.0));
        class_243 eye = MC.field_1724.method_33571();
        DoubleSummaryStatistics y = extent(door, class_287.Vertex::y, eye.field_1351), z = extent(door, class_287.Vertex::z, eye.field_1350);
        // The door box must lie between Y 1 and 2, be under a quarter block deep and start past z
        // 0.8.
        assertTrue(y.getMin() > 1.0 && y.getMax() < 2.0, "the door on the upper half");
        assertTrue(z.getMax() - z.getMin() < 0.25 && z.getMin() > 0.8, "a door-thin box across the front");
        // At Y 1.97, just under the top, the pick is expected to miss the door and the plain
        // outline returns.
        assertTrue(outlineLookingAt(new class_243(0.5, 1.97, 1.0)).vertices.isEmpty(), "above the door: the block's own outline");
    }
}
