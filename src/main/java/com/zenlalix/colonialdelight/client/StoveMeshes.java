package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.client.DrinkStationMeshes.Mesh;
import com.zenlalix.colonialdelight.client.DrinkStationMeshes.Region;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Meshes for the stove's pot and pan, their lids, the pan's upper wall band and the
 * contents surfaces, built with the shared {@link DrinkStationMeshes} helpers.
 */
@Environment(EnvType.CLIENT)
public final class StoveMeshes {
    private StoveMeshes() {
    }

    /**
     * Segments around every full ring and lathe of the stove.
     */
    static final int SIDES = 32;

    // The same UV rect {u0, v0, u1, v1} on all six box faces.
    private static final double[][] ALL6 = {
            {2, 2, 4, 4}, {2, 2, 4, 4}, {2, 2, 4, 4},
            {2, 2, 4, 4}, {2, 2, 4, 4}, {2, 2, 4, 4}};

    // ---- The pot ------------------------------------------------------------------------

    private static final double BAIL_DEPTH = 5.6;
    /**
     * Tilt of the bail's plane, in radians. At the bail's top, with d = 5.6, y = 19.9 +
     * 5.6·cos(-129°) ≈ 16.4 and z = 8 + 5.6·0.777 ≈ 12.4.
     */
    private static final double BAIL_HANG = Math.toRadians(-129.0);

    // Lid keyframes: {seated y, lifted y, raised y, z once over, tilt once over,
    // settled y, settled z, settled tilt}.
    private static final float[] POT_LID_PATH = {20.0f, 21.5f, 23.0f, 12.0f, 35.0f, 18.897f, 13.014f, 65.0f};
    /**
     * The same keyframe layout as POT_LID_PATH.
     */
    private static final float[] PAN_LID_PATH = {18.5f, 19.7f, 21.0f, 11.0f, 35.0f, 18.194f, 11.26f, 65.0f};
    /**
     * The three legs are open in [0, 0.30], [0.30, 0.65] and [0.65, 1]. Keep 0 < LID_UP_UNTIL <
     * LID_OVER_UNTIL < 1, or a leg divides by zero.
     */
    private static final float LID_UP_UNTIL = 0.30f;
    private static final float LID_OVER_UNTIL = 0.65f;

    /**
     * At open 0, lidPose returns this height, so the seat is the first keyframe.
     */
    public static final float POT_LID_SEAT = POT_LID_PATH[0];
    public static final float PAN_LID_SEAT = PAN_LID_PATH[0];

    // Inner floor heights of the pot and pan.
    public static final double POT_FLOOR = 14.0;
    public static final double PAN_FLOOR = 16.0;

    // Inner radii of the pot and pan.
    public static final double POT_INNER_R = 3.5;
    public static final double PAN_INNER_R = 2.5;
    /**
     * This must equal the top of the pan's outer copper wall in buildPan (18.05). The band covers
     * 18.05 to the rim top at 18.5, so any other value leaves a gap or an overlap.
     */
    private static final double PAN_SHADE_FROM = 18.05;

    /**
     * These are built during class initialisation. Every non-constant field they read (ALL6,
     * BAIL_HANG, the lid paths) must be declared above them, or it is still null or zero here.
     */
    public static final Mesh POT = buildPot();
    public static final Mesh POT_LID = buildPotLid();
    public static final Mesh PAN = buildPan();
    public static final Mesh PAN_LID = buildPanLid();
    /** The pan's upper wall band, plain and shaded. */
    public static final Mesh PAN_WALL_TOP = buildPanWallTop(Region.COPPER);
    public static final Mesh PAN_WALL_TOP_SHADED = buildPanWallTop(Region.COPPER_RIM);

    /**
     * Contents heights. They lie between each vessel's floor (14, 16) and its rim top (20, 18.5).
     */
    public static final double POT_FULL = 19.0;
    public static final double PAN_DISH = 17.9;

