/*
 * Client half of the REI integration: it turns each recipe of the mod's recipe types into a
 * ProcessDisplay and registers one ProcessCategory per identifier in CDReiCategories.
 * registerDisplays decides which category each display lands in. registerCategories supplies each
 * category's key, icon and amount style, lists the blocks and items shown as workstations, and
 * removes the plus button from all eleven categories.
 */
package com.zenlalix.colonialdelight.compat.rei;

import static com.zenlalix.colonialdelight.compat.rei.ProcessCategory.Amount.COUNT;
import static com.zenlalix.colonialdelight.compat.rei.ProcessCategory.Amount.NONE;
import static com.zenlalix.colonialdelight.compat.rei.ProcessCategory.Amount.SECONDS;

import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.recipe.BakingRecipe;
import com.zenlalix.colonialdelight.recipe.ChurningRecipe;
import com.zenlalix.colonialdelight.recipe.DistillingRecipe;
import com.zenlalix.colonialdelight.recipe.DryingRecipe;
import com.zenlalix.colonialdelight.recipe.FermentingRecipe;
import com.zenlalix.colonialdelight.recipe.PressingRecipe;
import com.zenlalix.colonialdelight.recipe.SawingRecipe;
import com.zenlalix.colonialdelight.recipe.SmokingRecipe;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.List;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.util.EntryStacks;

public class CDReiClientPlugin implements REIClientPlugin {
    @Override
    public void registerDisplays(DisplayRegistry registry) {
        // Cabinet-only smoking recipes show under the smokehouse; the rest stay smoking.
        registry.registerRecipeFiller(
                SmokingRecipe.class,
                CDRecipes.SMOKING,
                recipe -> ProcessDisplay.timed(
                        RecipeHolder.of(recipe),
                        recipe.cabinetOnly() ? CDReiCategories.SMOKEHOUSE : CDReiCategories.SMOKING));
        // Drying and baking reuse ProcessDisplay.timed with a fixed category, as smoking does; the
        // types below use their own factory methods, which receive no category.
        registry.registerRecipeFiller(
                DryingRecipe.class,
                CDRecipes.DRYING,
                recipe -> ProcessDisplay.timed(RecipeHolder.of(recipe), CDReiCategories.DRYING));
        registry.registerRecipeFiller(
                BakingRecipe.class,
                CDRecipes.BAKING,
                recipe -> ProcessDisplay.timed(RecipeHolder.of(recipe), CDReiCategories.BAKING));
        // No category identifier is passed to pressing, churning, sawing, fermenting or
        // distilling, so each factory method chooses its own.
        registry.registerRecipeFiller(
                PressingRecipe.class,
                CDRecipes.PRESSING,
                recipe -> ProcessDisplay.pressing(RecipeHolder.of(recipe)));
        registry.registerRecipeFiller(
                ChurningRecipe.class,
                CDRecipes.CHURNING,
                recipe -> ProcessDisplay.churning(RecipeHolder.of(recipe)));
        registry.registerRecipeFiller(
                SawingRecipe.class,
                CDRecipes.SAWING,
                recipe -> ProcessDisplay.sawing(RecipeHolder.of(recipe)));
        registry.registerRecipeFiller(
                FermentingRecipe.class,
                CDRecipes.FERMENTING,
                recipe -> ProcessDisplay.fermenting(RecipeHolder.of(recipe)));
        registry.registerRecipeFiller(
                DistillingRecipe.class,
                CDRecipes.DISTILLING,
                recipe -> ProcessDisplay.distilling(RecipeHolder.of(recipe)));
        // StoveRecipe gets two fillers, one per recipe type, and both call ProcessDisplay.stove
        // with only the holder, so the choice between SIMMERING and SAUCEPAN is left to that
        // method.
        registry.registerRecipeFiller(
                StoveRecipe.class,
                CDRecipes.SIMMERING,
                recipe -> ProcessDisplay.stove(RecipeHolder.of(recipe)));
        registry.registerRecipeFiller(
                StoveRecipe.class,
                CDRecipes.SAUCEPAN,
                recipe -> ProcessDisplay.stove(RecipeHolder.of(recipe)));
    }

