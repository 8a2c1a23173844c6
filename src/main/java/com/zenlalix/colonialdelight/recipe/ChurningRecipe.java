/*
 * Defines a churning recipe with one ingredient. The constructor clamps count and plunges to at
 * least 1 and keeps the optional byproduct. MAP_CODEC maps the recipe fields onto that
 * constructor, with defaults for count and plunges and an empty Optional when there is no
 * byproduct. SERIALIZER wraps the codec, and method_17716 reports CDRecipes.CHURNING as the type.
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

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;

/**
 * Single-ingredient churning recipe with an output count, the number of plunges needed
 * (both at least 1) and an optional byproduct.
 */
public class ChurningRecipe extends SingleItemRecipe {

    public static final int DEFAULT_COUNT = 1;
    public static final int DEFAULT_PLUNGES = 8;

    private final int count;
    private final int plunges;
    private final Optional<ItemStackTemplate> byproduct;

    public ChurningRecipe(
        CommonInfo commonInfo,
        class_1856 input,
        ItemStackTemplate result,
        int count,
        int plunges,
        Optional<ItemStackTemplate> byproduct
    ) {
        super(commonInfo, input, result);
        // A count of 0 or -3 is stored as 1, and re-encoding writes the clamped value rather than
        // the original.
        this.count = Math.max(1, count);
        this.plunges = Math.max(1, plunges);
        this.byproduct = byproduct;
    }

    public int count() {
        return this.count;
    }

    public int plunges() {
        return this.plunges;
    }

    public Optional<ItemStackTemplate> byproduct() {
        return this.byproduct;
    }

    public class_1799 byproductStack() {
        // Returns the empty stack when there is no byproduct, so callers need no null check; each
        // call builds a new stack from the template.
        return this.byproduct.map(ItemStackTemplate::create).orElse(class_1799.field_8037);
    }

    /**
     * Exposed so the codec's forGetter can read the common info back out when encoding.
     */
    public CommonInfo commonInfo() {
        return this.commonInfo;
    }

    public ItemStackTemplate resultTemplate() {
        return this.result();
    }

    @Override
    public String group() {
        // Always reports an empty group.
        return "";
    }

    /**
     * The group's field order must match the constructor's parameter order, because apply passes
     * the decoded values by position.
     */
    public static final MapCodec<ChurningRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
        CommonInfo.MAP_CODEC.forGetter(ChurningRecipe::commonInfo),
        PortCodecs.INGREDIENT.fieldOf("ingredient").forGetter(SingleItemRecipe::input),
        ItemStackTemplate.CODEC.fieldOf("result").forGetter(ChurningRecipe::resultTemplate),
        Codec.INT.optionalFieldOf("count", DEFAULT_COUNT).forGetter(ChurningRecipe::count),
        Codec.INT.optionalFieldOf("plunges", DEFAULT_PLUNGES).forGetter(ChurningRecipe::plunges),
        ItemStackTemplate.CODEC.optionalFieldOf("byproduct").forGetter(ChurningRecipe::byproduct)
    ).apply(inst, ChurningRecipe::new));

    /**
     * Depends on MAP_CODEC already being set, which the text order of the static fields
     * guarantees.
     */
    public static final class_1865<ChurningRecipe> SERIALIZER = RecipeSerializers.of(MAP_CODEC);

    @Override
    public class_1865<ChurningRecipe> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_3956<ChurningRecipe> method_17716() {
        return CDRecipes.CHURNING;
    }
}
