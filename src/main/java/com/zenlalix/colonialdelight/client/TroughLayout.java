package com.zenlalix.colonialdelight.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Where the kibble 3D blocks sit in the trough.
 *
 * Blocks are stacked in layers of {@value #PER_LAYER}; only the top
 * {@value #SHOWN_LAYERS} layers are returned for drawing.
 */
public final class TroughLayout {
    /** Floor height, in pixels. */
    public static final float FLOOR = 3.5f;

    /** Usable X range inside the walls, in pixels. */
    public static final float X0 = 1.5f, X1 = 14.5f;

    /** Usable Z range inside the walls, in pixels. */
    public static final float Z0 = 2.5f, Z1 = 13.5f;

    /** Scale every kibble block is rendered at. */
    public static final float SCALE = 0.25f;

    /** Blocks per horizontal layer, and layers in the full stack. */
    public static final int PER_LAYER = 18;
    public static final int LAYERS = 8;

    /** Only the top few layers are drawn. */
    public static final int SHOWN_LAYERS = 3;

    /** Best-gap sampling attempts per block. */
    public static final int CANDIDATES = 24;

    /** Layer height in pixels, scaled for the quarter-size cubes. */
    public static final float STEP = 0.7f;

    /** Height of the rim's lower edge; layers reaching it use the
     *  narrower rim Z range. */
    public static final float RIM_BOTTOM = 8.5f;

    /** Z range used for layers that reach the rim. */
    public static final float RIM_Z0 = 3f, RIM_Z1 = 13f;

    /** Cube corners never come closer than this to a side wall. */
    public static final float WALL_GAP = 0.05f;

    private TroughLayout() {
    }

    /** Shape of a fully solid 16x16 grid, used by callers that don't
     *  know the stack's real shape. */
    public static final float[] SQUARE = shapeOf(16, 16, (x, y) -> true);

    /** Reports whether cell (x, y) of a shape grid holds material. */
    public interface Solid {
        boolean at(int x, int y);
    }

    /**
     * Shape of a stack from its grid: grid width/height followed by
     * one (cx, cy) pair per occupied cell, both in -0.5..0.5 units
     * centered on the cell's midpoint. An empty grid falls back to the
     * full square.
     */
    public static float[] shapeOf(int w, int h, Solid solid) {
        List<Float> out = new ArrayList<>();
        out.add((float) w);
        out.add((float) h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (solid.at(x, y)) {
                    // Grid y grows downward, so depth is inverted.
                    out.add((x + 0.5f) / w - 0.5f);
                    out.add(0.5f - (y + 0.5f) / h);
                }
            }
        }
        // A grid with no solid cells leaves only the two size entries, so it falls back to the
        // full square.
        if (out.size() <= 2) return shapeOf(w, h, (x, y) -> true);
        float[] shape = new float[out.size()];
        for (int i = 0; i < shape.length; i++) shape[i] = out.get(i);
        return shape;
    }

    /**
     * Bounding box (minX,maxX,minZ,maxZ) of the rotated shape at the
     * given yaw, padded per cell so rotated cubes can't poke past it.
     */
    public static float[] reach(float[] shape, float yaw) {
        // The footprint spans 4 pixels, which is a 16-pixel block at SCALE 0.25.
        float size = 4f;
        // Padding per cell, scaled by the half-diagonal of a rotated square.
        float pad = size / Math.max(shape[0], shape[1]) * 0.7072f;
        double r = Math.toRadians(yaw);
        float c = (float) Math.cos(r), s = (float) Math.sin(r);
        // The box starts at zero, so it always contains the block's center.
        float minX = 0, maxX = 0, minZ = 0, maxZ = 0;
        for (int i = 2; i + 1 < shape.length; i += 2) {
            float xi = shape[i], zi = shape[i + 1];
            float dx = size * (-xi * c + zi * s);
            float dz = size * (xi * s + zi * c);
            minX = Math.min(minX, dx - pad);
            maxX = Math.max(maxX, dx + pad);
            minZ = Math.min(minZ, dz - pad);
            maxZ = Math.max(maxZ, dz + pad);
        }
        return new float[]{minX, maxX, minZ, maxZ};
    }

    /**
     * Cache so every caller derives the same layout for a given stack.
     */
    private static final Map<Long, float[][]> CACHE = new LinkedHashMap<>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, float[][]> e) {
            // The map is access-ordered (third constructor argument true), so this evicts the
            // least recently used layout once more than 256 are held.
            return size() > 256;
        }
    };

    /** Squared horizontal distance between a placed block and (x, z). */
    private static float d2(float[] p, float x, float z) {
        return (p[0] - x) * (p[0] - x) + (p[2] - z) * (p[2] - z);
    }

    /**
     * Computes (cached) kibble block positions. Count is rescaled so
     * 64 units fill the full PER_LAYER x LAYERS stack.
     *
     * @param seed  per-stack identity.
     * @param count how many kibble units the stack holds.
     * @param shape footprint from {@link #shapeOf}.
     * @return per block: {x, y, z, yawDegrees}.
     */
    public static synchronized float[][] layout(long seed, int count, float[] shape) {
        // The key mixes seed, count and the shape's contents rather than the array's identity, so
        // equal shapes built separately still hit the same entry.
        long key = (seed * 131L + count) * 31L + Arrays.hashCode(shape);
        float[][] cached = CACHE.get(key);
        if (cached == null) {
            cached = compute(seed, count, shape);
            CACHE.put(key, cached);
        }
        return cached;
    }

    private static float[][] compute(long seed, int count, float[] shape) {
        // An empty or negative stack yields an empty array, which is cached like any other result.
        if (count <= 0) return new float[0][];

        // The count is scaled by 144/64 = 2.25 and clamped to 1..144. For example, 64 becomes 144
        // blocks, 32 becomes 72, 1 rounds 2.25 to 2, and anything above 64 stays at 144.
        int total = Math.max(1, Math.min(PER_LAYER * LAYERS,
                Math.round(count * (PER_LAYER * LAYERS) / 64f)));
        // This is the index of the highest layer. For example, 144 blocks give 7 and 20 blocks
        // give 1.
        int top = (total - 1) / PER_LAYER;
        // With top 7, layers 5, 6 and 7 are returned. With top 1, layers 0 and 1 are returned.
        int firstShown = Math.max(0, top - SHOWN_LAYERS + 1);

        List<float[]> out = new ArrayList<>();
        List<float[]> below = new ArrayList<>();

        for (int layer = 0; layer <= top; layer++) {
            // Only the top layer can be partial. For example, 20 blocks leave 20 - 18 = 2 on layer
            // 1.
            int n = (layer < top) ? PER_LAYER : total - layer * PER_LAYER;
            // Each layer gets its own seed and is scored only against itself and the layer below.
            // Raising the count therefore leaves full lower layers unchanged and only appends
            // draws to the top layer.
            Random rng = new Random(seed * 31L + layer * 7919L);
            List<float[]> here = new ArrayList<>();
            // Layer 0 sits just above the floor; each further layer is STEP higher.
            float y = 3.645f + layer * STEP;
            // Layers reaching the rim use the narrower rim Z range.
            boolean atRim = (y + SCALE / 2f + 0.2f) > RIM_BOTTOM;
            float z0Use = atRim ? RIM_Z0 : Z0;
            float z1Use = atRim ? RIM_Z1 : Z1;
            for (int i = 0; i < n; i++) {
                float[] best = null;
                // Every score is at least 0, so the first candidate is always accepted and best is
                // never null below.
                float bestScore = -1;
                for (int c = 0; c < CANDIDATES; c++) {
                    float yaw = rng.nextFloat() * 360f;
                    float[] r = reach(shape, yaw);
                    // Legal center range in this rotation (axis-aligned
                    // rect, inset a hair from the side walls). Starved?
                    // Center.
                    float lx = X0 - r[0] + WALL_GAP, hx = X1 - r[1] - WALL_GAP;
                    float lz = z0Use - r[2] + WALL_GAP, hz = z1Use - r[3] - WALL_GAP;
                    // If the rotated footprint is wider than the legal range, the block is
                    // centered instead.
                    float bx = lx <= hx ? lx + rng.nextFloat() * (hx - lx) : (X0 + X1) / 2f;
                    float bz = lz <= hz ? lz + rng.nextFloat() * (hz - lz) : (z0Use + z1Use) / 2f;

                    // A layer's first block with nothing below scores MAX_VALUE for every
                    // candidate, so it keeps the first one.
                    float score = Float.MAX_VALUE;
                    for (float[] p : here) score = Math.min(score, d2(p, bx, bz));
                    // Distances to the layer beneath are inflated, so those blocks push away less
                    // than blocks on the same layer.
                    for (float[] p : below) score = Math.min(score, d2(p, bx, bz) * 2.5f);
                    // Strict comparison keeps the earlier candidate on ties. The winner is the
                    // candidate farthest from its nearest neighbor.
                    if (score > bestScore) {
                        bestScore = score;
                        best = new float[]{bx, 0, bz, yaw};   // y filled after
                    }
                }
                // Each block sits 0.01 above the previous one, so no two blocks in a layer share
                // the same height.
                best[1] = y + i * 0.01f;                 // tiny per-block stagger
                here.add(best);
            }
            // Hidden layers are still built because each layer's scoring depends on the one
            // beneath it.
            if (layer >= firstShown) out.addAll(here);
            below = here;
        }
        return out.toArray(new float[0][]);
    }
}
