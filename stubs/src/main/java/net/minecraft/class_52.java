// Stand-in for Minecraft 1.20.1 (intermediary class_52, LootTable): pools of weighted entries, rolled from the table's JSON.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.standin.DataPack;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_52 {
    private static final Logger LOGGER = LoggerFactory.getLogger("LootTable");
    public static final class_52 field_948 = new class_52(new JsonObject());
    private final JsonObject json;

    class_52(JsonObject json) { this.json = json; }

    /** Rolls the table: pools (rolls, conditions, functions) of item / loot_table / empty / alternatives entries. */
    public List<class_1799> method_51878(class_8567 params) {
        List<class_1799> out = new ArrayList<>();
        roll(json, params, out);
        out.removeIf(class_1799::method_7960);
        return out;
    }

    private static void roll(JsonObject table, class_8567 p, List<class_1799> out) {
        int start = out.size();
        for (JsonElement e : array(table, "pools")) {
            JsonObject pool = e.getAsJsonObject();
            if (!conditions(pool, p)) continue;
            int from = out.size();
            for (int i = integer(pool.get("rolls"), p.random); i > 0; i--) pick(array(pool, "entries"), p, out);
            functions(pool, out.subList(from, out.size()), p.random);
        }
        functions(table, out.subList(start, out.size()), p.random);
    }

    private static void pick(JsonArray entries, class_8567 p, List<class_1799> out) {
        List<JsonObject> choices = new ArrayList<>();
        for (JsonElement e : entries) collect(e.getAsJsonObject(), p, choices);
        int total = choices.stream().mapToInt(class_52::weight).sum();
        if (total <= 0) return;
        int r = p.random.nextInt(total);
        for (JsonObject choice : choices) {
            if ((r -= weight(choice)) < 0) {
                int from = out.size();
                String name = choice.has("name") ? choice.get("name").getAsString() : "";
                switch (type(choice, "type")) {
                    case "minecraft:item" -> out.add(new class_1799(class_7923.field_41178.method_10223(new class_2960(name))));
                    case "minecraft:loot_table" -> roll(DataPack.loot().getLootTable(new class_2960(name)).json, p, out);
                    case "minecraft:empty" -> {}
                    // Other entry types the game supports, such as tag, group, sequence and
                    // dynamic, only log here and still use up the roll with no item.
                    default -> LOGGER.warn("Unsupported loot entry type {}", choice.get("type"));
                }
                functions(choice, out.subList(from, out.size()), p.random);
                return;
            }
        }
    }

    private static void collect(JsonObject entry, class_8567 p, List<JsonObject> choices) {
        if (!conditions(entry, p)) return;
        if (type(entry, "type").equals("minecraft:alternatives")) {
            for (JsonElement child : array(entry, "children")) {
                int before = choices.size();
                collect(child.getAsJsonObject(), p, choices);
                if (choices.size() > before) return;
            }
        } else {
            choices.add(entry);
        }
    }

    private static int weight(JsonObject entry) {
        // Weight alone decides here, and the quality and luck that the game adds to the weight are
        // ignored.
        return entry.has("weight") ? Math.max(entry.get("weight").getAsInt(), 0) : 1;
    }

    private static void functions(JsonObject holder, List<class_1799> stacks, Random random) {
        for (JsonElement e : array(holder, "functions")) {
            JsonObject f = e.getAsJsonObject();
            // Only set_count is applied, and a function's own conditions are not checked, unlike
            // the game, which applies the other functions and checks their conditions.
            if (!type(f, "function").equals("minecraft:set_count")) continue;
            for (class_1799 stack : stacks) {
                int count = integer(f.get("count"), random);
                boolean add = f.has("add") && f.get("add").getAsBoolean();
                // The count is not clamped to the item's maximum stack size, and an oversized
                // stack is not split as the game does.
                stack.method_7939(add ? stack.method_7947() + count : count);
            }
        }
    }

    private static boolean conditions(JsonObject holder, class_8567 p) {
        for (JsonElement c : array(holder, "conditions")) {
            if (!test(c.getAsJsonObject(), p)) return false;
        }
        return true;
    }

    private static boolean test(JsonObject c, class_8567 p) {
        switch (type(c, "condition")) {
            case "minecraft:random_chance": return p.random.nextFloat() < c.get("chance").getAsFloat();
            // Always uses the first chance and ignores the tool's enchantment level, which the
            // game uses to pick the chance.
            case "minecraft:table_bonus": return p.random.nextFloat() < c.getAsJsonArray("chances").get(0).getAsFloat();
            // Always met here, unlike the game, which gives a chance of one over the explosion
            // radius when an explosion caused the drop.
            case "minecraft:survives_explosion": return true;
            case "minecraft:inverted": return !test(c.getAsJsonObject("term"), p);
            case "minecraft:all_of": return conditions(terms(c), p);
            case "minecraft:any_of", "minecraft:alternative":
                for (JsonElement t : array(c, "terms")) if (test(t.getAsJsonObject(), p)) return true;
                return false;
            case "minecraft:block_state_property": return blockState(c, p.get(class_181.field_1224));
            case "minecraft:match_tool": return tool(c.has("predicate") ? c.getAsJsonObject("predicate") : new JsonObject(), p.get(class_181.field_1229));
            default:
                LOGGER.warn("Unsupported loot condition {}, taken as met", c.get("condition"));
                return true;
        }
    }

    private static JsonObject terms(JsonObject c) {
        JsonObject holder = new JsonObject();
        holder.add("conditions", array(c, "terms"));
        return holder;
    }

    private static boolean blockState(JsonObject c, class_2680 state) {
        if (state == null || !new class_2960(c.get("block").getAsString()).equals(class_7923.field_41175.method_10221(state.method_26204()))) return false;
        JsonObject wanted = c.has("properties") ? c.getAsJsonObject("properties") : new JsonObject();
        for (String name : wanted.keySet()) {
            class_2769<?> property = state.method_26204().method_9595().method_11663(name);
            if (property == null || !wanted.get(name).isJsonPrimitive()
                    || !wanted.get(name).getAsString().equals(valueName(state, property))) return false;
        }
        return true;
    }

    private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> property) {
        return property.method_11901(state.method_11654(property));
    }

    private static boolean tool(JsonObject predicate, class_1799 tool) {
        // Any enchantments requirement fails the match here, where the game checks it against the
        // tool.
        if (tool == null || predicate.has("enchantments")) return false;
        class_1792 item = tool.method_7909();
        if (predicate.has("tag") && !DataPack.isIn(class_6862.method_40092(class_7924.field_41197, new class_2960(predicate.get("tag").getAsString())), item)) return false;
        if (!predicate.has("items")) return true;
        class_2960 id = class_7923.field_41178.method_10221(item);
        for (JsonElement e : predicate.getAsJsonArray("items")) if (new class_2960(e.getAsString()).equals(id)) return true;
        return false;
    }

    /** A number provider as an int: a constant, uniform {min, max} (inclusive) or binomial {n, p}. */
    private static int integer(JsonElement e, Random random) {
        if (e == null) return 1;
        if (e.isJsonPrimitive()) return Math.round(e.getAsFloat());
        JsonObject o = e.getAsJsonObject();
        String type = o.has("type") ? type(o, "type") : o.has("n") ? "minecraft:binomial" : o.has("value") ? "minecraft:constant" : "minecraft:uniform";
        switch (type) {
            case "minecraft:constant": return Math.round(o.get("value").getAsFloat());
            case "minecraft:binomial":
                int n = integer(o.get("n"), random), hits = 0;
                float chance = o.get("p").getAsFloat();
                for (int i = 0; i < n; i++) if (random.nextFloat() < chance) hits++;
                return hits;
            default:
                int min = integer(o.get("min"), random), max = integer(o.get("max"), random);
                return max <= min ? min : min + random.nextInt(max - min + 1);
        }
    }

    private static String type(JsonObject o, String key) {
        String t = o.has(key) ? o.get(key).getAsString() : "";
        return t.contains(":") ? t : "minecraft:" + t;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
