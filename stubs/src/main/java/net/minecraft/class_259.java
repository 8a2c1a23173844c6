// Stand-in for Minecraft 1.20.1 (intermediary class_259, VoxelShapes): only what Colonial Delight uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    private class_259() {}

    public static class_265 method_1073() { return EMPTY; }
    public static class_265 method_1077() { return FULL; }

    public static class_265 method_1081(double x0, double y0, double z0, double x1, double y1, double z1) {
        if (x0 > x1 || y0 > y1 || z0 > z1) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        // Empty only for an exactly zero size here; the real method also treats sizes under 1.0E-7
        // as empty.
        return x0 == x1 || y0 == y1 || z0 == z1 ? EMPTY : new class_265(List.of(new class_238(x0, y0, z0, x1, y1, z1)));
    }

    public static class_265 method_1084(class_265 a, class_265 b) { return method_17786(a, b); }

    public static class_265 method_17786(class_265 first, class_265... others) {
        List<class_238> boxes = new ArrayList<>(first.method_1090());
        // Boxes are listed, not merged: only identical boxes are dropped.
        for (class_265 s : others) for (class_238 b : s.method_1090()) if (!boxes.contains(b)) boxes.add(b);
        return new class_265(boxes);
    }

    @FunctionalInterface
    public interface class_260 {
        void method_1079(double x0, double y0, double z0, double x1, double y1, double z1);
    }
}
