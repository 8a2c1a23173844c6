// Stand-in for Minecraft 1.20.1 (intermediary class_299, ClientRecipeBook): the client's book flags and the tab a recipe
// is filed under (none for the host's own recipes, which fall in no vanilla tab).
package net.minecraft;

import java.util.List;

public class class_299 extends class_3439 {
    public static class_314 method_1400(class_1860<?> recipe) {
        return null;
    }

    /** The recipe manager's recipes filed under the tab, in load order. */
    public List<class_1860<?>> recipes(class_314 tab, class_1863 manager) {
        return manager.method_8126().stream().filter(r -> method_1400(r) == tab).toList();
    }
}
