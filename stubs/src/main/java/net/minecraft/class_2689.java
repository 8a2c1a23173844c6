// Stand-in for Minecraft 1.20.1 (intermediary class_2689, StateManager): only what Colonial Delight uses.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import org.jetbrains.annotations.Nullable;

public class class_2689<O, S> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states;
    final Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new HashMap<>();

    private class_2689(O owner, Map<String, class_2769<?>> properties,
                       BiFunction<class_2689<O, S>, ImmutableMap<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        // Properties keep declaration order here, while the real manager sorts them by name, which
        // changes the state order, the default state and the toString order.
        this.properties = properties;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        List<S> all = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> c : combos) {
            S state = factory.apply(this, ImmutableMap.copyOf(c));
            byValues.put(c, state);
            all.add(state);
        }
        this.states = List.copyOf(all);
    }

    public O method_11660() { return owner; }
    public S method_11664() { return states.get(0); }
    public List<S> method_11662() { return states; }
    @Nullable public class_2769<?> method_11663(String name) { return properties.get(name); }

    public static class class_2690<O, S> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        class_2690(O owner) { this.owner = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... props) {
            // Only duplicate names are checked here; the real builder also rejects invalid names
            // and properties with fewer than two values.
            for (class_2769<?> p : props) {
                if (properties.containsKey(p.method_11899())) throw new IllegalArgumentException("Duplicate property " + p.method_11899());
                properties.put(p.method_11899(), p);
            }
            return this;
        }

        class_2689<O, S> build(BiFunction<class_2689<O, S>, ImmutableMap<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