    private static Mesh buildPot() {
        Mesh m = new Mesh();
        var IRON = Region.CAST_IRON;
        final float cx = 8, cz = 8;

        // Outer bottom and the outer wall.
        DrinkStationMeshes.ringY(m, IRON, cx, cz, 13.0f, 0.0, 3.6, -1, SIDES);
        // Profile points are {y, radius}.
        DrinkStationMeshes.latheY(m, IRON, cx, cz, new double[][]{{13.0, 3.6}, {13.6, 4.0}, {19.0, 4.0}}, SIDES, false, true);
        // Underside of the rim lip.
        DrinkStationMeshes.ringY(m, IRON, cx, cz, 19.0f, 4.0, 4.5, -1, SIDES);
        // Rim edge, rim top, then the inner wall.
        DrinkStationMeshes.latheY(m, IRON, cx, cz,
                new double[][]{{19.0, 4.5}, {20.0, 4.5}}, SIDES, false, true);
        // The rim top spans from the inner wall radius (3.5) to the lip edge (4.5).
        DrinkStationMeshes.ringY(m, IRON, cx, cz, 20.0f, 3.5, 4.5, 1, SIDES);
        // Inner wall.
        DrinkStationMeshes.latheY(m, IRON, cx, cz, new double[][]{{POT_FLOOR, POT_INNER_R}, {20.0, POT_INNER_R}}, SIDES, true, true);
        // Inner floor.
        DrinkStationMeshes.ringY(m, IRON, cx, cz, POT_FLOOR, 0.0, POT_INNER_R, 1, SIDES);

        // The two bail lugs on either side of the rim.
        DrinkStationMeshes.box(m, IRON, 2.8, 19.0, 7.4,  3.5, 20.4, 8.6, ALL6);
        // The lugs touch the rim's outer edge: 8 - 4.5 = 3.5 and 8 + 4.5 = 12.5.
        DrinkStationMeshes.box(m, IRON, 12.5, 19.0, 7.4,  13.2, 20.4, 8.6, ALL6);
        // The bail: a half-circle from lug to lug, hanging back at BAIL_HANG.
        int bailSteps = 16;
        // bailSteps + 1 points include both ends. At a = 0 and π, d = 0, giving (3.15, 19.9, 8)
        // and (12.85, 19.9, 8), the middles of the two lugs.
        double[][] bail = new double[bailSteps + 1][];
        for (int i = 0; i <= bailSteps; i++) {
            double a = Math.PI * i / bailSteps;
            double d = BAIL_DEPTH * Math.sin(a);
            bail[i] = new double[]{
                    8.0 - 4.85 * Math.cos(a),
                    19.9 + d * Math.cos(BAIL_HANG),
                    8.0 - d * Math.sin(BAIL_HANG)};
        }
        DrinkStationMeshes.tubeAlong(m, IRON, bail, 0.35, 8);
        return m;
    }

    /** The pot lid's pose {x, y, z, tilt} for an open progress in [0, 1]. */
    public static float[] potLidPose(float open) {
        return lidPose(POT_LID_PATH, open);
    }

    public static float[] panLidPose(float open) {
        return lidPose(PAN_LID_PATH, open);
    }

    /**
     * open is clamped to [0, 1], and x always stays 8. Each leg starts exactly where the previous
     * one ends, so the pose is continuous. Each call returns a new array.
     */
    private static float[] lidPose(float[] p, float open) {
        // {x, y, z, tilt}: lift, then move over and tilt, then settle, each leg eased.
        float t = Math.max(0f, Math.min(1f, open));
        if (t <= LID_UP_UNTIL) {
            // For example, t = 0.15 gives u = ease(0.5) = 0.5, so the pot lid is at y = 20.75.
            float u = ease(t / LID_UP_UNTIL);
            return new float[]{8, p[0] + (p[1] - p[0]) * u, 8, 0};
        }
        if (t <= LID_OVER_UNTIL) {
            float u = ease((t - LID_UP_UNTIL) / (LID_OVER_UNTIL - LID_UP_UNTIL));
            return new float[]{8, p[1] + (p[2] - p[1]) * u, 8 + (p[3] - 8) * u, p[4] * u};
        }
        float u = ease((t - LID_OVER_UNTIL) / (1 - LID_OVER_UNTIL));
        return new float[]{8, p[2] + (p[5] - p[2]) * u, p[3] + (p[6] - p[3]) * u, p[4] + (p[7] - p[4]) * u};
    }

    /**
     * Smoothstep: 0 maps to 0 and 1 to 1, with zero slope at both ends, so the legs join without a
     * jump in speed.
     */
    private static float ease(float u) {
        return u * u * (3 - 2 * u);
    }

    // Cached contents surfaces, keyed by vessel and height in quarter pixels.
    private static final Map<Integer, Mesh> SURFACES = new HashMap<>();

    /**
     * y is rounded to quarter pixels; for example, 18.9 becomes 76 quarters, which is 19.0. The
     * 100000 offset keeps the pot and pan keys apart while quarters < 100000. The map is a plain
     * HashMap that is never cleared, so call this from one thread only.
     */
    public static Mesh surface(boolean pot, double y) {
        int quarters = (int) Math.round(y * 4);
        return SURFACES.computeIfAbsent((pot ? 100000 : 0) + quarters, k -> {
            Mesh m = new Mesh();
            // The 0.02 keeps the disc's edge just inside the inner wall.
            DrinkStationMeshes.ringY(m, Region.LIQUID, 8, 8, quarters / 4.0, 0.0,
                    (pot ? POT_INNER_R : PAN_INNER_R) - 0.02, 1, SIDES);
            return m;
        });
    }

