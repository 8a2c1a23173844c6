package com.zenlalix.colonialdelight.port;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;

/**
 * Shared shape of the one-ingredient recipes: an {@link #input()} ingredient and a
 * {@link #result()} template, plus the common recipe fields.
 *
 * <p>Each subclass supplies its own {@code method_8119} + {@code method_17716};
 * {@link #simpleMapCodec} wires the three shared fields for recipes that add none.
 */
public abstract class SingleItemRecipe implements Recipe<SingleRecipeInput> {

    protected final CommonInfo commonInfo;
    private final class_1856 input;
    private final ItemStackTemplate result;

    protected SingleItemRecipe(CommonInfo commonInfo, class_1856 input, ItemStackTemplate result) {
        this.commonInfo = commonInfo;
        this.input = input;
        this.result = result;
    }

    public class_1856 input() {
        return input;
    }

    public ItemStackTemplate result() {
        return result;
    }

    /** Matches when the ingredient accepts the input's one stack; the level is not consulted. */
    @Override
    public boolean method_8115(SingleRecipeInput in, class_1937 level) {
        return input.method_8093(in.item());
    }

    /**
     * The result does not depend on the input. Each call creates a new stack, so callers may
     * change it without affecting the template.
     */
    @Override
    public class_1799 assemble(SingleRecipeInput in) {
        return result.create();
    }

    @Override
    public class_1799 resultItem() {
        return result.create();
    }

    public boolean method_49188() {
        return commonInfo.showNotification();
    }

    /**
     * Builds the MapCodec of a recipe made of show_notification, ingredient and result only.
     * Called from each subclass's static initialiser with its own {@code create} factory.
     */
    public static <T extends SingleItemRecipe> MapCodec<T> simpleMapCodec(Factory<T> create) {
        // CommonInfo.MAP_CODEC is merged into the object, so show_notification sits beside
        // "ingredient" and "result" at the top level.
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                        CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo),
                        PortCodecs.INGREDIENT.fieldOf("ingredient").forGetter(SingleItemRecipe::input),
                        ItemStackTemplate.CODEC.fieldOf("result").forGetter(SingleItemRecipe::result))
                .apply(instance, create::create));
    }

    /**
     * Parameters follow the codec's group order: commonInfo, input, result.
     */
    @FunctionalInterface
    public interface Factory<T extends SingleItemRecipe> {
        T create(CommonInfo commonInfo, class_1856 input, ItemStackTemplate result);
    }
}
