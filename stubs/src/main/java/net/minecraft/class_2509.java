// Stand-in for Minecraft 1.20.1 (intermediary class_2509, NbtOps): DynamicOps over NBT tags.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {}

    /** Integers become int (or long when too big), other numbers double; boxed types keep their own tag type. */
    public class_2520 createNumeric(Number value) {
        // Keeps each boxed type's own tag; Minecraft's NbtOps turns every number into a double
        // tag.
        if (value instanceof Integer || value instanceof Short) return new class_2497(value.intValue());
        if (value instanceof Long l) return new class_2503(l);
        if (value instanceof Byte b) return new class_2481(b);
        if (value instanceof Float f) return new class_2494(f);
        if (value instanceof Double d) return new class_2489(d);
        String text = value.toString();
        try {
            return new class_2497(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            try {
                return new class_2503(Long.parseLong(text));
            } catch (NumberFormatException e2) {
                return new class_2489(value.doubleValue());
            }
        }
    }

    public class_2520 createBoolean(boolean value) {
        return new class_2481((byte) (value ? 1 : 0));
    }

    public class_2520 createString(String value) {
        return new class_2519(value);
    }

    public class_2520 createList(List<class_2520> values) {
        // Always builds a list tag; Minecraft's NbtOps turns all-byte, all-int or all-long input
        // into the matching array tag.
        class_2499 list = new class_2499();
        list.addAll(values);
        return list;
    }

    public class_2520 createMap(Map<String, class_2520> entries) {
        class_2487 compound = new class_2487();
        entries.forEach(compound::method_10566);
        return compound;
    }

    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10702()) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<Boolean> getBooleanValue(class_2520 input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<List<class_2520>> getList(class_2520 input) {
        if (input instanceof class_2499 list) return DataResult.success(new ArrayList<>(list));
        if (input instanceof class_2495 ints)
            return DataResult.success(Arrays.stream(ints.method_10588()).mapToObj(i -> (class_2520) new class_2497(i)).toList());
        return DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Map<String, class_2520>> getMap(class_2520 input) {
        if (!(input instanceof class_2487 compound)) return DataResult.error(() -> "Not a compound: " + input);
        Map<String, class_2520> out = new LinkedHashMap<>();
        compound.method_10541().forEach(k -> out.put(k, compound.method_10580(k)));
        return DataResult.success(out);
    }

    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> out, class_2520 input) {
        if (out == this) return (U) input.method_10707();
        if (input instanceof class_2514 n) return out.createNumeric(n.method_10702());
        if (input instanceof class_2519 s) return out.createString(s.method_10714());
        if (input instanceof class_2487) {
            Map<String, U> map = new LinkedHashMap<>();
            getMap(input).result().get().forEach((k, v) -> map.put(k, convertTo(out, v)));
            return out.createMap(map);
        }
        List<U> list = new ArrayList<>();
        getList(input).result().orElse(List.of()).forEach(v -> list.add(convertTo(out, v)));
        return out.createList(list);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
