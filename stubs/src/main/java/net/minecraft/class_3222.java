// Stand-in for Minecraft 1.20.1 (intermediary class_3222, ServerPlayerEntity): only what Colonial Delight uses.
// Packets sent to it (and opened menus) land in field_13987's list; criteria triggered and recipes unlocked are kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    public final List<String> criteria = new ArrayList<>();
    public final Set<class_1860<?>> unlockedRecipes = new LinkedHashSet<>();
    private final class_3441 recipeBook = new class_3441();

    public class_3222(class_3218 world) { super(world); }

    /** Unlocks the recipes in the player's book, which sends the new ones to the client. */
    public int method_7254(Collection<? extends class_1860<?>> recipes) {
        unlockedRecipes.addAll(recipes);
        return recipeBook.method_14903(recipes, this);
    }

    @Override
    void onMenuOpened(int syncId, class_2561 title, class_2540 data) {
        field_13987.sent.add(new class_3244.OpenScreen(syncId, title, data));
    }
}
