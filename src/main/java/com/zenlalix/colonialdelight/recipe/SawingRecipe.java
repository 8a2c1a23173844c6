/*
 * Describes a sawing recipe that carries only the common recipe fields, one input and one result.
 * It builds its codec with the inherited simpleMapCodec from its own constructor reference and
 * wraps that codec in SERIALIZER. It also reports CDRecipes.SAWING as its type.
 */
package com.zenlalix.colonialdelight.recipe;

import com.zenlalix.colonialdelight.port.CommonInfo;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.RecipeSerializers;
import com.zenlalix.colonialdelight.port.SingleItemRecipe;
import com.zenlalix.colonialdelight.registry.CDRecipes;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;

/**
 * Saws a single input into a result.
 *
 * <p>Honors the common recipe fields via {@link CommonInfo}.
 */
public class SawingRecipe extends SingleItemRecipe {

        /**
         * Declared before SERIALIZER because static fields initialise in text order, and
         * SERIALIZER reads this field.
         */
        public static final MapCodec<SawingRecipe> MAP_CODEC =
                        simpleMapCodec(SawingRecipe::new);

        public static final class_1865<SawingRecipe> SERIALIZER =
                        RecipeSerializers.of(MAP_CODEC);

        public SawingRecipe(CommonInfo commonInfo, class_1856 input, ItemStackTemplate result) {
                super(commonInfo, input, result);
        }

        @Override
        public class_3956<SawingRecipe> method_17716() {
                return CDRecipes.SAWING;
        }

        public class_1865<SawingRecipe> method_8119() {
                return SERIALIZER;
        }

        @Override
        public String group() {
                return "";
        }

        /**
         * Returns the same template as result(), under the accessor name the pressing and rack
         * recipes also use.
         */
        public ItemStackTemplate resultTemplate() {
                return result();
        }

        /**
         * Builds a new stack from the template on every call, so changes to it never reach the
         * recipe.
         */
        public class_1799 resultDisplay() {
                return result().create();
        }
}
