/*
 * Defines the baking variant of the rack recipe. Its codec comes from the shared rackMapCodec with
 * this class's default time, its serializer is built from that codec, and its recipe type is
 * CDRecipes.BAKING. All other fields and their handling come from RackRecipe.
 */
package com.zenlalix.colonialdelight.recipe;

import com.zenlalix.colonialdelight.port.CommonInfo;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.RecipeSerializers;
import com.zenlalix.colonialdelight.registry.CDRecipes;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;

/**
 * Rack recipe for baking. Structure mirrors {@link DryingRecipe}; only the serializer, recipe
 * type and default time differ.
 */
public class BakingRecipe extends RackRecipe {

    /**
     * The codec uses this value when a recipe omits its time; it is a quarter of DryingRecipe's
     * 4800.
     */
    public static final int DEFAULT_TIME = 1200;

    public BakingRecipe(
        CommonInfo commonInfo, class_1856 input, ItemStackTemplate result, int time, boolean cabinetOnly
    ) {
        super(commonInfo, input, result, time, cabinetOnly);
    }

    /**
     * Must be declared above SERIALIZER. Static initializers run in text order, so otherwise
     * RecipeSerializers.of would receive null.
     */
    public static final MapCodec<BakingRecipe> MAP_CODEC = rackMapCodec(BakingRecipe::new, DEFAULT_TIME);

    public static final class_1865<BakingRecipe> SERIALIZER = RecipeSerializers.of(MAP_CODEC);

    @Override
    public class_1865<BakingRecipe> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_3956<BakingRecipe> method_17716() {
        return CDRecipes.BAKING;
    }
}
