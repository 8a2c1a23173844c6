// Stand-in for Minecraft 1.20.1 (intermediary class_3518, JsonHelper): typed getters on a JSON object that fail with a JsonSyntaxException.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

public final class class_3518 {
    private class_3518() {}

    private static JsonElement need(JsonObject o, String name, String kind) {
        if (!o.has(name)) throw new JsonSyntaxException("Missing " + name + ", expected to find " + kind);
        return o.get(name);
    }

    private static JsonPrimitive primitive(JsonObject o, String name, String kind) {
        JsonElement e = need(o, name, kind);
        // Minecraft's messages name the element's type, such as an array; these print the element
        // itself.
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + name + " to be " + kind + ", was " + e);
        return e.getAsJsonPrimitive();
    }

    public static JsonObject method_15296(JsonObject o, String name) {
        JsonElement e = need(o, name, "a JsonObject");
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }

    public static JsonArray method_15261(JsonObject o, String name) {
        JsonElement e = need(o, name, "a JsonArray");
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

    public static String method_15265(JsonObject o, String name) {
        JsonPrimitive p = primitive(o, name, "a string");
        // Minecraft reads any primitive as text, so a number passes there; this getter throws for
        // non-strings.
        if (!p.isString()) throw new JsonSyntaxException("Expected " + name + " to be a string, was " + p);
        return p.getAsString();
    }

    public static float method_15259(JsonObject o, String name) {
        JsonPrimitive p = primitive(o, name, "a Float");
        if (!p.isNumber()) throw new JsonSyntaxException("Expected " + name + " to be a Float, was " + p);
        return p.getAsFloat();
    }

    public static float method_15277(JsonObject o, String name, float fallback) {
        return o.has(name) ? method_15259(o, name) : fallback;
    }

    public static boolean method_15258(JsonObject o, String name, boolean fallback) {
        if (!o.has(name)) return fallback;
        JsonPrimitive p = primitive(o, name, "a Boolean");
        // Minecraft also takes any primitive here; only a real boolean passes.
        if (!p.isBoolean()) throw new JsonSyntaxException("Expected " + name + " to be a Boolean, was " + p);
        return p.getAsBoolean();
    }
}
