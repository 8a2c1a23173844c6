// Stand-in for Minecraft 1.20.1 (intermediary class_332, DrawContext): records every draw call in {@code drawn}, renders nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class class_332 {
    /**
     * One draw call. kind: texture, fill, text, item, item_decorations, tooltip. text: the characters
     * drawn (text), the count overlay (item_decorations) or the tooltip lines joined by '\n'. subject:
     * the texture id, the text object, the stack, or the hovered style.
     */
    public record Draw(String kind, int x, int y, int width, int height, int color, String text, Object subject) {
    }

    public final List<Draw> drawn = new ArrayList<>();

    private void add(String kind, int x, int y, int width, int height, int color, String text, Object subject) {
        drawn.add(new Draw(kind, x, y, width, height, color, text, subject));
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        add("texture", x, y, width, height, -1, u + "," + v + " of " + texWidth + "x" + texHeight, texture);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        method_25290(texture, x, y, u, v, width, height, 256, 256);
    }

    public void method_25294(int x0, int y0, int x1, int y1, int color) {
        add("fill", Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0), color, null, null);
    }

    /**
     * The shadow flag is ignored and not recorded, whereas Minecraft draws a drop shadow when it
     * is true.
     */
    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return text(font, text.method_30937(), text, x, y, color);
    }

    public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        return text(font, text, text, x, y, color);
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        return text(font, class_2561.method_43470(text).method_30937(), text, x, y, color);
    }

    private int text(class_327 font, class_5481 chars, Object subject, int x, int y, int color) {
        StringBuilder out = new StringBuilder();
        chars.accept((index, style, codePoint) -> {
            out.appendCodePoint(codePoint);
            return true;
        });
        int width = font.method_27525(class_2561.method_43470(out.toString()));
        add("text", x, y, width, 9, color, out.toString(), subject);
        return x + width;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) add("item", x, y, 16, 16, -1, null, stack.method_7972());
    }

    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        // Only the count is recorded. Minecraft's version also draws the damage bar and the
        // cooldown overlay.
        if (!stack.method_7960() && stack.method_7947() != 1)
            add("item_decorations", x, y, 16, 16, -1, String.valueOf(stack.method_7947()), stack.method_7972());
    }

    public void method_51446(class_327 font, class_1799 stack, int x, int y) {
        // Only the stack's name is recorded. Minecraft shows the stack's whole tooltip, including
        // lines such as lore and enchantments.
        add("tooltip", x, y, 0, 0, -1, stack.method_7964().getString(), stack.method_7972());
    }

    public void method_51437(class_327 font, List<class_2561> lines, Optional<class_5632> data, int x, int y) {
        add("tooltip", x, y, 0, 0, -1, lines.stream().map(class_2561::getString).collect(Collectors.joining("\n")),
                data.orElse(null));
    }

    public void method_51438(class_327 font, class_2561 line, int x, int y) {
        add("tooltip", x, y, 0, 0, -1, line.getString(), line);
    }

    /** Shows the style's show_text hover text as a tooltip. */
    public void method_51441(class_327 font, class_2583 style, int x, int y) {
        // Only show_text hovers are recorded here. Minecraft also shows show_item hovers as the
        // item's tooltip and show_entity hovers when advanced tooltips are on.
        class_2568 hover = style == null ? null : style.method_10969();
        class_2561 shown = hover == null ? null : hover.method_10891(class_2568.class_5247.field_24342);
        if (shown != null) add("tooltip", x, y, 0, 0, -1, shown.getString(), style);
    }
}
