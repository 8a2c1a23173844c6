package com.zenlalix.colonialdelight.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The bed of feed shown in a trough, made from the item's own pixels: the texture's
 * connected pixel islands are scattered as whole grains over a dark base.
 */
public final class TroughBed {
    public static final int FROM = 12;
    public static final float BELOW_TOP = 0.35f;
    public static final float TOP = 8.4f;
    /**
     * Bed pixels per item texel, and the stacking reach in loose.
     */
    public static final int TEXELS = 4;
    /**
     * For example, a 128-wide texture would give 512, which is capped to 256.
     */
    public static final int MAX_SIZE = 256;
    /** How far above the bed loose items rest. */
    public static final float ON_BED = 0.015f;
    // Scatter attempts for a 64x64 bed; scaled with the bed's area.
    private static final int TRIES = 60_000;

    private TroughBed() {
    }

    /** Whether the texture reads as loose grains: at least three pieces, none holding more
     *  than half the opaque pixels, which cover less than 40% of the image. */
    public static boolean grainy(int width, int height, int[] argb) {
        List<List<int[]>> pieces = pieces(width, height, argb);
        int solid = 0;
        int largest = 0;
        for (List<int[]> p : pieces) {
            solid += p.size();
            largest = Math.max(largest, p.size());
        }
        // For a 16x16 texture, solid * 5 < 512 allows at most 102 opaque pixels.
        return pieces.size() >= 3 && largest * 2 <= solid && solid * 5 < width * height * 2;
    }

    /** The bed height: BELOW_TOP under the highest item, capped at TOP. */
    public static float height(float[][] items) {
        // With no item above 3.5, the bed is at 3.15.
        float top = TroughLayout.FLOOR;
        for (float[] q : items) top = Math.max(top, q[1]);
        return Math.min(TOP, top - BELOW_TOP);
    }

    /** Every second item standing clear of the bed, moved down to rest on it; items within
     *  reach of one already placed are stacked just above it. */
    public static float[][] loose(float[][] items, float bed) {
        List<float[]> out = new ArrayList<>();
        float reach = TEXELS;
        int k = 0;
        for (float[] q : items) {
            // Items already at or under the bed are skipped and do not count toward the
            // alternation.
            if (q[1] < bed + 0.10f) continue;
            if (k++ % 2 != 0) continue;
            float y = bed + 0.125f + ON_BED;
            for (float[] o : out) {
                // Only horizontal (x, z) distance counts, compared squared.
                if ((o[0] - q[0]) * (o[0] - q[0]) + (o[2] - q[2]) * (o[2] - q[2]) < reach * reach) {
                    // Each nearby item placed earlier lifts this one 0.01 above it, so later items
                    // stack on earlier ones.
                    y = Math.max(y, o[1] + 0.01f);
                }
            }
            // The input arrays are left unchanged.
            float[] onBed = q.clone();
            onBed[1] = y;
            out.add(onBed);
        }
        return out.toArray(new float[0][]);
    }

