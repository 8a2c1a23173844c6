/*
 * Defines the drying variant of the rack recipe. Its codec comes from the shared rackMapCodec with
 * this class's default time, its serializer is built from that codec, and its recipe type is
 * CDRecipes.DRYING. All other fields come from RackRecipe.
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
 * Rack recipe for drying a single-ingredient item.
 */
public class DryingRecipe extends RackRecipe {

    /**
     * The codec uses this value when a recipe omits its time; it is four times BakingRecipe's
     * 1200.
     */
    public static final int DEFAULT_TIME = 4800;

    public DryingRecipe(
        CommonInfo commonInfo, class_1856 input, ItemStackTemplate result, int time, boolean cabinetOnly
    ) {
        super(commonInfo, input, result, time, cabinetOnly);
    }

    /**
     * Must be declared above SERIALIZER because static fields are initialized in text order.
     */
    public static final MapCodec<DryingRecipe> MAP_CODEC = rackMapCodec(DryingRecipe::new, DEFAULT_TIME);

    public static final class_1865<DryingRecipe> SERIALIZER = RecipeSerializers.of(MAP_CODEC);

    @Override
    public class_1865<DryingRecipe> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_3956<DryingRecipe> method_17716() {
        return CDRecipes.DRYING;
    }
}
