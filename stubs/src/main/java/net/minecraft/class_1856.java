// Stand-in for Minecraft 1.20.1 (intermediary class_1856, Ingredient): item and tag entries, read from the 1.20.1 JSON form.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.standin.DataPack;
import org.jetbrains.annotations.Nullable;

public final class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(List.of());

    /** One entry: a concrete item, or (item null) every item of a tag, resolved when asked. */
    private record Entry(@Nullable class_1792 item, @Nullable class_6862<class_1792> tag) {}

    private final List<Entry> entries;

    private class_1856(List<Entry> entries) { this.entries = entries; }

    public static class_1856 method_8101(class_1799... stacks) {
        List<Entry> list = Arrays.stream(stacks).filter(s -> !s.method_7960()).map(s -> new Entry(s.method_7909(), null)).toList();
        return list.isEmpty() ? field_9017 : new class_1856(list);
    }

    /** {"item": id}, {"tag": id} or a non-empty array of those; an empty array is the empty ingredient. */
    public static class_1856 method_8102(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        if (json.isJsonObject()) return new class_1856(List.of(entry(json.getAsJsonObject())));
        if (!json.isJsonArray()) throw new JsonSyntaxException("Expected item to be object or array of objects");
        List<Entry> list = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be an object, was " + e);
            list.add(entry(e.getAsJsonObject()));
        }
        return list.isEmpty() ? field_9017 : new class_1856(List.copyOf(list));
    }

    private static Entry entry(JsonObject json) {
        if (json.has("item") && json.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (json.has("item")) {
            class_2960 id = new class_2960(json.get("item").getAsString());
            // Air is reported as an unknown item, whereas vanilla rejects it with its own message
            // that an empty ingredient is not allowed.
            class_1792 item = id.equals(new class_2960("minecraft", "air")) ? null : class_7923.field_41178.method_17966(id).orElse(null);
            if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
            return new Entry(item, null);
        }
        if (json.has("tag")) return new Entry(null, class_6862.method_40092(class_7924.field_41197, new class_2960(json.get("tag").getAsString())));
        throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }

    /** The stacks this accepts, one per item (tags as the data pack has them now). */
    public class_1799[] method_8105() {
        List<class_1799> out = new ArrayList<>();
        for (Entry e : entries) {
            // An item entry gives a fresh one-item stack, so the count and NBT of stacks passed to
            // method_8101 are lost; vanilla returns those stacks as given.
            if (e.item != null) out.add(new class_1799(e.item));
            else DataPack.tagValues(e.tag).forEach(i -> out.add(new class_1799(i)));
        }
        return out.toArray(class_1799[]::new);
    }

    public boolean method_8093(@Nullable class_1799 stack) {
        if (stack == null) return false;
        if (entries.isEmpty()) return stack.method_7960();
        class_1792 item = stack.method_7909();
        for (Entry e : entries) {
            if (e.item != null ? e.item == item : DataPack.isIn(e.tag, item)) return true;
        }
        return false;
    }

    @Override public boolean test(@Nullable class_1799 stack) { return method_8093(stack); }

    @Override public String toString() {
        return "Ingredient" + entries.stream().map(e -> e.item != null ? String.valueOf(class_7923.field_41178.method_10221(e.item)) : "#" + e.tag.comp_327()).toList();
    }
}
