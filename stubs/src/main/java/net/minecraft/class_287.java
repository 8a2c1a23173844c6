// Stand-in for Minecraft 1.20.1 (intermediary class_287, BufferBuilder): no GPU; records every finished vertex.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    /** One finished vertex: position after the pose, ARGB colour, uv, packed overlay and light, normal. */
    public record Vertex(float x, float y, float z, int argb, float u, float v, int overlay, int light,
                         float nx, float ny, float nz) {}

    /** Every finished vertex, in the order drawn; quads are four in a row. */
    public final List<Vertex> vertices = new ArrayList<>();
    private boolean building;
    private float x, y, z, u, v, nx, ny, nz;
    private int argb = -1, overlay, light;

    @Override public class_4588 method_22912(double x, double y, double z) {
        if (building) throw new IllegalStateException("vertex not finished");
        building = true;
        this.x = (float) x; this.y = (float) y; this.z = (float) z;
        return this;
    }

    @Override public class_4588 method_1336(int red, int green, int blue, int alpha) {
        argb = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
        return this;
    }

    @Override public class_4588 method_22913(float u, float v) { this.u = u; this.v = v; return this; }

    @Override public class_4588 method_22917(int u, int v) { overlay = u & 0xFFFF | v << 16; return this; }

    @Override public class_4588 method_22921(int u, int v) { light = u & 0xFFFF | v << 16; return this; }

    @Override public class_4588 method_22914(float x, float y, float z) { nx = x; ny = y; nz = z; return this; }

    @Override public void method_1344() {
        if (!building) throw new IllegalStateException("no vertex started");
        vertices.add(new Vertex(x, y, z, argb, u, v, overlay, light, nx, ny, nz));
        building = false;
        argb = -1; u = v = nx = ny = nz = 0; overlay = light = 0;
    }
}
