/*
 * Lets recipe classes implement simpler methods (assemble, resultItem, group) and adapts them to
 * the base recipe interface's signatures by ignoring the registry-access argument. The id is not
 * stored on the recipe but looked up in PortRecipes, so method_8114 throws for any recipe that no
 * serializer has read.
 */
package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5455;

public interface Recipe<I extends RecipeInput> extends class_1860<I> {

    @Override
    boolean method_8115(I input, class_1937 level);

    class_1799 assemble(I input);

    class_1799 resultItem();

    default String group() {
        return "";
    }

    @Override
    default class_1799 method_8116(I input, class_5455 registryAccess) {
        return assemble(input);
    }

    @Override
    default class_1799 method_8110(class_5455 registryAccess) {
        return resultItem();
    }

    default boolean method_8113(int width, int height) {
        return true;
    }

    default String method_8112() {
        return group();
    }

    default boolean method_8118() {
        return true;
    }

    @Override
    default class_2960 method_8114() {
        return PortRecipes.idOf(this);
    }
}