    /**
     * The plate starts at y 20, the pot rim top and POT_LID_SEAT. Its radius of 4.3 stays within
     * the 4.5 lip.
     */
    private static Mesh buildPotLid() {
        Mesh m = new Mesh();
        var IRON = Region.CAST_IRON;
        final float cx = 8, cz = 8;

        // Underside, edge and top of the lid plate, then the knob.
        DrinkStationMeshes.ringY(m, IRON, cx, cz, 20.0f, 0.0, 4.3, -1, SIDES);
        DrinkStationMeshes.latheY(m, IRON, cx, cz, new double[][]{{20.0, 4.3}, {20.5, 4.3}}, SIDES, false, true);
        DrinkStationMeshes.ringY(m, IRON, cx, cz, 20.5f, 1.0, 4.3, 1, SIDES);
        DrinkStationMeshes.latheY(m, IRON, cx, cz, new double[][]{{20.5, 1.0}, {21.3, 0.8}, {21.6, 0.6}}, 16, false, true);
        DrinkStationMeshes.ringY(m, IRON, cx, cz, 21.6, 0.0, 0.6, 1, 16);
        return m;
    }

    private static Mesh buildPan() {
        Mesh m = new Mesh();
        var COPPER = Region.COPPER;
        var TIN = Region.TIN;
        var IRON = Region.CAST_IRON;
        final float cx = 8, cz = 8;

        // Copper bottom and outer wall, stopping where the wall-top band begins.
        DrinkStationMeshes.ringY(m, COPPER, cx, cz, 15.5f, 0.0, 2.8, -1, SIDES);
        // This stops at PAN_SHADE_FROM, where PAN_WALL_TOP takes over.
        DrinkStationMeshes.latheY(m, COPPER, cx, cz,
                new double[][]{{15.5, 2.8}, {15.9, 3.0}, {PAN_SHADE_FROM, 3.0}}, SIDES, false, true);
        // Tin rim top, inner wall and floor.
        DrinkStationMeshes.ringY(m, TIN, cx, cz, 18.5f, 2.5, 3.0, 1, SIDES);
        DrinkStationMeshes.latheY(m, TIN, cx, cz, new double[][]{{PAN_FLOOR, PAN_INNER_R}, {18.5, PAN_INNER_R}}, SIDES, true, true);
        DrinkStationMeshes.ringY(m, TIN, cx, cz, PAN_FLOOR, 0.0, PAN_INNER_R, 1, SIDES);

        // The iron handle and its bracket.
        DrinkStationMeshes.tubeAlong(m, IRON,
                new double[][]{{10.6, 17.7, 8.0}, {13.0, 18.1, 8.0}, {15.6, 18.5, 8.0}}, 0.38, 8);
        DrinkStationMeshes.box(m, IRON, 10.7, 16.8, 7.5,  11.5, 18.4, 8.5, ALL6);
        return m;
    }

    /**
     * The rolled edge starts at 18.5, the pan rim top and PAN_LID_SEAT.
     */
    private static Mesh buildPanLid() {
        Mesh m = new Mesh();
        var COPPER = Region.COPPER;

        // Rolled edge.
        DrinkStationMeshes.latheY(m, COPPER, 8, 8, new double[][]{
                {18.5, 3.0},
                {18.45, 3.25}, {18.5, 3.45}, {18.62, 3.58}, {18.78, 3.62}, {18.94, 3.56},
                {19.04, 3.42}, {19.06, 3.2}},
                SIDES, false, true);
        // Slope up to the top.
        DrinkStationMeshes.latheY(m, COPPER, 8, 8, new double[][]{
                {19.06, 3.2}, {19.12, 2.9}, {19.32, 2.5}, {19.48, 1.9}, {19.54, 1.6}},
                SIDES, false, true);
        // This closes the top between the slope's end (1.6) and the knob base (0.8).
        DrinkStationMeshes.ringY(m, COPPER, 8, 8, 19.54, 0.8, 1.6, 1, SIDES);
        // The knob.
        DrinkStationMeshes.latheY(m, COPPER, 8, 8, new double[][]{{19.54, 0.8}, {20.24, 0.65}, {20.44, 0.5}}, 16, false, true);
        DrinkStationMeshes.ringY(m, COPPER, 8, 8, 20.44, 0.0, 0.5, 1, 16);
        // Closed underside.
        DrinkStationMeshes.ringY(m, COPPER, 8, 8, 18.5f, 0.0, 3.0, -1, SIDES);
        return m;
    }

    /**
     * Both variants share one geometry and differ only in region, so either can be drawn in place
     * of the other.
     */
    private static Mesh buildPanWallTop(Region region) {
        Mesh m = new Mesh();
        DrinkStationMeshes.latheY(m, region, 8, 8, new double[][]{{PAN_SHADE_FROM, 3.0}, {18.5, 3.0}}, SIDES, false, true);
        return m;
    }
}