    /**
     * The item's pieces, scattered as whole grains.
     *
     * @param argb the item texture, row-major
     * @return the bed texture, square, row-major full-alpha ARGB
     */
    public static int[] texture(int width, int height, int[] argb, long seed) {
        List<List<int[]>> grains = pieces(width, height, argb);
        // The base fill is the darkest opaque pixel, dimmed.
        int floor = 0xff000000;
        float darkest = 2.0f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                if (c >>> 24 != 0 && brightness(c) < darkest) {
                    darkest = brightness(c);
                    floor = c;
                }
            }
        }
        int size = Math.min(MAX_SIZE, TEXELS * Math.max(width, height));
        // Each channel is scaled by 0.7; for example, 100 becomes 70.
        int base = 0xff000000
                | Math.round(((floor >> 16) & 0xff) * 0.7f) << 16
                | Math.round(((floor >> 8) & 0xff) * 0.7f) << 8
                | Math.round((floor & 0xff) * 0.7f);
        int[] bed = new int[size * size];
        Arrays.fill(bed, base);
        if (grains.isEmpty()) return bed;

        // Bed pixels already holding a grain.
        boolean[] covered = new boolean[size * size];
        Random r = new Random(seed);
        // Computed in long, because 60000 · 65536 overflows int.
        int tries = (int) (TRIES * (long) size * size / 4096L);
        for (int t = 0; t < tries; t++) {
            List<int[]> grain = grains.get(r.nextInt(grains.size()));
            int ox = r.nextInt(size);
            int oy = r.nextInt(size);
            // Half the grains are mirrored.
            boolean flip = r.nextBoolean();
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            for (int[] g : grain) {
                minX = Math.min(minX, g[0]);
                minY = Math.min(minY, g[1]);
            }
            // If any pixel lands on a grain already laid, the whole throw is dropped.
            int[] at = new int[grain.size()];
            boolean free = true;
            for (int i = 0; i < grain.size() && free; i++) {
                int[] g = grain.get(i);
                // The mirror is taken about the grain's left edge. floorMod wraps negative and
                // overflowing coordinates, so grains cross the edges and the bed tiles.
                int gx = flip ? -(g[0] - minX) : g[0] - minX;
                at[i] = Math.floorMod(oy + g[1] - minY, size) * size + Math.floorMod(ox + gx, size);
                free = !covered[at[i]];
            }
            if (!free) continue;
            int body = bodyColour(grain);
            float bodyB = brightness(body);
            for (int j = 0; j < grain.size(); j++) {
                int c = grain.get(j)[2];
                // Saturated details much brighter than the grain's body are mostly painted over
                // with the body colour.
                if (saturation(c) > 0.6f && brightness(c) > bodyB + 0.20f && r.nextFloat() < 0.7f) {
                    c = body;
                }
                covered[at[j]] = true;
                // Alpha is forced full, so partly transparent pixels land opaque.
                bed[at[j]] = 0xff000000 | c;
            }
        }
        return bed;
    }

    /** Every connected blob of opaque pixels, each pixel as {x, y, argb}. */
    private static List<List<int[]>> pieces(int width, int height, int[] argb) {
        boolean[] seen = new boolean[width * height];
        List<List<int[]>> pieces = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any non-zero alpha counts as opaque.
                if (argb[y * width + x] >>> 24 == 0 || seen[y * width + x]) continue;
                List<int[]> piece = new ArrayList<>();
                ArrayDeque<int[]> queue = new ArrayDeque<>();
                queue.add(new int[]{x, y});
                // A pixel is marked when queued, so it is never queued twice.
                seen[y * width + x] = true;
                while (!queue.isEmpty()) {
                    int[] p = queue.poll();
                    piece.add(new int[]{p[0], p[1], argb[p[1] * width + p[0]]});
                    // Diagonal neighbours count as connected.
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int nx = p[0] + dx;
                            int ny = p[1] + dy;
                            if (nx < 0 || ny < 0 || nx >= width || ny >= height) continue;
                            if (seen[ny * width + nx] || argb[ny * width + nx] >>> 24 == 0) continue;
                            seen[ny * width + nx] = true;
                            queue.add(new int[]{nx, ny});
                        }
                    }
                }
                pieces.add(piece);
            }
        }
        return pieces;
    }

    /** The colour a grain is mostly made of; ties go to the darker colour. */
    private static int bodyColour(List<int[]> grain) {
        // Insertion order makes equal-count, equal-brightness ties go to the colour seen first.
        Map<Integer, Integer> n = new LinkedHashMap<>();
        for (int[] g : grain) n.merge(g[2], 1, Integer::sum);
        int best = grain.get(0)[2];
        int bestN = 0;
        for (Map.Entry<Integer, Integer> e : n.entrySet()) {
            if (e.getValue() > bestN || (e.getValue() == bestN && brightness(e.getKey()) < brightness(best))) {
                best = e.getKey();
                bestN = e.getValue();
            }
        }
        return best;
    }

    private static float brightness(int c) {
        // The largest channel; for example, (200, 50, 10) gives 0.784.
        return Math.max(c >> 16 & 0xff, Math.max(c >> 8 & 0xff, c & 0xff)) / 255f;
    }

    private static float saturation(int c) {
        int max = Math.max(c >> 16 & 0xff, Math.max(c >> 8 & 0xff, c & 0xff));
        int min = Math.min(c >> 16 & 0xff, Math.min(c >> 8 & 0xff, c & 0xff));
        // For example, (200, 50, 10) gives 190 / 200 = 0.95. Black returns 0 rather than dividing
        // by zero.
        return max == 0 ? 0 : (float) (max - min) / max;
    }
}
