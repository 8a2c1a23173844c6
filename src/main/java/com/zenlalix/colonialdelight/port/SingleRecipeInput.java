package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1799;

/**
 * Recipe input holding one stack, for the single-ingredient machines.
 */
public record SingleRecipeInput(class_1799 item) implements RecipeInput {

    @Override
    public class_1799 method_5438(int slot) {
        // Only slot 0 exists. Any other index reads as empty rather than throwing.
        return slot == 0 ? this.item : class_1799.field_8037;
    }

    @Override
    public int size() {
        return 1;
    }
}
