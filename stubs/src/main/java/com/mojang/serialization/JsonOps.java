// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps: DynamicOps over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }

    public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

    public JsonElement createString(String value) { return new JsonPrimitive(value); }

    public JsonElement createList(List<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    public JsonElement createMap(Map<String, JsonElement> entries) {
        JsonObject object = new JsonObject();
        entries.forEach(object::add);
        return object;
    }

    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber());
        if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
        return DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
        if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber().byteValue() != 0);
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isString()) return DataResult.success(p.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<List<JsonElement>> getList(JsonElement input) {
        if (!(input instanceof JsonArray array)) return DataResult.error(() -> "Not a json array: " + input);
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return DataResult.success(out);
    }

    /** Entries whose value is JSON null count as absent. */
    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        if (!(input instanceof JsonObject object)) return DataResult.error(() -> "Not a json object: " + input);
        Map<String, JsonElement> out = new LinkedHashMap<>();
        object.entrySet().forEach(e -> { if (!e.getValue().isJsonNull()) out.put(e.getKey(), e.getValue()); });
        return DataResult.success(out);
    }

    public <U> U convertTo(DynamicOps<U> out, JsonElement input) {
        if (out == this) return (U) input;
        if (input instanceof JsonObject) {
            Map<String, U> map = new LinkedHashMap<>();
            getMap(input).result().get().forEach((k, v) -> map.put(k, convertTo(out, v)));
            return out.createMap(map);
        }
        if (input instanceof JsonArray array) {
            List<U> list = new ArrayList<>();
            for (JsonElement e : array) if (!e.isJsonNull()) list.add(convertTo(out, e));
            return out.createList(list);
        }
        if (!(input instanceof JsonPrimitive p)) return null;
        // DataFixerUpper's JsonOps narrows each number to the smallest type that fits, from byte
        // through long, else float or double. This stub passes the Number on unchanged.
        return p.isBoolean() ? out.createBoolean(p.getAsBoolean()) : p.isNumber() ? out.createNumeric(p.getAsNumber()) : out.createString(p.getAsString());
    }
}
