// Stand-in for Minecraft 1.20.1 (intermediary class_5225, TextHandler): every glyph is class_327.GLYPH pixels wide.
package net.minecraft;

public class class_5225 {
    class_5225() {
    }

    /** The style of the character covering pixel column x of the line, or null outside it. */
    public class_2583 method_30876(class_5481 text, int x) {
        class_2583[] found = new class_2583[1];
        int[] left = {0};
        text.accept((index, style, codePoint) -> {
            if (x >= left[0] && x < left[0] + class_327.GLYPH) {
                found[0] = style;
                return false;
            }
            left[0] += class_327.GLYPH;
            return true;
        });
        return found[0];
    }
}
