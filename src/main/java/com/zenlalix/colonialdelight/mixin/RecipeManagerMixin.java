/*
 * Runs at the end of the recipe manager class's static initializer. It copies the static map from
 * property-set keys to input extractors and adds seven extractors for the mod's recipe types. It
 * then stores an immutable copy back into the same field.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.recipe.BakingRecipe;
import com.zenlalix.colonialdelight.recipe.ChurningRecipe;
import com.zenlalix.colonialdelight.recipe.DryingRecipe;
import com.zenlalix.colonialdelight.recipe.PressingRecipe;
import com.zenlalix.colonialdelight.recipe.SmokingRecipe;
import com.zenlalix.colonialdelight.registry.CDRecipePropertySets;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10290;
import net.minecraft.class_1863;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Adds recipe property sets holding the inputs of the mod's recipe types. The rack
 *  variants leave out smoking and drying recipes that are cabinet-only. */
@Mixin(class_1863.class)
public abstract class RecipeManagerMixin {

    @Shadow
    @Final
    @Mutable
    private static Map<class_5321<class_10290>, class_1863.class_10357> field_54897;

    /**
     * Hooking the TAIL of <clinit> means the field already holds its initial map when it is copied
     * here.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void colonialdelight$addRackInputs(CallbackInfo ci) {
        // Works on a mutable copy, so the original map object is never changed; a key already
        // present would be overwritten by put.
        Map<class_5321<class_10290>, class_1863.class_10357> sets = new HashMap<>(field_54897);
        // Each extractor pattern-matches the recipe and returns its input only for the matching
        // type, and Optional.empty() for any other recipe.
        sets.put(CDRecipePropertySets.SMOKING_INPUT, recipe ->
            recipe instanceof SmokingRecipe smoking ? Optional.of(smoking.input()) : Optional.empty());
        sets.put(CDRecipePropertySets.DRYING_INPUT, recipe ->
            recipe instanceof DryingRecipe drying ? Optional.of(drying.input()) : Optional.empty());
        // Example: a smoking recipe with cabinetOnly true gives its input to SMOKING_INPUT but
        // empty to RACK_SMOKING_INPUT, while one with cabinetOnly false appears in both.
        sets.put(CDRecipePropertySets.RACK_SMOKING_INPUT, recipe ->
            recipe instanceof SmokingRecipe smoking && !smoking.cabinetOnly()
                ? Optional.of(smoking.input()) : Optional.empty());
        sets.put(CDRecipePropertySets.RACK_DRYING_INPUT, recipe ->
            recipe instanceof DryingRecipe drying && !drying.cabinetOnly()
                ? Optional.of(drying.input()) : Optional.empty());
        sets.put(CDRecipePropertySets.PRESSING_INPUT, recipe ->
            recipe instanceof PressingRecipe pressing ? Optional.of(pressing.input()) : Optional.empty());
        sets.put(CDRecipePropertySets.CHURNING_INPUT, recipe ->
            recipe instanceof ChurningRecipe churning ? Optional.of(churning.input()) : Optional.empty());
        sets.put(CDRecipePropertySets.BAKING_INPUT, recipe ->
            recipe instanceof BakingRecipe baking ? Optional.of(baking.input()) : Optional.empty());
        // Map.copyOf yields an unmodifiable map and throws if any key or value is null.
        field_54897 = Map.copyOf(sets);
    }
}
