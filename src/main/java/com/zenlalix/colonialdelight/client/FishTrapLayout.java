package com.zenlalix.colonialdelight.client;

/** Where each fish sits in a fish trap: fish alternate between two lanes, and each lane's spots
 *  depend on how many fish it holds. */
public final class FishTrapLayout {
    /** The lanes' positions across the trap. */
    public static final float LANE_A = 5.5F, LANE_B = 10.5F;
    /** Heights of the two bands. */
    public static final float LOW = 3.65F, HIGH = 5.85F;

    private FishTrapLayout() {}

    /** Spots (x, y) in lane A, indexed by how many fish the lane holds. */
    private static final float[][][] LANE = {
        {},
        {{8.0F, LOW}},
        {{5.4F, LOW}, {10.6F, HIGH}},
        {{4.7F, LOW}, {8.0F, HIGH}, {11.3F, LOW}},
        {{4.9F, LOW}, {11.1F, HIGH}, {11.1F, LOW}, {4.9F, HIGH}},
    };
    public static final int MAX = 8;

    /** Where the index-th of {@code spots} fish sits, as {x, y, lane}. */
    public static float[] place(int index, int spots) {
        // Two fish get a spot in each lane.
        if (spots == 2) return index == 0
                ? new float[]{ 5.4F, LOW, LANE_A }
                : new float[]{ 10.6F, HIGH, LANE_B };
        // Even indices go to lane A and odd ones to lane B, so lane A takes the extra fish: 5 fish
        // give A three and B two, and index 4 is A's third spot.
        int lane = index % 2, rows = lane == 0 ? (spots + 1) / 2 : spots / 2;
        // LANE covers at most four fish per lane, so spots above MAX, or an index at or past
        // spots, throws.
        float[] spot = LANE[rows][index / 2];
        return lane == 0
                ? new float[]{ spot[0], spot[1], LANE_A }
                : new float[]{ 16.0F - spot[0], 9.5F - spot[1], LANE_B };         // lane B mirrors lane A
    }
}
