package com.zenlalix.colonialdelight.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_2477;
import net.minecraft.class_2561;

/**
 * Tooltip lines read from a lang key.
 */
public final class Tooltips {

    /** The widest a line may get, in characters. */
    private static final int WIDTH = 40;

    private Tooltips() {}

    /**
     * Adds the key's translation as gray lines: one paragraph per {@code \n}, each wrapped at
     * word breaks. A key with no translation adds nothing, so items without a tooltip entry show
     * no raw key.
     */
    public static void addWrapped(String key, Consumer<class_2561> builder) {
        class_2477 language = class_2477.method_10517();
        if (!language.method_4678(key)) {
            return;
        }
        // The -1 keeps trailing empty paragraphs, so "a\n" gives "a" and an empty line.
        for (String paragraph : language.method_4679(key).split("\n", -1)) {
            for (String line : wrap(paragraph)) {
                builder.accept(class_2561.method_43470(line).method_27692(class_124.field_1080));
            }
        }
    }

    /**
     * Greedy wrap at spaces. A word wider than WIDTH keeps a line of its own rather than being
     * split, and an empty paragraph gives one empty line.
     */
    private static List<String> wrap(String paragraph) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : paragraph.split(" ")) {
            if (word.isEmpty()) continue;
            if (line.length() > 0 && line.length() + 1 + word.length() > WIDTH) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        lines.add(line.toString());
        return lines;
    }
}
