// Stand-in for Minecraft 1.20.1 (intermediary class_5606, ModelPartBuilder): boxes in pixels, each with its texture origin.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    /** One box: {u, v, x, y, z, sizeX, sizeY, sizeZ}. */
    final List<float[]> boxes = new ArrayList<>();
    private int u, v;

    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int u, int v) { this.u = u; this.v = v; return this; }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        boxes.add(new float[] {u, v, x, y, z, sizeX, sizeY, sizeZ});
        return this;
    }
}
