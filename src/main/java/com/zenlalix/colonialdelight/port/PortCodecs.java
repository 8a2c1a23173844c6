package com.zenlalix.colonialdelight.port;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_7923;

/**
 * Codecs for the values our recipes and block entities store that have no codec of their own
 * in this game version.
 */
public final class PortCodecs {

    private PortCodecs() {}

    /**
     * Any value, seen as JSON: data-pack input already is JSON, and the NBT network form is
     * converted both ways.
     */
    private static final Codec<JsonElement> JSON = Codec.PASSTHROUGH.xmap(
            dynamic -> dynamic.convert(JsonOps.INSTANCE).getValue(),
            json -> new Dynamic<>(JsonOps.INSTANCE, json));

    /**
     * An ingredient in the 1.20.1 JSON form, {@code {"item": id}}, {@code {"tag": id}} or an array
     * of those, read through method_8102. It is written as the array of its concrete items, which
     * the same reader takes back; a tag is thus resolved when the recipe is sent, and the receiver
     * needs no tags. An empty array is the empty ingredient.
     */
    public static final Codec<class_1856> INGREDIENT = JSON.flatXmap(PortCodecs::readIngredient,
            ingredient -> DataResult.success(concreteItems(ingredient)));

    /**
     * A stack that may be empty: the empty stack is stored as an empty compound, any other stack
     * as class_1799.field_24671 stores it.
     */
    public static final Codec<class_1799> OPTIONAL_ITEM_STACK = class_2487.field_25128.flatXmap(
            tag -> tag.method_33133()
                    ? DataResult.success(class_1799.field_8037)
                    : class_1799.field_24671.parse(class_2509.field_11560, tag),
            stack -> stack.method_7960()
                    ? DataResult.success(new class_2487())
                    : class_1799.field_24671.encodeStart(class_2509.field_11560, stack).map(class_2487.class::cast));

    /**
     * A list of at least {@code min} and at most {@code max} entries. A list outside the bounds
     * fails both ways.
     */
    public static <T> Codec<List<T>> sizedList(Codec<T> codec, int min, int max) {
        return codec.listOf().flatXmap(list -> sized(list, min, max), list -> sized(list, min, max));
    }

    private static DataResult<class_1856> readIngredient(JsonElement json) {
        if (json.isJsonArray() && json.getAsJsonArray().size() == 0) {
            return DataResult.success(class_1856.field_9017);
        }
        // method_8102 throws on a malformed ingredient or an unknown item. The exception becomes
        // the error, so a bad ingredient fails its own recipe rather than the whole load.
        try {
            return DataResult.success(class_1856.method_8102(json));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "bad ingredient " + json + ": " + e.getMessage());
        }
    }

    private static JsonElement concreteItems(class_1856 ingredient) {
        // Each item once, in the order the ingredient lists them; counts and NBT are not kept, as
        // matching looks at the item only.
        JsonArray items = new JsonArray();
        Arrays.stream(ingredient.method_8105())
                .map(class_1799::method_7909)
                .distinct()
                .forEach(item -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("item", class_7923.field_41178.method_10221(item).toString());
                    items.add(entry);
                });
        return items;
    }

    private static <T> DataResult<List<T>> sized(List<T> list, int min, int max) {
        // For example, with bounds 1 and 6, an empty list and a list of 7 both fail.
        if (list.size() < min || list.size() > max) {
            return DataResult.error(() -> "expected " + min + " to " + max + " entries, got " + list.size());
        }
        return DataResult.success(list);
    }
}
