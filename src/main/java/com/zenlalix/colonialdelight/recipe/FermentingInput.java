package com.zenlalix.colonialdelight.recipe;

import com.zenlalix.colonialdelight.port.RecipeInput;

import net.minecraft.class_1799;

/**
 * Recipe input for fermenting: two stacks plus whether water is present. Slot 0 is the base,
 * slot 1 is the additive.
 */
public record FermentingInput(class_1799 base, class_1799 additive, boolean water) implements RecipeInput {

    @Override
    public class_1799 method_5438(int slot) {
        // Every slot other than 0 returns the additive, including negative or out-of-range
        // indexes. No exception is thrown.
        return slot == 0 ? this.base : this.additive;
    }

    @Override
    public int size() {
        return 2;
    }
}
