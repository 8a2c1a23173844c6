/*
 * Describes a single-item pressing recipe that adds an output count and a number of turns to the
 * shared input and result. The constructor clamps both numbers to at least 1. MAP_CODEC combines
 * the common recipe fields with "ingredient", "result", "count" and "turns" and builds the recipe
 * through the constructor. SERIALIZER wraps that codec, and the commonInfo() and resultTemplate()
 * accessors give the codec getters for state held in the superclass.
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
 * Presses a single ingredient for a number of turns into a result. Carries an
 * item {@link #count} and the number of {@link #turns} needed.
 */
public class PressingRecipe extends SingleItemRecipe {

        /** Default count. */
        public static final int DEFAULT_COUNT = 4;
        /** Default number of turns required. */
        public static final int DEFAULT_TURNS = 4;

        private final int count;
        private final int turns;

        public PressingRecipe(CommonInfo commonInfo, class_1856 input,
                        ItemStackTemplate result, int count, int turns) {
                super(commonInfo, input, result);
                // A count of 0 or below is stored as 1, while an absent "count" decodes to
                // DEFAULT_COUNT (4).
                this.count = Math.max(1, count);
                // Turns follow the same floor of 1, so "turns": 0 is stored as 1.
                this.turns = Math.max(1, turns);
        }

        public int count() {
                return count;
        }

        /** Turns required for the output to appear. */
        public int turns() {
                return turns;
        }

        /**
         * Exposes the inherited commonInfo so MAP_CODEC can encode it through a getter.
         */
        public CommonInfo commonInfo() {
                return commonInfo;
        }

        /**
         * Returns the same template as result(); MAP_CODEC uses it as the getter for the "result"
         * field.
         */
        public ItemStackTemplate resultTemplate() {
                return result();
        }

        @Override
        public String group() {
                return "";
        }

        public class_1865<PressingRecipe> method_8119() {
                return SERIALIZER;
        }

        @Override
        public class_3956<PressingRecipe> method_17716() {
                return CDRecipes.PRESSING;
        }

        /**
         * CommonInfo.MAP_CODEC is a map codec, so its fields sit beside "ingredient" and the
         * others in one object. The group order must match the constructor's parameter order,
         * because apply passes the values by position.
         */
        public static final MapCodec<PressingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(
                        instance -> instance.group(
                                                CommonInfo.MAP_CODEC.forGetter(PressingRecipe::commonInfo),
                                                PortCodecs.INGREDIENT.fieldOf("ingredient")
                                                                .forGetter(PressingRecipe::input),
                                                ItemStackTemplate.CODEC.fieldOf("result")
                                                                .forGetter(PressingRecipe::resultTemplate),
                                                Codec.INT.optionalFieldOf("count", DEFAULT_COUNT)
                                                                .forGetter(PressingRecipe::count),
                                                Codec.INT.optionalFieldOf("turns", DEFAULT_TURNS)
                                                                .forGetter(PressingRecipe::turns))
                                        .apply(instance, PressingRecipe::new));

        /**
         * Must stay after MAP_CODEC, because static initialisers run in text order.
         */
        public static final class_1865<PressingRecipe> SERIALIZER = RecipeSerializers.of(MAP_CODEC);
}
