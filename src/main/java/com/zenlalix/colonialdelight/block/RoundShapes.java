package com.zenlalix.colonialdelight.block;

import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_259;
import net.minecraft.class_265;

/**
 * Helpers that approximate round shapes with boxes.
 */
public final class RoundShapes {
    private RoundShapes() {
    }

    /** Half-extents, as fractions of the radius, of the crossed boxes that make up a round log. */
    private static final double[] STEPS = {0.26, 0.52, 0.72};

    /** A square box around (cx, cz), between the inscribed and circumscribed squares of a circle of radius r. */
    public static class_265 collisionSquare(double cx, double cz, double r, double y0, double y1) {
        // With r=8 this gives s≈6.63, which lies between r/√2≈5.66 and r. s is the half-side, so
        // the box spans 2s.
        double s = 2.0 * r / (1.0 + Math.sqrt(2.0));
        return class_2248.method_9541(cx - s, y0, cz - s, cx + s, y1, cz + s);
    }

    /** A round log of radius {@code r} centered at pixel (cy, cz), running along X through pixels x0..x1. */
    public static class_265 lyingX(double x0, double x1, double cy, double cz, double r) {
        class_265 shape = class_259.method_1073();
        for (double f : STEPS) {
            double h = r * f;
            // Since h²+w²=r², the corners of both crossed boxes lie on the circle. Example: r=4,
            // f=0.52 gives h≈2.08, w≈3.42.
            double w = Math.sqrt(r * r - h * h);
            shape = class_259.method_17786(shape, class_2248.method_9541(x0, cy - w, cz - h, x1, cy + w, cz + h),
                    class_2248.method_9541(x0, cy - h, cz - w, x1, cy + h, cz + w));
        }
        return shape;
    }

    /** Rotate a shape about the block's vertical center axis in quarter turns. */
    public static class_265 turned(class_265 shape, int yawDegrees) {
        // Integer division truncates, so 135 counts as one turn. floorMod maps -90 to 3.
        int q = Math.floorMod(yawDegrees / 90, 4);
        if (q == 0) {
            return shape;
        }
        class_265 out = class_259.method_1073();
        for (class_238 b : shape.method_1090()) {
            // Boxes are in block units, so subtracting 0.5 puts the vertical axis at the origin.
            // For one turn, (x, z) maps to (z, -x).
            double x0 = b.field_1323 - 0.5, x1 = b.field_1320 - 0.5, z0 = b.field_1321 - 0.5, z1 = b.field_1324 - 0.5;
            double nx0, nx1, nz0, nz1;
            if (q == 1) { // 90 degrees
                nx0 = z0;
                nx1 = z1;
                nz0 = -x1;
                nz1 = -x0;
            } else if (q == 2) { // 180
                nx0 = -x1;
                nx1 = -x0;
                nz0 = -z1;
                nz1 = -z0;
            } else { // 270
                nx0 = -z1;
                nx1 = -z0;
                nz0 = x0;
                nz1 = x1;
            }
            out = class_259.method_1084(out, class_259.method_1081(nx0 + 0.5, b.field_1322, nz0 + 0.5, nx1 + 0.5, b.field_1325, nz1 + 0.5));
        }
        return out;
    }
}
