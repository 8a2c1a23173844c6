package com.zenlalix.colonialdelight.client;

/**
 * Spreads up to six items in a ring: an offset, a heading and a size for each.
 */
public final class IngredientLayout {
    private IngredientLayout() {}

    /** Distance from the centre, as a share of the radius, for one to six items. */
    private static final double[] RING = {0.0, 0.5, 0.5359, 0.5858, 0.6298, 0.6667};
    /** Each item's size, as a share of the radius, for one to six items. */
    private static final double[] CIRCLE = {1.0, 0.5, 0.4641, 0.4142, 0.3702, 0.3333};
    /** What a size from {@code CIRCLE} is divided by to give the item's scale. */
    private static final double BODY = 0.36;

    /**
     * Where item {@code i} of {@code n} sits: x and z offsets, plus its
     * heading in degrees and its size. {@code radius} is how far the items
     * spread; {@code maxSize} caps a single item's size.
     */
    public static double[] place(int i, int n, double radius, double maxSize) {
        // n below 1 counts as one; above six, as six.
        n = Math.max(1, Math.min(RING.length, n));
        // With one item and radius 4.5, the size is 4.5 / 0.36 / 16 = 0.78125, then capped by
        // maxSize.
        double size = Math.min(maxSize, CIRCLE[n - 1] * radius / BODY / 16);
        // Six items: five around the ring and the sixth in the middle.
        int ring = n == 6 ? 5 : n;
        double x = 0, z = 0;
        // With six items, i = 5 fails i < ring and stays at the centre.
        if (n > 1 && i < ring) {
            // Half a step past 90 degrees; two items land at 180 and 360 degrees.
            double angle = Math.toRadians(90 + 180.0 / ring + 360.0 * i / ring);
            x = RING[n - 1] * radius * Math.cos(angle);
            z = RING[n - 1] * radius * Math.sin(angle);
        }
        // Each item is turned 67 degrees more than the last, from 37; item 2 gets 171.
        return new double[]{x, z, 37 + 67.0 * i, size};
    }
}
