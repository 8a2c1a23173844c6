/*
 * Registers the mod's recipe types and their serializers, pairing each type path such as "smoking"
 * with a serializer under the same CDIds.of id. Each type constant registers itself while the
 * class initializes. Calling register() first initializes the class, so all ten types are in their
 * registry before any serializer is added. register() itself adds only the serializers.
 */
package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.recipe.BakingRecipe;
import com.zenlalix.colonialdelight.recipe.ChurningRecipe;
import com.zenlalix.colonialdelight.recipe.DistillingRecipe;
import com.zenlalix.colonialdelight.recipe.DryingRecipe;
import com.zenlalix.colonialdelight.recipe.FermentingRecipe;
import com.zenlalix.colonialdelight.recipe.PressingRecipe;
import com.zenlalix.colonialdelight.recipe.SawingRecipe;
import com.zenlalix.colonialdelight.recipe.SmokingRecipe;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;

import net.minecraft.class_1860;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

/**
 * Our recipe types and serializers, registered.
 */
public final class CDRecipes {
    private CDRecipes() {}

    public static final class_3956<SmokingRecipe> SMOKING = registerType("smoking");
    public static final class_3956<DryingRecipe> DRYING = registerType("drying");
    public static final class_3956<PressingRecipe> PRESSING = registerType("pressing");
    public static final class_3956<ChurningRecipe> CHURNING = registerType("churning");
    public static final class_3956<BakingRecipe> BAKING = registerType("baking");
    public static final class_3956<SawingRecipe> SAWING = registerType("sawing");
    public static final class_3956<FermentingRecipe> FERMENTING = registerType("fermenting");
    public static final class_3956<DistillingRecipe> DISTILLING = registerType("distilling");
    /**
     * Simmering and saucepan share the StoveRecipe class but are separate types, with separate
     * serializers (POT_SERIALIZER and PAN_SERIALIZER below). A recipe's type, not its class, is
     * what tells the pot from the pan.
     */
    public static final class_3956<StoveRecipe> SIMMERING = registerType("simmering");
    public static final class_3956<StoveRecipe> SAUCEPAN = registerType("saucepan");

    /**
     * Builds an anonymous type whose only behaviour is a toString that returns the namespaced id.
     * It registers that type in class_7923.field_41188 under the id and returns the value the
     * registry call gives back, so each constant is the registered instance. For example,
     * "smoking" yields a type that prints as CDIds.of("smoking").
     */
    private static <T extends class_1860<?>> class_3956<T> registerType(String path) {
        class_2960 id = CDIds.of(path);
        return class_2378.method_10230(class_7923.field_41188, id, new class_3956<T>() {
            @Override
            public String toString() {
                return id.toString();
            }
        });
    }

    /**
     * Each serializer id repeats the path of its matching type above. Renaming one side without
     * the other leaves a type and its serializer under different ids.
     */
    public static void register() {
        class_2378.method_10230(class_7923.field_41189, CDIds.of("smoking"), SmokingRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("drying"), DryingRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("pressing"), PressingRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("churning"), ChurningRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("baking"), BakingRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("sawing"), SawingRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("fermenting"), FermentingRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("distilling"), DistillingRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("simmering"), StoveRecipe.POT_SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, CDIds.of("saucepan"), StoveRecipe.PAN_SERIALIZER);
    }
}