    @Override
    public void registerCategories(CategoryRegistry registry) {
        // Each key becomes rei.colonialdelight.<key> for the title and
        // rei.colonialdelight.<key>.detail for the amount label. The Amount value picks seconds, a
        // raw count or no label at all. Smoking and drying share the smoking rack icon, and sawing
        // uses NONE, which gives it a shorter panel.
        registry.add(
                new ProcessCategory(CDReiCategories.SMOKING, "smoking", CDBlocks.SMOKING_RACK_ITEM, SECONDS),
                new ProcessCategory(CDReiCategories.SMOKEHOUSE, "smokehouse", CDBlocks.SMOKE_CLOSET_ITEM, SECONDS),
                new ProcessCategory(CDReiCategories.DRYING, "drying", CDBlocks.SMOKING_RACK_ITEM, SECONDS),
                new ProcessCategory(CDReiCategories.BAKING, "baking", CDBlocks.BEEHIVE_OVEN_ITEM, SECONDS),
                new ProcessCategory(CDReiCategories.PRESSING, "pressing", CDBlocks.CIDER_PRESS_ITEM, COUNT),
                new ProcessCategory(CDReiCategories.CHURNING, "churning", CDBlocks.BUTTER_CHURN_ITEM, COUNT),
                new ProcessCategory(CDReiCategories.SAWING, "sawing", CDBlocks.SAW_BENCH_ITEM, NONE),
                new ProcessCategory(CDReiCategories.FERMENTING, "fermenting", CDBlocks.FERMENTING_TUB_ITEM, SECONDS),
                new ProcessCategory(CDReiCategories.DISTILLING, "distilling", CDBlocks.COPPER_STILL_ITEM, SECONDS),
                new ProcessCategory(CDReiCategories.SIMMERING, "simmering", CDItems.IRON_POT, SECONDS),
                new ProcessCategory(CDReiCategories.SAUCEPAN, "saucepan", CDItems.COPPER_SAUCEPAN, SECONDS));

        // The stew stove is listed under both stove categories, next to the iron pot or the copper
        // saucepan.
        registry.addWorkstations(
                CDReiCategories.SIMMERING, EntryStacks.of(CDItems.IRON_POT),
                EntryStacks.of(CDBlocks.STEW_STOVE_ITEM));
        registry.addWorkstations(
                CDReiCategories.SAUCEPAN, EntryStacks.of(CDItems.COPPER_SAUCEPAN),
                EntryStacks.of(CDBlocks.STEW_STOVE_ITEM));
        registry.addWorkstations(
                CDReiCategories.FERMENTING, EntryStacks.of(CDBlocks.FERMENTING_TUB_ITEM));
        registry.addWorkstations(
                CDReiCategories.DISTILLING, EntryStacks.of(CDBlocks.COPPER_STILL_ITEM));
        // The smoke closet is also listed for plain smoking and drying, while the smokehouse
        // category, which holds the cabinet-only recipes, lists only the closet.
        registry.addWorkstations(
                CDReiCategories.SMOKING,
                EntryStacks.of(CDBlocks.SMOKING_RACK_ITEM), EntryStacks.of(CDBlocks.SMOKE_CLOSET_ITEM));
        registry.addWorkstations(
                CDReiCategories.SMOKEHOUSE, EntryStacks.of(CDBlocks.SMOKE_CLOSET_ITEM));
        registry.addWorkstations(
                CDReiCategories.DRYING,
                EntryStacks.of(CDBlocks.SMOKING_RACK_ITEM), EntryStacks.of(CDBlocks.SMOKE_CLOSET_ITEM));
        registry.addWorkstations(CDReiCategories.BAKING, EntryStacks.of(CDBlocks.BEEHIVE_OVEN_ITEM));
        registry.addWorkstations(CDReiCategories.PRESSING, EntryStacks.of(CDBlocks.CIDER_PRESS_ITEM));
        registry.addWorkstations(CDReiCategories.CHURNING, EntryStacks.of(CDBlocks.BUTTER_CHURN_ITEM));
        registry.addWorkstations(CDReiCategories.SAWING, EntryStacks.of(CDBlocks.SAW_BENCH_ITEM));

        // Must hold the same eleven identifiers as CDReiCategories and the common plugin's loop;
        // any identifier left out keeps its plus button.
        for (CategoryIdentifier<ProcessDisplay> id : List.of(
                CDReiCategories.SMOKING,
                CDReiCategories.SMOKEHOUSE,
                CDReiCategories.DRYING,
                CDReiCategories.BAKING,
                CDReiCategories.PRESSING,
                CDReiCategories.CHURNING,
                CDReiCategories.SAWING,
                CDReiCategories.FERMENTING,
                CDReiCategories.DISTILLING,
                CDReiCategories.SIMMERING,
                CDReiCategories.SAUCEPAN)) {
            // Dropping the plus button means these displays offer no recipe transfer.
            registry.removePlusButton(id);
        }
    }
}
