package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.recipe.BakingRecipe;
import com.zenlalix.colonialdelight.recipe.ChurningRecipe;
import com.zenlalix.colonialdelight.recipe.DryingRecipe;
import com.zenlalix.colonialdelight.recipe.PressingRecipe;
import com.zenlalix.colonialdelight.recipe.SmokingRecipe;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;

import org.jspecify.annotations.Nullable;

import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;

/**
 * Item predicates built from recipe ingredients: each {@link Key} names the ingredient a machine acts on, and
 * {@link #propertySet} tests a stack against that ingredient across all loaded recipes.
 */
public final class CDRecipePropertySets {
    private CDRecipePropertySets() {}

    /** Pulls the single ingredient a machine acts on out of a recipe, or {@code null} if the recipe is not ours. */
    public record Key(Function<class_1860<?>, @Nullable class_1856> extractor) {}

    // ---- Recipe-backed machines: the input is read from the recipe itself. ----

    // These two ignore the cabinetOnly gate; the RACK_ variants below respect it.
    public static final Key SMOKING_INPUT = new Key(r -> r instanceof SmokingRecipe s ? s.input() : null);
    /**
     * Matches drying inputs from every drying recipe, including cabinet-only ones.
     */
    public static final Key DRYING_INPUT = new Key(r -> r instanceof DryingRecipe d ? d.input() : null);
    /**
     * Cabinet-only smoking recipes yield null here, so their inputs never match through this key.
     */
    public static final Key RACK_SMOKING_INPUT =
            new Key(r -> r instanceof SmokingRecipe s && !s.cabinetOnly() ? s.input() : null);
    /**
     * Same rule as RACK_SMOKING_INPUT, applied to drying recipes.
     */
    public static final Key RACK_DRYING_INPUT =
            new Key(r -> r instanceof DryingRecipe d && !d.cabinetOnly() ? d.input() : null);
    public static final Key PRESSING_INPUT = new Key(r -> r instanceof PressingRecipe p ? p.input() : null);
    public static final Key CHURNING_INPUT = new Key(r -> r instanceof ChurningRecipe c ? c.input() : null);
    public static final Key BAKING_INPUT = new Key(r -> r instanceof BakingRecipe b ? b.input() : null);
    // The cutting board's first ingredient is its input.
    public static final Key CUTTING_BOARD_INPUT =
            new Key(r -> r instanceof CuttingBoardRecipe c && !c.method_8117().isEmpty() ? c.method_8117().get(0) : null);

    /** The held tool that cuts an item. */
    public static final Key CUTTING_BOARD_TOOL = new Key(r -> r instanceof CuttingBoardRecipe c ? c.getTool() : null);

    /** Matches a stack that the key's ingredient accepts in any loaded recipe. */
    public static Predicate<class_1799> propertySet(class_1863 recipes, Key key) {
        // The recipe list is read again on every test, so the predicate follows recipe reloads.
        // Each call costs a scan of every loaded recipe.
        return stack -> {
            for (RecipeHolder<?> holder : PortRecipes.getRecipes(recipes)) {
                class_1856 ingredient = key.extractor().apply(holder.value());
                // A null ingredient means the key ignores this recipe. The first accepting
                // ingredient ends the scan.
                if (ingredient != null && ingredient.method_8093(stack)) return true;
            }
            // Also the result when no recipe is loaded or the key accepts none of them.
            return false;
        };
    }
}
