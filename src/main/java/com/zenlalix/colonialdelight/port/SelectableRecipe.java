package com.zenlalix.colonialdelight.port;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;

/**
 * A recipe option shown for selection, with the stack to display and the
 * recipe it stands for, if any.
 */
public record SelectableRecipe<T extends class_1860<?>>(
        class_1799 optionDisplay,
        Optional<RecipeHolder<T>> recipe
) {

    public record SingleInputSet<T extends class_1860<?>>(
            List<SingleInputEntry<T>> entries
    ) {

        public static <T extends class_1860<?>> SingleInputSet<T> empty() {
            // An empty set accepts no input.
            return new SingleInputSet<>(List.of());
        }

        /** The entries whose input accepts the given stack. */
        public SingleInputSet<T> selectByInput(class_1799 stack) {
            // This returns a new set. Entries keep their order, and this set is left unchanged.
            return new SingleInputSet<>(entries.stream()
                    .filter(entry -> entry.input().method_8093(stack))
                    .toList());
        }

        public boolean acceptsInput(class_1799 stack) {
            // This gives the same answer as a non-empty selectByInput(stack), without building the
            // list.
            return entries.stream().anyMatch(entry -> entry.input().method_8093(stack));
        }

        public boolean isEmpty() {
            return entries.isEmpty();
        }

        public int size() {
            return entries.size();
        }
    }

    /** An input ingredient paired with the option it selects. */
    public record SingleInputEntry<T extends class_1860<?>>(
            class_1856 input,
            SelectableRecipe<T> recipe
    ) {}
}
