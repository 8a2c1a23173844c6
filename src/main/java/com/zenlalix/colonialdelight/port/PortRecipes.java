package com.zenlalix.colonialdelight.port;

import com.google.common.collect.MapMaker;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

/**
 * Recipe lookups wrapped as {@link RecipeHolder}s, plus a side table from each
 * recipe to the id its serializer read it under.
 */
public final class PortRecipes {

    /**
     * Keyed by recipe identity. Weak keys: entries go once the recipe is no
     * longer referenced.
     */
    private static final Map<Object, class_2960> IDS = new MapMaker().weakKeys().makeMap();

    private PortRecipes() {}

    /** Records the id a serializer read the recipe under. */
    static void setId(Object recipe, class_2960 id) {
        // Guava's weak keys compare by identity, so two equal recipe objects keep separate ids. A
        // second put for the same recipe replaces the earlier id.
        IDS.put(recipe, id);
    }

    /**
     * A recipe's own id, as recorded by its serializer; a recipe that never
     * went through one has no id and throws.
     */
    public static class_2960 idOf(Object recipe) {
        // A recipe built in code instead of read by a serializer throws here. That includes any
        // call to method_8114 on a Recipe implementer.
        class_2960 id = IDS.get(recipe);
        if (id == null) {
            throw new IllegalStateException(
                    "a recipe of ours that no serializer read: " + recipe);
        }
        return id;
    }

    public static <C extends class_1263, T extends class_1860<C>> Optional<RecipeHolder<T>> getRecipeFor(
            class_1863 manager, class_3956<T> type, C input, class_1937 level) {
        // Wrapping asks each recipe for method_8114. For Recipe implementers, that needs an id
        // already recorded, or the lookup throws.
        return manager.method_8132(type, input, level).map(RecipeHolder::of);
    }

    public static <C extends class_1263, T extends class_1860<C>> List<RecipeHolder<T>> getAllRecipesFor(
            class_1863 manager, class_3956<T> type) {
        // The result comes from toList, so callers cannot modify it.
        return manager.method_30027(type).stream().map(RecipeHolder::of).toList();
    }

    /** Every loaded recipe, wrapped. */
    public static Collection<RecipeHolder<?>> getRecipes(class_1863 manager) {
        // The same id rule applies to every loaded recipe, because each one is wrapped here.
        return manager.method_8126().stream()
                .<RecipeHolder<?>>map(RecipeHolder::of)
                .toList();
    }

    /** Looks a recipe up by id. */
    public static Optional<RecipeHolder<?>> byKey(class_1863 manager, class_2960 key) {
        return manager.method_8130(key).map(RecipeHolder::of);
    }
}
