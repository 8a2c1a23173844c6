/*
 * method_5439 and method_5442 derive from size and method_5438, so an input is empty only when
 * every slot below size() holds an empty stack, and a size of 0 also counts as empty.
 */
package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * A read-only {@code class_1263} for recipe matching: implementers supply
 * {@link #size()} and {@code method_5438}; every write throws.
 */
public interface RecipeInput extends class_1263 {

    @Override
    class_1799 method_5438(int slot);

    int size();

    default int method_5439() {
        return size();
    }

    default boolean method_5442() {
        for (int i = 0; i < size(); i++) {
            if (!method_5438(i).method_7960()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removing and setting all throw, so a recipe that tries to change its input fails at once
     * rather than altering it.
     */
    default class_1799 method_5434(int slot, int amount) {
        throw new UnsupportedOperationException("a recipe input is read-only");
    }

    default class_1799 method_5441(int slot) {
        throw new UnsupportedOperationException("a recipe input is read-only");
    }

    default void method_5447(int slot, class_1799 stack) {
        throw new UnsupportedOperationException("a recipe input is read-only");
    }

    /**
     * The no-argument hooks do nothing and method_5443 accepts every player, because the input
     * keeps no state of its own to sync or clear.
     */
    default void method_5431() {
    }

    @Override
    default boolean method_5443(class_1657 player) {
        return true;
    }

    default void method_5448() {
    }
}
