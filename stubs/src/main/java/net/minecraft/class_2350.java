// Stand-in for Minecraft 1.20.1 (intermediary class_2350, Direction): only what Colonial Delight uses.
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;

public enum class_2350 implements class_3542 {
    field_11033("down", 0, -1, 0, -1), field_11036("up", 0, 1, 0, -1),
    field_11043("north", 0, 0, -1, 2), field_11035("south", 0, 0, 1, 0),
    field_11039("west", -1, 0, 0, 1), field_11034("east", 1, 0, 0, 3);

    private final String name;
    private final int dx, dy, dz, horizontal;

    class_2350(String name, int dx, int dy, int dz, int horizontal) {
        this.name = name; this.dx = dx; this.dy = dy; this.dz = dz; this.horizontal = horizontal;
    }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }
    public int method_10161() { return horizontal; }
    public float method_10144() { return (horizontal & 3) * 90; }
    public String method_15434() { return name; }

    public class_2351 method_10166() {
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }
    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

    public static class_2350 method_10139(int horizontal) {
        // Negative values wrap by floorMod, so -1 gives east; vanilla takes abs(value % 4), giving
        // west.
        for (class_2350 d : values()) if (d.horizontal == Math.floorMod(horizontal, 4)) return d;
        throw new IllegalStateException();
    }
    public class_2350 method_10170() {
        if (horizontal < 0) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return method_10139(horizontal + 1);
    }
    public class_2350 method_10160() {
        if (horizontal < 0) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return method_10139(horizontal - 1);
    }

    public static class_2350 method_10147(float x, float y, float z) {
        class_2350 best = field_11043;
        float max = Float.MIN_VALUE;
        for (class_2350 d : values()) {
            float dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }

    public enum class_2351 implements class_3542, Predicate<class_2350> {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String name;

        class_2351(String name) { this.name = name; }

        public String method_15434() { return name; }
        public boolean method_10179() { return this != field_11052; }
        @Override public boolean test(class_2350 d) { return d != null && d.method_10166() == this; }
    }

    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        field_11062(field_11043, field_11034, field_11035, field_11039);

        private final class_2350[] dirs;

        class_2353(class_2350... dirs) { this.dirs = dirs; }

        @Override public boolean test(class_2350 d) { return d != null && Arrays.asList(dirs).contains(d); }
        @Override public Iterator<class_2350> iterator() { return Arrays.asList(dirs).iterator(); }
    }
}
