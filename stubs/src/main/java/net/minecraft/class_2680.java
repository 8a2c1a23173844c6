// Stand-in for Minecraft 1.20.1 (intermediary class_2680, BlockState): only what Colonial Delight uses.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
    private final class_2689<class_2248, class_2680> manager;
    private final ImmutableMap<class_2769<?>, Comparable<?>> values;
    final int rawId;

    class_2680(class_2689<class_2248, class_2680> manager, ImmutableMap<class_2769<?>, Comparable<?>> values, int rawId) {
        this.manager = manager; this.values = values; this.rawId = rawId;
    }

    public class_2248 method_26204() { return manager.method_11660(); }
    public boolean method_27852(class_2248 block) { return method_26204() == block; }
    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return property.method_11902().cast(v);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        Comparable<?> old = values.get(property);
        if (old == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        if (old.equals(value)) return this;
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return manager.byValues.get(m);
    }

    public boolean method_26215() { return method_26204().settings.air; }
    public int method_26213() { return method_26204().settings.luminance.applyAsInt(this); }
    public class_2498 method_26231() { return method_26204().settings.sounds; }
    public class_3610 method_26227() { return method_26204().method_9545(this); }
    public class_2680 method_26186(class_2470 rotation) { return method_26204().method_9598(this, rotation); }
    public boolean method_26184(class_4538 level, class_2338 pos) { return method_26204().method_9558(this, level, pos); }
    public boolean method_26166(class_1750 context) { return method_26204().method_9616(this, context); }

    @Override public String toString() {
        String props = values.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + name(e.getKey(), e.getValue()))
                .collect(Collectors.joining(","));
        return method_26204() + (props.isEmpty() ? "" : "[" + props + "]");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(class_2769<T> p, Comparable<?> v) { return p.method_11901((T) v); }
}
