/*
 * Builds REI displays for the mod's processing recipes, one static factory per recipe kind. Each
 * factory unwraps a RecipeHolder, turns the recipe's ingredients and result into EntryIngredient
 * lists, picks a category identifier and passes one integer that the display keeps as its amount:
 * time, pressing turns, churning plunges, or 0 for sawing. The shared counted helper turns an
 * ingredient into a slot that carries the recipe's required count. Several factories add an extra
 * container input whose count follows the result or serving count, so the number of containers
 * matches the number of results.
 */
package com.zenlalix.colonialdelight.compat.rei;

import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.recipe.ChurningRecipe;
import com.zenlalix.colonialdelight.recipe.DistillingRecipe;
import com.zenlalix.colonialdelight.recipe.FermentingRecipe;
import com.zenlalix.colonialdelight.recipe.PressingRecipe;
import com.zenlalix.colonialdelight.recipe.RackRecipe;
import com.zenlalix.colonialdelight.recipe.SawingRecipe;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2960;

/**
 * One REI display per processing recipe, carrying its category and a
 * per-recipe amount (time, turns or plunges).
 */
public class ProcessDisplay extends BasicDisplay {
    /**
     * Kept as a raw identifier; factories pass a CategoryIdentifier's getIdentifier() here and
     * getCategoryIdentifier wraps it again.
     */
    private final class_2960 category;
    /**
     * Unit depends on the factory: time for rack, fermenting, stove and distilling recipes, turns
     * for pressing, plunges for churning, and 0 for sawing.
     */
    private final int amount;

    public ProcessDisplay(List<EntryIngredient> inputs, List<EntryIngredient> outputs,
                           Optional<class_2960> location, class_2960 category, int amount) {
        // Every factory passes the holder's id as the location.
        super(inputs, outputs, location);
        this.category = category;
        this.amount = amount;
    }

    public int amount() {
        return amount;
    }

    private class_2960 category() {
        return category;
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        // A new CategoryIdentifier is built from the stored identifier on each call.
        return CategoryIdentifier.of(category);
    }

    // ---- shared helpers ----

    private static EntryIngredient counted(class_1856 ingredient, int count) {
        // Each alternative stack from the ingredient's method_8105 goes through method_46651 with
        // the recipe count, and the list becomes one slot that cycles through alternatives at that
        // count.
        return EntryIngredients.ofItemStacks(Arrays.stream(ingredient.method_8105())
                .map(s -> s.method_46651(count))
                .toList());
    }

    // ---- per-category factories ----

    public static ProcessDisplay timed(RecipeHolder<? extends RackRecipe> holder, CategoryIdentifier<?> category) {
        // Generic over RackRecipe subtypes, so the caller supplies the category; the input is
        // shown without a count.
        RackRecipe recipe = holder.value();
        return new ProcessDisplay(
                List.of(EntryIngredients.ofIngredient(recipe.input())),
                List.of(EntryIngredients.of(recipe.resultTemplate().create())),
                Optional.of(holder.id()), category.getIdentifier(), recipe.time());
    }

    /**
     * Two inputs: the counted input, then class_1802.field_8469 at the result count. For example,
     * a result count of 3 shows three of that item beside the input. The amount is the recipe's
     * turns.
     */
    public static ProcessDisplay pressing(RecipeHolder<PressingRecipe> holder) {
        PressingRecipe recipe = holder.value();
        return new ProcessDisplay(
                List.of(
                        counted(recipe.input(), recipe.count()),
                        EntryIngredients.of(class_1802.field_8469, recipe.resultTemplate().count())),
                List.of(EntryIngredients.of(recipe.resultTemplate().create())),
                Optional.of(holder.id()), CDReiCategories.PRESSING.getIdentifier(), recipe.turns());
    }

