// Stand-in for Minecraft 1.20.1 (intermediary class_2758, IntProperty): only what Colonial Delight uses.
package net.minecraft;

import java.util.stream.IntStream;

public final class class_2758 extends class_2769<Integer> {
    private class_2758(String name, int min, int max) {
        // When max is below min the range is empty, so the base class throws its no-values error
        // before this check.
        super(name, Integer.class, IntStream.rangeClosed(min, max).boxed().toList());
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override public String method_11901(Integer value) { return value.toString(); }
}
