// Stand-in for Minecraft 1.20.1 (intermediary class_7764, SpriteContents): a sprite's id and picture (one frame).
package net.minecraft;

import java.util.stream.IntStream;

public class class_7764 {
    private final class_2960 id;
    public final class_1011 field_40539;

    public class_7764(class_2960 id, class_1011 image) { this.id = id; this.field_40539 = image; }

    public class_2960 method_45816() { return id; }

    public int method_45807() { return field_40539.method_4307(); }

    public int method_45815() { return field_40539.method_4323(); }

    /** Frame indices in use; stand-in sprites are not animated. */
    public IntStream method_45817() { return IntStream.of(0); }

    public boolean method_45810(int frame, int x, int y) {
        if (frame != 0) throw new IllegalArgumentException("No frame " + frame + " in " + id);
        return (field_40539.method_4315(x, y) >>> 24) == 0;
    }
}
