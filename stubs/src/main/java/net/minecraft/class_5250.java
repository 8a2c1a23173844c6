// Stand-in for Minecraft 1.20.1 (intermediary class_5250, MutableText): literal or translatable text with siblings and a style.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    /** Sets the given style's set fields over this text's style. */
    public class_5250 method_27696(class_2583 override) {
        style = override.method_27702(style);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.withFormatting(formatting);
        return this;
    }

    /** This text's characters, each with this text's style over its parents' (literal or translated, then siblings). */
    public class_5481 method_30937() {
        return visitor -> visit(visitor, class_2583.field_24360, new int[1]);
    }

    private boolean visit(class_5224 visitor, class_2583 parent, int[] index) {
        class_2583 own = style.method_27702(parent);
        String text = literal != null ? literal : translate();
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i)))
            if (!visitor.accept(index[0]++, own, text.codePointAt(i))) return false;
        for (class_2561 sibling : siblings)
            if (!((class_5250) sibling).visit(visitor, own, index)) return false;
        return true;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private String translate() {
        String pattern = class_2477.method_10517().method_4679(key);
        StringBuilder out = new StringBuilder();
        Matcher m = ARG.matcher(pattern);
        int next = 0, end = 0;
        while (m.find()) {
            out.append(pattern, end, m.start());
            end = m.end();
            if (m.group(2).equals("%")) {
                out.append('%');
            } else if (m.group(2).equals("s")) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (index < 0 || index >= args.length) return pattern;
                // A text argument goes in as its plain string, so its styles are lost when the
                // text is visited, unlike the game, which keeps argument text with its styles.
                out.append(args[index] instanceof class_2561 t ? t.getString() : String.valueOf(args[index]));
            } else {
                return pattern;
            }
        }
        return out.append(pattern.substring(end)).toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
