// Stand-in for Roughly Enough Items (EntryIngredient): the alternative stacks shown in one slot.
package me.shedaniel.rei.api.common.entry;

import java.util.List;

public record EntryIngredient(List<EntryStack> stacks) {
    public EntryIngredient {
        stacks = List.copyOf(stacks);
    }
}
