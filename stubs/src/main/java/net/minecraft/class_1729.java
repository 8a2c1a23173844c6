// Stand-in for Minecraft 1.20.1 (intermediary class_1729, AbstractRecipeScreenHandler): only what Colonial Delight uses.
package net.minecraft;

import java.util.List;

public abstract class class_1729<C extends class_1263> extends class_1703 {
    protected class_1729(class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    public abstract void method_7654(class_1662 finder);
    public abstract void method_7657();
    public abstract boolean method_7652(class_1860<? super C> recipe);
    public abstract int method_7655();
    public abstract int method_7653();
    public abstract int method_7656();
    public abstract int method_7658();
    public abstract class_5421 method_30264();
    public abstract boolean method_32339(int slot);

    /**
     * Recipe-book fill: the grid's items go back to the player, then one set of the recipe's ingredients
     * (as many sets as fit with {@code craftAll}) moves from the player's inventory into the grid slots, in
     * ingredient order. Only whole sets move; when not even one set fits, the player is sent the recipe as a ghost
     * (class_2695), as the game's server does.
     */
    public void method_17697(boolean craftAll, class_1860<?> recipe, class_3222 player) {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < method_7658(); i++) {
            class_1735 slot = field_7761.get(i);
            if (!method_32339(i) || !slot.method_7681()) continue;
            class_1799 back = slot.method_7677().method_7972();
            if (!inventory.method_7394(back)) {
                slot.method_7673(back);
                return;
            }
            slot.method_7673(class_1799.field_8037);
        }
        List<class_1856> ingredients = recipe.method_8117();
        for (int set = 0; set < (craftAll ? 64 : 1); set++) {
            int[] from = new int[ingredients.size()];
            int[] left = new int[inventory.field_7547.size()];
            for (int j = 0; j < left.length; j++) left[j] = inventory.field_7547.get(j).method_7947();
            for (int k = 0; k < from.length; k++) {
                from[k] = -1;
                if (ingredients.get(k) == class_1856.field_9017) continue;
                if (k >= method_7658() || !method_32339(k)) { failed(set, recipe, player); return; }
                class_1799 there = field_7761.get(k).method_7677();
                for (int j = 0; j < left.length && from[k] < 0; j++) {
                    class_1799 candidate = inventory.field_7547.get(j);
                    if (left[j] > 0 && ingredients.get(k).method_8093(candidate)
                            && (there.method_7960() || class_1799.method_31577(there, candidate) && there.method_7947() < there.method_7914())) from[k] = j;
                }
                if (from[k] < 0) { failed(set, recipe, player); return; }
                left[from[k]]--;
            }
            for (int k = 0; k < from.length; k++) {
                if (from[k] < 0) continue;
                class_1735 slot = field_7761.get(k);
                class_1799 taken = inventory.field_7547.get(from[k]).method_7971(1);
                if (slot.method_7681()) slot.method_7677().method_7933(1);
                else slot.method_7673(taken);
                slot.method_7668();
            }
        }
    }

    private void failed(int set, class_1860<?> recipe, class_3222 player) {
        if (set == 0) player.field_13987.method_14364(new class_2695(field_7763, recipe));
    }
}
