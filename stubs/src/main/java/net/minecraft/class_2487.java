// Stand-in for Minecraft 1.20.1 (intermediary class_2487, NbtCompound): only what Colonial Delight uses.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    /** Reads any map-shaped data (e.g. a JSON object) as a compound; writes the compound in the target format. */
    public static final Codec<class_2487> field_25128 = new Codec<>() {
        public <T> DataResult<class_2487> parse(DynamicOps<T> ops, T input) {
            class_2520 nbt = ops.convertTo(class_2509.field_11560, input);
            return nbt instanceof class_2487 c ? DataResult.success(c) : DataResult.error(() -> "Not a compound tag: " + input);
        }

        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_2487 value) {
            return DataResult.success(class_2509.field_11560.convertTo(ops, value));
        }
    };

    /**
     * Keeps insertion order; Minecraft's compound uses a HashMap, so its key order is not defined.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public byte method_10711() {
        return 10;
    }

    public class_2520 method_10707() {
        return method_10553();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, value);
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** Whether {@code key} holds a tag of this type id; 99 matches any numeric tag. */
    public boolean method_10573(String key, int type) {
        class_2520 value = entries.get(key);
        return value != null && (value.method_10711() == type || type == 99 && value instanceof class_2514);
    }

    private Number number(String key) {
        return entries.get(key) instanceof class_2514 n ? n.method_10702() : 0;
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public int[] method_10561(String key) {
        return entries.get(key) instanceof class_2495 a ? a.method_10588() : new int[0];
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under {@code key} if its elements have this type id (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.get(0).method_10711() == type) ? l : new class_2499();
    }

    public void method_10567(String key, byte value) {
        entries.put(key, new class_2481(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, new class_2497(value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, new class_2503(value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, new class_2494(value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, new class_2481((byte) (value ? 1 : 0)));
    }

    public void method_10582(String key, String value) {
        entries.put(key, new class_2519(value));
    }

    public void method_10539(String key, int[] value) {
        entries.put(key, new class_2495(value));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Keys come out unquoted and in insertion order; Minecraft's compound sorts the keys and
        // quotes any that need it.
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
