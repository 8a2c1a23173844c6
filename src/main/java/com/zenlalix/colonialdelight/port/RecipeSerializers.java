/*
 * Turns a single MapCodec into a recipe serializer. Both read paths parse with that codec, JSON
 * through JsonOps and the network through an NBT compound taken from the buffer, and each decoded
 * recipe is recorded in PortRecipes under the id it was read with. The write path encodes back to
 * NBT. Read failures throw JsonParseException and write failures throw IllegalStateException.
 */
package com.zenlalix.colonialdelight.port;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public final class RecipeSerializers {

    private RecipeSerializers() {}

    /**
     * Builds a serializer from a {@code MapCodec}: JSON is parsed through the
     * codec, the network form is the codec's NBT encoding, and each recipe read
     * gets its id recorded in {@link PortRecipes}.
     */
    public static <T extends class_1860<?>> class_1865<T> of(MapCodec<T> mapCodec) {
        Codec<T> codec = mapCodec.codec();
        return new class_1865<T>() {
            @Override
            public T method_8121(class_2960 id, JsonObject json) {
                return withId(read(codec.parse(JsonOps.INSTANCE, json)), id);
            }

            @Override
            public T method_8122(class_2960 id, class_2540 buf) {
                // The network form is one compound tag read from the buffer and parsed through the
                // NBT ops, the counterpart of the single tag that method_8124 writes.
                return withId(read(codec.parse(class_2509.field_11560, buf.method_10798())), id);
            }

            @Override
            public void method_8124(class_2540 buf, T recipe) {
                DataResult<class_2520> encoded = codec.encodeStart(class_2509.field_11560, recipe);
                // The cast expects the MapCodec to encode to a compound. On failure the message
                // carries the recipe id and the codec's error, or "?" when there is none.
                buf.method_10794((class_2487) encoded
                        .result()
                        .orElseThrow(() -> new IllegalStateException(
                                "could not send recipe " + recipe.method_8114() + ": "
                                        + encoded
                                        .error()
                                        .map(DataResult.PartialResult::message)
                                        .orElse("?"))));
            }
        };
    }

    private static <T> T read(DataResult<T> result) {
        // Anything short of a full result throws, using the codec's error message, or "unreadable
        // recipe" when there is none.
        return result
                .result()
                .orElseThrow(() -> new JsonParseException(
                        result.error().map(DataResult.PartialResult::message).orElse("unreadable recipe")));
    }

    private static <T> T withId(T recipe, class_2960 id) {
        // The id must be recorded before the recipe is returned, because method_8114 on a Recipe
        // reads this table and throws without an entry.
        PortRecipes.setId(recipe, id);
        return recipe;
    }
}
