// Stand-in for Minecraft 1.20.1 (intermediary class_1662, RecipeMatcher): counts the items offered to a recipe finder.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1662 {
    private final Map<class_1792, Integer> counts = new LinkedHashMap<>();

    public void method_7400(class_1799 stack) {
        if (!stack.method_7960()) counts.merge(stack.method_7909(), stack.method_7947(), Integer::sum);
    }

    @Override public String toString() { return "RecipeMatcher" + counts; }
}
