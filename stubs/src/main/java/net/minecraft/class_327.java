// Stand-in for Minecraft 1.20.1 (intermediary class_327, TextRenderer): a fixed-width font, GLYPH pixels per character.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    static final int GLYPH = 6;
    private final class_5225 handler = new class_5225();

    public int method_27525(class_5348 text) {
        // Every code point counts as 6 pixels here, whatever its style. Minecraft instead adds up
        // each glyph's own advance, so its widths vary from character to character.
        return text.getString().codePointCount(0, text.getString().length()) * GLYPH;
    }

    public class_5225 method_27527() {
        return handler;
    }

    /** Word-wraps the text to maxWidth pixels, keeping each character's style; breaks at newlines too. */
    public List<class_5481> method_1728(class_5348 text, int maxWidth) {
        List<class_2583> styles = new ArrayList<>();
        List<Integer> chars = new ArrayList<>();
        if (text instanceof class_2561 styled) {
            styled.method_30937().accept((index, style, codePoint) -> {
                styles.add(style);
                chars.add(codePoint);
                return true;
            });
        } else {
            text.getString().codePoints().forEach(c -> {
                styles.add(class_2583.field_24360);
                chars.add(c);
            });
        }
        // Lines are wrapped by counting characters against maxWidth / 6 and breaking at the last
        // space, or mid-word if there is none. Minecraft's wrapping measures real glyph widths
        // instead.
        int perLine = Math.max(1, maxWidth / GLYPH);
        List<class_5481> lines = new ArrayList<>();
        int start = 0;
        while (true) {
            int newline = chars.subList(start, chars.size()).indexOf((int) '\n');
            int end = newline < 0 ? chars.size() : start + newline;
            int next = end + 1;
            if (end - start > perLine) {
                int space = chars.subList(start, start + perLine + 1).lastIndexOf((int) ' ');
                end = space > 0 ? start + space : start + perLine;
                next = space > 0 ? end + 1 : end;
            }
            lines.add(line(styles.subList(start, end), chars.subList(start, end)));
            if (next > chars.size()) return lines;
            start = next;
        }
    }

    private static class_5481 line(List<class_2583> styles, List<Integer> chars) {
        List<class_2583> s = List.copyOf(styles);
        List<Integer> c = List.copyOf(chars);
        return visitor -> {
            for (int i = 0; i < c.size(); i++)
                if (!visitor.accept(i, s.get(i), c.get(i))) return false;
            return true;
        };
    }
}
