// Stand-in for Minecraft 1.20.1 (intermediary class_3441, ServerRecipeBook): a player's recipe book on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_3441 extends class_3439 {
    /** Unlocks the recipes; returns how many were new. */
    public int method_14903(Collection<? extends class_1860<?>> unlocked, class_3222 player) {
        List<class_2960> added = new ArrayList<>();
        for (class_1860<?> recipe : unlocked) {
            if (recipes.add(recipe.method_8114())) added.add(recipe.method_8114());
        }
        if (!added.isEmpty()) method_14899(class_2713.class_2714.field_12415, player, added);
        return added.size();
    }

    /** Sends the unlocked ids to the player's client; ServerRecipeBookMixin follows it with the stove book settings. */
    private void method_14899(class_2713.class_2714 action, class_3222 player, List<class_2960> ids) {
        player.field_13987.method_14364(new class_2713(action, List.copyOf(ids)));
    }
}
