/*
 * Describes the smoking rack recipe, which adds nothing to RackRecipe except a default time and
 * its registrations. MAP_CODEC comes from the shared rack codec with DEFAULT_TIME. SERIALIZER
 * wraps it and is returned by method_8119, and method_17716 reports CDRecipes.SMOKING.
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
 * Smokes an item on the rack. Honours the shared rack fields via
 * {@link RackRecipe}.
 */
public class SmokingRecipe extends RackRecipe {

        /** Default smoking time. */
        public static final int DEFAULT_TIME = 2400;

        /**
         * A recipe without "time" decodes to 2400, and one without "cabinet_only" decodes to
         * false.
         */
        public static final MapCodec<SmokingRecipe> MAP_CODEC =
                        rackMapCodec(SmokingRecipe::new, DEFAULT_TIME);

        /**
         * Must follow MAP_CODEC, since static fields initialise in text order.
         */
        public static final class_1865<SmokingRecipe> SERIALIZER =
                        RecipeSerializers.of(MAP_CODEC);

        public SmokingRecipe(CommonInfo commonInfo, class_1856 input, ItemStackTemplate result,
                        int time, boolean cabinetOnly) {
                super(commonInfo, input, result, time, cabinetOnly);
        }

        @Override
        public class_1865<SmokingRecipe> method_8119() {
                return SERIALIZER;
        }

        @Override
        public class_3956<SmokingRecipe> method_17716() {
                return CDRecipes.SMOKING;
        }
}
