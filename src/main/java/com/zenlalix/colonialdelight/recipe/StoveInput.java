package com.zenlalix.colonialdelight.recipe;

import com.zenlalix.colonialdelight.port.RecipeInput;

import java.util.List;

import net.minecraft.class_1799;

/**
 * Recipe input for the stove: the filled ingredient stacks, one slot per stack, in slot order.
 */
public record StoveInput(List<class_1799> items) implements RecipeInput {

    @Override
    public class_1799 method_5438(int slot) {
        // The list is read as given, not copied. An index outside it reads as empty.
        return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : class_1799.field_8037;
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
