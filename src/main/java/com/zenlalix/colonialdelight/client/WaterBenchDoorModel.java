package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.port.client.Model;
import com.zenlalix.colonialdelight.port.client.RenderTypes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;
import net.minecraft.class_7923;

/**
 * The water bench's paired doors — two leaves that swing open as the
 * openness rises. The texture is the only per-block variable.
 */
@Environment(EnvType.CLIENT)
public class WaterBenchDoorModel extends Model<Float> {
    /** Model layer of the door mesh. */
    public static final class_5601 LAYER = new class_5601(CDIds.of("water_bench_doors"), "main");

    /**
     * Resolves (and caches) the door sheet of `block`:
     * textures/entity/&lt;block path&gt;_doors.png.
     */
    public static class_2960 sheetFor(class_2248 block) {
        // The path is built once per block and reused on later frames.
        return SHEETS.computeIfAbsent(block,
                b -> CDIds.of("textures/entity/" + class_7923.field_41175.method_10221(b).method_12832() + "_doors.png"));
    }

    private static final Map<class_2248, class_2960> SHEETS = new ConcurrentHashMap<>();

    /** Fully open swing angle, 90 degrees. */
    public static final float SWING = (float) Math.toRadians(90);

    /** Door leaf size in model pixels. */
    private static final float W = 6, H = 6, D = 1;

    /** Fittings — sills, strap irons, nails and latch proud of the door
     *  face (front = -z). */
    private static final float LEDGE = 1, LEDGE_OUT = 0.25f, LEDGE_GAP = 1;
    private static final float STRAP = 3, IRON_H = 0.5f, IRON_Y = 0.25f, IRON_OUT = 0.125f;
    private static final float LATCH_OUT = 0.375f, NAIL_IN = 1.5f, LATCH_IN = 1;
    private static final float INSET = 0.625f;
    private static final int LEDGE_V = 32, IRON_V = 48;
    /** Height of the door's bottom edge above the pivot. */
    private static final float FOOT = 3;

    private final class_630 left, right;

    public WaterBenchDoorModel(class_630 root) {
        super(root, RenderTypes::entityCutoutCull);
        left = root.method_32086("left");
        right = root.method_32086("right");
    }

    // --- Mesh definition ---------------------------------------------

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();

        // Each leaf is pivoted at its outer edge and carries its own fittings.
        class_5606 leftMesh = class_5606.method_32108().method_32101(0, 0)
                .method_32097(0, FOOT, -D / 2, W, H, D);
        fittings(leftMesh, 0, false);
        // The pivots at x = 2 and x = 14 with 6-wide leaves put both inner edges at x = 8, where
        // the leaves meet.
        mesh.method_32111().method_32117("left", leftMesh, class_5603.method_32090(2, 0, 1));
        class_5606 rightMesh = class_5606.method_32108().method_32101(0, 16)
                .method_32097(-W, FOOT, -D / 2, W, H, D);
        fittings(rightMesh, -W, true);
        mesh.method_32111().method_32117("right", rightMesh, class_5603.method_32090(14, 0, 1));

        return class_5607.method_32110(mesh, 64, 64);
    }

    /** Sills, strap-iron hinges, nails and the latch of one leaf. */
    private static void fittings(class_5606 b, float x0, boolean right) {
        // The strap sits at each leaf's outer, pivot-side edge: 0..3 on the left leaf and -3..0 on
        // the right.
        float hinge = right ? x0 + W - STRAP : x0;
        float meet = right ? x0 : x0 + W;
        // Two sills, each with a strap iron at the hinge side and a nail
        // near the meeting edge.
        for (float y : new float[]{FOOT + INSET, FOOT + H - 1 - INSET}) {
            b.method_32101(0, LEDGE_V).method_32097(right ? x0 + 1 : x0, y, -D / 2 - LEDGE_OUT, W - 1, 1, LEDGE_OUT);
            // Iron straps tacked over the sill surface.
            b.method_32101(0, IRON_V).method_32097(hinge, y + IRON_Y, -D / 2 - LEDGE_OUT - IRON_OUT, STRAP, IRON_H, IRON_OUT);
            // The left leaf also subtracts the nail width, so both nails end NAIL_IN away from the
            // meeting edge.
            float nx = right ? meet + NAIL_IN : meet - NAIL_IN - IRON_H;
            b.method_32101(0, IRON_V).method_32097(nx, y + IRON_Y, -D / 2 - LEDGE_OUT - IRON_OUT, IRON_H, IRON_H, IRON_OUT);
        }
        // Latch one pixel in from the leaf's side edge.
        float latch = right ? x0 + 1 : x0 + W - 1 - LATCH_IN;
        b.method_32101(0, IRON_V).method_32097(latch, FOOT + 2.25f, -D / 2 - LATCH_OUT, LATCH_IN, 1.5f, LATCH_OUT);
    }

    // --- Animation ----------------------------------------------------

    @Override
    public void setupAnim(Float openness) {
        super.setupAnim(openness);
        // Ease-out cubic.
        float o = 1 - openness;
        o = 1 - o * o * o;
        left.field_3675 = o * SWING;
        // The two angles have opposite signs, so the leaves swing mirror-wise away from each
        // other.
        right.field_3675 = -o * SWING;
    }
}
