/*
 * Pairs a recipe with its id; of takes the id from the recipe's method_8114 at the moment it wraps
 * the recipe.
 */
package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1860;
import net.minecraft.class_2960;

public record RecipeHolder<T extends class_1860<?>>(class_2960 id, T value) {

    public static <T extends class_1860<?>> RecipeHolder<T> of(T recipe) {
        return new RecipeHolder<>(recipe.method_8114(), recipe);
    }
}
