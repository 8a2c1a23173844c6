/*
 * Defines a distilling recipe with one ingredient. The constructor clamps the count and time to
 * their minimums. MAP_CODEC decodes the ingredient and result, filling count and time from
 * defaults when they are absent, and passes them to the constructor in order. SERIALIZER wraps
 * that codec, and method_17716 reports CDRecipes.DISTILLING as the type.
 */
package com.zenlalix.colonialdelight.recipe;

import com.zenlalix.colonialdelight.port.CommonInfo;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortCodecs;
import com.zenlalix.colonialdelight.port.RecipeSerializers;
import com.zenlalix.colonialdelight.port.SingleItemRecipe;
import com.zenlalix.colonialdelight.registry.CDRecipes;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;

/**
 * Single-ingredient distilling recipe with a count (at least 1) and a duration in ticks
 * (at least 20; the default is 5 minutes, 300 seconds x 20 ticks/second).
 */
public class DistillingRecipe extends SingleItemRecipe {

    /**
     * Used when the count field is absent.
     */
    public static final int DEFAULT_COUNT = 4;
    public static final int DEFAULT_TIME = 6000;

    private final int count;
    private final int time;

    public DistillingRecipe(
        CommonInfo commonInfo,
        class_1856 input,
        ItemStackTemplate result,
        int count,
        int time
    ) {
        super(commonInfo, input, result);
        this.count = Math.max(1, count);
        // The minimum of 20 ticks is one second; a time of 5 is stored, and later encoded, as 20.
        this.time = Math.max(20, time);
    }

    public int count() {
        return this.count;
    }

    public int time() {
        return this.time;
    }

    public CommonInfo commonInfo() {
        return this.commonInfo;
    }

    public ItemStackTemplate resultTemplate() {
        return this.result();
    }

    @Override
    public String group() {
        return "";
    }

    /**
     * Only ingredient and result are required. Because count and time use optionalFieldOf with
     * defaults, a recipe without them decodes to 4 and 6000.
     */
    public static final MapCodec<DistillingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
        CommonInfo.MAP_CODEC.forGetter(DistillingRecipe::commonInfo),
        PortCodecs.INGREDIENT.fieldOf("ingredient").forGetter(SingleItemRecipe::input),
        ItemStackTemplate.CODEC.fieldOf("result").forGetter(DistillingRecipe::resultTemplate),
        Codec.INT.optionalFieldOf("count", DEFAULT_COUNT).forGetter(DistillingRecipe::count),
        Codec.INT.optionalFieldOf("time", DEFAULT_TIME).forGetter(DistillingRecipe::time)
    ).apply(inst, DistillingRecipe::new));

    /**
     * Relies on MAP_CODEC being initialized first, which holds because it is declared above.
     */
    public static final class_1865<DistillingRecipe> SERIALIZER = RecipeSerializers.of(MAP_CODEC);

    @Override
    public class_1865<DistillingRecipe> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_3956<DistillingRecipe> method_17716() {
        return CDRecipes.DISTILLING;
    }
}
