/*
 * Provides the abstract base for rack recipes: one input, one result template, a processing time
 * and a cabinet-only flag. Each subclass narrows method_8119 and method_17716 to its own
 * serializer and recipe type. To build its codec, a subclass passes rackMapCodec a constructor
 * reference through Factory and its own default time. Unlike the pressing and fermenting recipes,
 * this constructor stores the time without a clamp.
 */
package com.zenlalix.colonialdelight.recipe;

import com.zenlalix.colonialdelight.port.CommonInfo;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortCodecs;
import com.zenlalix.colonialdelight.port.SingleItemRecipe;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;

/**
 * Shared shape of the rack recipes — a single input, a single result, a
 * {@link #time()} and a {@link #cabinetOnly()} flag.
 *
 * <p>Each subclass supplies its own {@link #method_8119} + {@link #method_17716};
 * the {@link #rackMapCodec} factory does the shared field wiring.
 */
public abstract class RackRecipe extends SingleItemRecipe {

    private final int time;
    private final boolean cabinetOnly;

    protected RackRecipe(CommonInfo commonInfo, class_1856 input,
                    ItemStackTemplate result, int time, boolean cabinetOnly) {
            super(commonInfo, input, result);
            // Stored as decoded, with no lower bound applied.
            this.time = time;
            this.cabinetOnly = cabinetOnly;
    }

    public boolean cabinetOnly() {
            return cabinetOnly;
    }

    /** Processing time. */
    public int time() {
            return time;
    }

    public CommonInfo commonInfo() {
            return commonInfo;
    }

    public ItemStackTemplate resultTemplate() {
            return result();
    }

    @Override
    public String group() {
            return "";
    }

    /**
     * The wildcard return type lets each subclass declare its own serializer type, as
     * SmokingRecipe does.
     */
    public abstract class_1865<? extends RackRecipe> method_8119();

    @Override
    public abstract class_3956<? extends RackRecipe> method_17716();

    /**
     * Builds the shared rack MapCodec. Called from each subclass's static
     * initialiser with its own {@code create} factory.
     */
    public static <T extends RackRecipe> MapCodec<T> rackMapCodec(
                    Factory<T> create, int defaultTime) {
            return RecordCodecBuilder.mapCodec(
                            instance -> instance.group(
                                                    CommonInfo.MAP_CODEC.forGetter(RackRecipe::commonInfo),
                                                    PortCodecs.INGREDIENT.fieldOf("ingredient")
                                                                    .forGetter(SingleItemRecipe::input),
                                                    ItemStackTemplate.CODEC.fieldOf("result")
                                                                    .forGetter(RackRecipe::resultTemplate),
                                                    Codec.INT.optionalFieldOf("time", defaultTime)
                                                                    .forGetter(RackRecipe::time),
                                                    Codec.BOOL.optionalFieldOf("cabinet_only", false)
                                                                    .forGetter(RackRecipe::cabinetOnly))
                                            .apply(instance, create::create));
    }

    @FunctionalInterface
    public interface Factory<T extends RackRecipe> {
            T create(CommonInfo commonInfo, class_1856 input, ItemStackTemplate result,
                            int time, boolean cabinetOnly);
    }
}
