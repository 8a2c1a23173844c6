/*
 * Describes a fermenting recipe: a water flag, a base ingredient with a minimum stack size, an
 * optional additive, a stir count, a duration and a result template. The constructor clamps the
 * numeric fields to lower bounds. method_8115 checks the input in order: water, then base, then
 * additive. MAP_CODEC reads the JSON fields, fills in the defaults, and passes the values to the
 * constructor. SERIALIZER wraps MAP_CODEC, and method_8119 hands it out.
 */
package com.zenlalix.colonialdelight.recipe;

import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortCodecs;
import com.zenlalix.colonialdelight.port.Recipe;
import com.zenlalix.colonialdelight.port.RecipeSerializers;
import com.zenlalix.colonialdelight.registry.CDRecipes;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_3956;

/**
 * Ferments a base ingredient, with an optional additive, into a result after a
 * number of stirs and a duration.
 * <p>
 * A recipe matches when the water requirement agrees, the base stack matches
 * {@link #base} and holds at least {@link #baseCount} items, and the additive
 * slot matches {@link #additive} (or is empty when the recipe has none).
 */
public class FermentingRecipe implements Recipe<FermentingInput> {

    /** Default base ingredient count. */
    public static final int DEFAULT_BASE_COUNT = 4;
    /** Default number of stirs required to ferment. */
    public static final int DEFAULT_STIRS = 6;
    /** Default fermentation time. */
    public static final int DEFAULT_TIME = 7200;

    /**
     * Must equal input.water() exactly, so neither setting accepts the other; a recipe decoded
     * without "water" needs input whose water is false.
     */
    private final boolean water;
    private final class_1856 base;
    private final int baseCount;
    private final Optional<class_1856> additive;
    private final int stirs;
    private final int time;
    private final ItemStackTemplate result;

    public FermentingRecipe(boolean water, class_1856 base, int baseCount,
                    Optional<class_1856> additive, int stirs, int time,
                    ItemStackTemplate result) {
            this.water = water;
            this.base = base;
            // Values below 1 become 1, so "base_count": 0 or -3 is stored as 1; the getter returns
            // the clamped value, so re-encoding writes 1.
            this.baseCount = Math.max(1, baseCount);
            this.additive = additive;
            // A stirs value of 0 becomes 1, while an absent "stirs" field decodes to DEFAULT_STIRS
            // (6) before this line runs.
            this.stirs = Math.max(1, stirs);
            // Durations below 20 are raised to 20, so "time": 5 yields 20, and the default 7200
            // passes through unchanged.
            this.time = Math.max(20, time);
            this.result = result;
    }

    public boolean water() {
            return water;
    }

    public class_1856 base() {
            return base;
    }

    public int baseCount() {
            return baseCount;
    }

    public Optional<class_1856> additive() {
            return additive;
    }

    public int stirs() {
            return stirs;
    }

    public int time() {
            return time;
    }

    public ItemStackTemplate result() {
            return result;
    }

    @Override
    public boolean method_8115(FermentingInput input, class_1937 level) {
            // The water check runs first, so a mismatch rejects the input without looking at any
            // stack.
            if (input.water() != water) {
                    return false;
            }
            // Both conditions must hold: method_8093 must accept the base stack, and method_7947
            // on it must be at least baseCount. With baseCount 4, a matching stack of 3 fails.
            // Only the size is compared here; nothing is removed from the stack.
            if (!base.method_8093(input.base())
                            || input.base().method_7947() < baseCount) {
                    return false;
            }
            // With an additive, the additive slot must pass that ingredient's method_8093. Without
            // one, the result is method_7960 on the additive slot, so any item placed there
            // rejects a recipe that has no additive.
            return additive.map(additiveIngredient -> additiveIngredient.method_8093(
                                    input.additive()))
                            .orElse(input.additive().method_7960());
    }

    @Override
    public class_1799 assemble(FermentingInput input) {
            // Ignores the input and builds a fresh stack from the template on each call.
            return result.create();
    }

    public boolean method_49188() {
            return false;
    }

    @Override
    public class_1799 resultItem() {
            // Builds a new stack each call, so callers may change it without touching the
            // template.
            return result.create();
    }

    @Override
    public String group() {
            return "";
    }

    @Override
    public class_3956<FermentingRecipe> method_17716() {
            return CDRecipes.FERMENTING;
    }

    public class_1865<FermentingRecipe> method_8119() {
            return SERIALIZER;
    }

    /**
     * The group order must match the constructor's parameter order, because apply passes the
     * decoded values by position. "base" and "result" are required. An absent optional field takes
     * its default, and the constructor's clamps then apply to the decoded value.
     */
    public static final MapCodec<FermentingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(
                    instance -> instance.group(
                                            Codec.BOOL.optionalFieldOf("water", false)
                                                            .forGetter(FermentingRecipe::water),
                                            PortCodecs.INGREDIENT.fieldOf("base")
                                                            .forGetter(FermentingRecipe::base),
                                            Codec.INT
                                                            .optionalFieldOf("base_count", DEFAULT_BASE_COUNT)
                                                            .forGetter(FermentingRecipe::baseCount),
                                            PortCodecs.INGREDIENT.optionalFieldOf("additive")
                                                            .forGetter(FermentingRecipe::additive),
                                            Codec.INT.optionalFieldOf("stirs", DEFAULT_STIRS)
                                                            .forGetter(FermentingRecipe::stirs),
                                            Codec.INT.optionalFieldOf("time", DEFAULT_TIME)
                                                            .forGetter(FermentingRecipe::time),
                                            ItemStackTemplate.CODEC.fieldOf("result")
                                                            .forGetter(FermentingRecipe::result))
                                    .apply(instance, FermentingRecipe::new));

    /**
     * Static fields initialise in text order, so this must stay below MAP_CODEC; otherwise it
     * would read a null codec.
     */
    public static final class_1865<FermentingRecipe> SERIALIZER = RecipeSerializers.of(MAP_CODEC);
}
