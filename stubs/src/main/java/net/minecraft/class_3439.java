// Stand-in for Minecraft 1.20.1 (intermediary class_3439, RecipeBook): known recipes and each book kind's open / filtering flags.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Recipe ids keep insertion order, and each book kind's open and filtering flags read false until
 * set.
 */
public class class_3439 {
    final Set<class_2960> recipes = new LinkedHashSet<>();
    private final Map<class_5421, Boolean> open = new HashMap<>();
    private final Map<class_5421, Boolean> filtering = new HashMap<>();

    public boolean method_14887(class_5421 type) { return open.getOrDefault(type, false); }

    public void method_14884(class_5421 type, boolean value) { open.put(type, value); }

    public boolean method_30176(class_5421 type) { return filtering.getOrDefault(type, false); }

    public void method_30177(class_5421 type, boolean value) { filtering.put(type, value); }
}
