// Stand-in for Minecraft 1.20.1 (intermediary class_265, VoxelShape): a list of boxes; only what Colonial Delight uses.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    public List<class_238> method_1090() { return boxes; }

    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        class_238 out = boxes.get(0);
        for (class_238 b : boxes) out = out.method_991(b);
        return out;
    }

    public void method_1104(class_259.class_260 consumer) {
        Set<List<Double>> edges = new LinkedHashSet<>();
        // Each box gives its own 12 edges, and only exactly repeated edges are dropped; the real
        // method walks the shape's merged voxel grid.
        for (class_238 b : boxes) {
            double[] xs = {b.field_1323, b.field_1320}, ys = {b.field_1322, b.field_1325}, zs = {b.field_1321, b.field_1324};
            for (double y : ys) for (double z : zs) edges.add(List.of(xs[0], y, z, xs[1], y, z));
            for (double x : xs) for (double z : zs) edges.add(List.of(x, ys[0], z, x, ys[1], z));
            for (double x : xs) for (double y : ys) edges.add(List.of(x, y, zs[0], x, y, zs[1]));
        }
        for (List<Double> e : edges) consumer.method_1079(e.get(0), e.get(1), e.get(2), e.get(3), e.get(4), e.get(5));
    }

    /**
     * Equal by box list here; the real VoxelShape keeps identity equality.
     */
    @Override public boolean equals(Object o) { return o instanceof class_265 s && s.boxes.equals(boxes); }
    @Override public int hashCode() { return boxes.hashCode(); }
    @Override public String toString() { return "VoxelShape" + boxes; }
}
