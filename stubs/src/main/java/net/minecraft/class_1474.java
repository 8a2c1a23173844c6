// Stand-in for Minecraft 1.20.1 (intermediary class_1474, TropicalFishEntity): only its variant types and the common variants.
package net.minecraft;

import java.util.List;

public final class class_1474 {
    public static final List<class_7992> field_41573 = List.of(
            v(class_1475.field_6887, class_1767.field_7946, class_1767.field_7944),
            v(class_1475.field_6885, class_1767.field_7944, class_1767.field_7944),
            v(class_1475.field_6885, class_1767.field_7944, class_1767.field_7966),
            v(class_1475.field_6883, class_1767.field_7952, class_1767.field_7944),
            v(class_1475.field_6880, class_1767.field_7966, class_1767.field_7944),
            v(class_1475.field_6881, class_1767.field_7946, class_1767.field_7952),
            v(class_1475.field_6892, class_1767.field_7954, class_1767.field_7951),
            v(class_1475.field_6884, class_1767.field_7945, class_1767.field_7947),
            v(class_1475.field_6883, class_1767.field_7952, class_1767.field_7964),
            v(class_1475.field_6892, class_1767.field_7952, class_1767.field_7947),
            v(class_1475.field_6886, class_1767.field_7952, class_1767.field_7944),
            v(class_1475.field_6883, class_1767.field_7952, class_1767.field_7946),
            v(class_1475.field_6890, class_1767.field_7955, class_1767.field_7954),
            v(class_1475.field_6891, class_1767.field_7961, class_1767.field_7951),
            v(class_1475.field_6889, class_1767.field_7964, class_1767.field_7952),
            v(class_1475.field_6882, class_1767.field_7944, class_1767.field_7964),
            v(class_1475.field_6884, class_1767.field_7964, class_1767.field_7952),
            v(class_1475.field_6885, class_1767.field_7952, class_1767.field_7947),
            v(class_1475.field_6881, class_1767.field_7964, class_1767.field_7952),
            v(class_1475.field_6880, class_1767.field_7944, class_1767.field_7952),
            v(class_1475.field_6890, class_1767.field_7955, class_1767.field_7947),
            v(class_1475.field_6885, class_1767.field_7947, class_1767.field_7947));

    /**
     * Unlike Minecraft's tropical fish, an entity class, this stub cannot be created and only
     * holds variant data.
     */
    private class_1474() {}

    private static class_7992 v(class_1475 pattern, class_1767 base, class_1767 patternColor) {
        return new class_7992(pattern, base, patternColor);
    }

    /**
     * Minecraft's sizes also carry a numeric id, absent here.
     */
    public enum class_7991 { field_41574, field_41575 }

    /**
     * Each pattern here holds only its size; Minecraft's patterns also carry an id and a name.
     */
    public enum class_1475 {
        field_6881(class_7991.field_41574), field_6880(class_7991.field_41574), field_6882(class_7991.field_41574),
        field_6890(class_7991.field_41574), field_6891(class_7991.field_41574), field_6892(class_7991.field_41574),
        field_6885(class_7991.field_41575), field_6887(class_7991.field_41575), field_6886(class_7991.field_41575),
        field_6884(class_7991.field_41575), field_6889(class_7991.field_41575), field_6883(class_7991.field_41575);

        private final class_7991 size;

        class_1475(class_7991 size) { this.size = size; }

        public class_7991 method_47867() { return size; }
    }

    /** A variant: pattern, body colour, pattern colour. */
    public record class_7992(class_1475 comp_1177, class_1767 comp_1178, class_1767 comp_1179) {}
}
