// Stand-in for Roughly Enough Items (EntryIngredients): only what Colonial Delight uses; stacks are copied.
package me.shedaniel.rei.api.common.util;

import java.util.Arrays;
import java.util.Collection;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1935;

public final class EntryIngredients {
    private EntryIngredients() {}

    public static EntryIngredient of(class_1935 item) { return of(item, 1); }

    public static EntryIngredient of(class_1935 item, int count) { return of(new class_1799(item, count)); }

    public static EntryIngredient of(class_1799 stack) { return ofItemStacks(java.util.List.of(stack)); }

    public static EntryIngredient ofIngredient(class_1856 ingredient) { return ofItemStacks(Arrays.asList(ingredient.method_8105())); }

    public static EntryIngredient ofItemStacks(Collection<class_1799> stacks) {
        return new EntryIngredient(stacks.stream().map(s -> new EntryStack(s.method_7972())).toList());
    }
}