    public static ProcessDisplay churning(RecipeHolder<ChurningRecipe> holder) {
        ChurningRecipe recipe = holder.value();
        // Mutable lists, because a byproduct appends to both of them.
        List<EntryIngredient> inputs = new ArrayList<>(List.of(counted(recipe.input(), recipe.count())));
        List<EntryIngredient> outputs = new ArrayList<>(List.of(EntryIngredients.of(recipe.resultTemplate().create())));
        // The container input and the byproduct output are added together, so a recipe without a
        // byproduct has one input and one output.
        recipe.byproduct().ifPresent(byproduct -> {
            inputs.add(EntryIngredients.of(class_1802.field_8469));
            outputs.add(EntryIngredients.of(byproduct.create()));
        });
        return new ProcessDisplay(inputs, outputs, Optional.of(holder.id()),
                CDReiCategories.CHURNING.getIdentifier(), recipe.plunges());
    }

    /**
     * Input order is field_8705 if water() is set, the counted base, the additive if present, then
     * field_8469 at the result count. Slot positions therefore shift: with water and no additive,
     * the base sits at index 1 and the container at index 2.
     */
    public static ProcessDisplay fermenting(RecipeHolder<FermentingRecipe> holder) {
        FermentingRecipe recipe = holder.value();
        List<EntryIngredient> inputs = new ArrayList<>();
        if (recipe.water()) inputs.add(EntryIngredients.of(class_1802.field_8705));
        inputs.add(counted(recipe.base(), recipe.baseCount()));
        recipe.additive().ifPresent(additive -> inputs.add(EntryIngredients.ofIngredient(additive)));
        inputs.add(EntryIngredients.of(class_1802.field_8469, recipe.result().count()));
        return new ProcessDisplay(inputs, List.of(EntryIngredients.of(recipe.result().create())),
                Optional.of(holder.id()), CDReiCategories.FERMENTING.getIdentifier(), recipe.time());
    }

    /**
     * Inputs are field_8705 if water() is set, then every ingredient without a count, then the
     * serving container.
     */
    public static ProcessDisplay stove(RecipeHolder<StoveRecipe> holder) {
        StoveRecipe recipe = holder.value();
        List<EntryIngredient> inputs = new ArrayList<>();
        if (recipe.water()) inputs.add(EntryIngredients.of(class_1802.field_8705));
        for (class_1856 ingredient : recipe.ingredients()) {
            inputs.add(EntryIngredients.ofIngredient(ingredient));
        }
        class_1799 container = recipe.servingContainer();
        // The container slot uses the serving container's item at the servings count, not the
        // stack's own count.
        inputs.add(EntryIngredients.of(container.method_7909(), recipe.servings()));
        class_1799 dish = recipe.result().create();
        // The dish shows one item per serving; with 4 servings the display pairs 4 containers with
        // a dish stack of 4.
        dish.method_7939(recipe.servings());
        // A POT vessel goes to SIMMERING; any other vessel goes to SAUCEPAN.
        boolean pot = recipe.vessel() == StoveRecipe.Vessel.POT;
        return new ProcessDisplay(inputs, List.of(EntryIngredients.of(dish)), Optional.of(holder.id()),
                (pot ? CDReiCategories.SIMMERING : CDReiCategories.SAUCEPAN).getIdentifier(), recipe.time());
    }

    /**
     * Same input layout as pressing, with time as the amount.
     */
    public static ProcessDisplay distilling(RecipeHolder<DistillingRecipe> holder) {
        DistillingRecipe recipe = holder.value();
        return new ProcessDisplay(
                List.of(
                        counted(recipe.input(), recipe.count()),
                        EntryIngredients.of(class_1802.field_8469, recipe.resultTemplate().count())),
                List.of(EntryIngredients.of(recipe.resultTemplate().create())),
                Optional.of(holder.id()), CDReiCategories.DISTILLING.getIdentifier(), recipe.time());
    }

    /**
     * Sawing carries no amount, so 0 is passed.
     */
    public static ProcessDisplay sawing(RecipeHolder<SawingRecipe> holder) {
        SawingRecipe recipe = holder.value();
        return new ProcessDisplay(
                List.of(EntryIngredients.ofIngredient(recipe.input())),
                List.of(EntryIngredients.of(recipe.resultTemplate().create())),
                Optional.of(holder.id()), CDReiCategories.SAWING.getIdentifier(), 0);
    }
}
