/*
 * Runs after the client's own crosshair pick and overrides it when the look ray reaches an open
 * smoke closet or beehive oven door sooner than the current hit. afterPick samples along the ray,
 * asks doorAt for each nearby block, and keeps the nearest door distance. onLine then picks a hit
 * point, and the crosshair target becomes a block hit on that upper-half block. The entity target
 * is cleared so the door hit is what the player interacts with.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.BeehiveOvenBlock;
import com.zenlalix.colonialdelight.block.SmokeClosetBlock;
import com.zenlalix.colonialdelight.block.StationTargets;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_638;

import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class StationPick {
    private StationPick() {}

    public static void afterPick(class_310 mc, float partialTicks) {
        class_1657 player = mc.field_1724;
        class_638 level = mc.field_1687;
        // Eye and look direction come from the player, so nothing is done while another entity is
        // the camera.
        if (player == null || level == null || mc.method_1560() != player) return;
        double reach = mc.field_1761.method_2904();
        class_243 eye = player.method_5836(partialTicks);
        class_243 dir = player.method_5828(partialTicks);
        class_239 current = mc.field_1765;
        // A door must lie strictly nearer than the existing hit, or within full reach when nothing
        // was hit.
        double best = current != null && current.method_17783() != class_239.class_240.field_1333
                ? eye.method_1022(current.method_17784()) : reach;

        class_2338 found = null;
        double foundT = best;
        Set<class_2338> seen = new HashSet<>();
        // Samples every 0.25 blocks; the four horizontal neighbours of each sampled cell are
        // tested too, catching doors on blocks beside the ray's path.
        for (double s = 0; s <= best; s += 0.25) {
            class_2338 cell = class_2338.method_49638(eye.method_1019(dir.method_1021(s)));
            for (class_2338 p : new class_2338[] {cell, cell.method_10095(), cell.method_10072(), cell.method_10078(), cell.method_10067()}) {
                // Consecutive samples often land in the same cell, so the set makes each position
                // tested once.
                if (!seen.add(p)) continue;
                double t = doorAt(level, p, eye, dir);
                if (t < foundT) {
                    foundT = t;
                    // A copy that cannot change is kept as the result.
                    found = p.method_10062();
                }
            }
        }
        if (found == null) return;

        class_243 at = eye.method_1019(dir.method_1021(foundT));
        class_243 onBlock = onLine(eye, dir, foundT, found);
        // If the ray misses the enlarged cube, the ray point is clamped into the block's own unit
        // cube instead.
        if (onBlock == null) {
            onBlock = new class_243(class_3532.method_15350(at.field_1352, found.method_10263(), found.method_10263() + 1),
                    class_3532.method_15350(at.field_1351, found.method_10264(), found.method_10264() + 1),
                    class_3532.method_15350(at.field_1350, found.method_10260(), found.method_10260() + 1));
        }
        // The hit side is the face pointing back toward the eye, taken from the reversed ray
        // direction.
        mc.field_1765 = new class_3965(onBlock,
                class_2350.method_10147((float) -dir.field_1352, (float) -dir.field_1351, (float) -dir.field_1350), found, false);
        mc.field_1692 = null;
    }

    /**
     * Slab test against a cube of half-width 0.99 around the block centre. It returns the ray
     * point at `at`, clamped between entry and exit, or null if the ray misses. Because lo starts
     * at 0, points behind the eye are ignored. For example, eye x 0.5, centre 3.5 and direction 1
     * give t from 2.01 to 3.99 on the x slab.
     */
    private static @Nullable class_243 onLine(class_243 eye, class_243 dir, double at, class_2338 block) {
        double reach = 0.99;
        double[] o = {eye.field_1352, eye.field_1351, eye.field_1350};
        double[] d = {dir.field_1352, dir.field_1351, dir.field_1350};
        double[] c = {block.method_10263() + 0.5, block.method_10264() + 0.5, block.method_10260() + 0.5};
        double lo = 0;
        double hi = Double.POSITIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            // A ray parallel to this axis never crosses the slab, so it hits only if the eye
            // already lies within it on that axis.
            if (Math.abs(d[i]) < 1.0E-12) {
                if (Math.abs(o[i] - c[i]) > reach) return null;
            } else {
                double t1 = (c[i] - reach - o[i]) / d[i];
                double t2 = (c[i] + reach - o[i]) / d[i];
                lo = Math.max(lo, Math.min(t1, t2));
                hi = Math.min(hi, Math.max(t1, t2));
            }
        }
        // Entry later than exit means the slabs never overlap along the ray.
        if (lo > hi) return null;
        return eye.method_1019(dir.method_1021(class_3532.method_15350(at, lo, hi)));
    }

    /**
     * Gives the ray distance to the door of an open closet or oven whose upper half is at p,
     * testing the door geometry on the block below; closed doors, lower halves and other blocks
     * give infinity, so they never beat a real hit.
     */
    private static double doorAt(class_1937 level, class_2338 p, class_243 eye, class_243 dir) {
        class_2680 state = level.method_8320(p);
        if (state.method_26204() instanceof SmokeClosetBlock && state.method_11654(SmokeClosetBlock.HALF) == class_2756.field_12609
                && state.method_11654(SmokeClosetBlock.OPEN)) {
            return StationTargets.doorHit(eye, dir, p.method_10074(), state.method_11654(SmokeClosetBlock.FACING), SmokeClosetBlock.DOOR, true);
        }
        if (state.method_26204() instanceof BeehiveOvenBlock && state.method_11654(BeehiveOvenBlock.HALF) == class_2756.field_12609
                && state.method_11654(BeehiveOvenBlock.OPEN)) {
            return StationTargets.doorHit(eye, dir, p.method_10074(), state.method_11654(BeehiveOvenBlock.FACING), BeehiveOvenBlock.DOOR, true);
        }
        return Double.POSITIVE_INFINITY;
    }
}
