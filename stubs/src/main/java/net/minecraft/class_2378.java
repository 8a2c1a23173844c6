// Stand-in for Minecraft 1.20.1 (intermediary class_2378, Registry): ids <-> values in registration order.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.standin.DataPack;
import org.jetbrains.annotations.Nullable;

public class class_2378<T> implements Iterable<T> {
    private static final Map<class_2960, class_2378<?>> ALL = new HashMap<>();
    private final class_5321<? extends class_2378<T>> key;
    @Nullable private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, Entry<T>> entries = new IdentityHashMap<>();

    /** A registry; a defaulted one answers unknown ids with the entry under {@code defaultId}. */
    public class_2378(class_5321<? extends class_2378<T>> key, @Nullable class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
        ALL.put(key.method_29177(), this);
    }

    /** The registry whose key has this id, or null. */
    @Nullable
    public static class_2378<?> lookup(class_2960 registryId) {
        return ALL.get(registryId);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.key, id), entry);
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        class_2960 id = key.method_29177();
        // Vanilla registries are frozen after startup and reject later registration; this one
        // never freezes and assigns no raw ids.
        if (registry.byId.containsKey(id) || registry.entries.containsKey(entry)) {
            throw new IllegalStateException("Adding duplicate " + id + " to " + registry.key.method_29177());
        }
        registry.byId.put(id, entry);
        registry.entries.put(entry, new Entry<>(registry, id, entry));
        return entry;
    }

    @Nullable
    public class_2960 method_10221(T value) {
        Entry<T> e = entries.get(value);
        return e != null ? e.id : defaultId;
    }

    @Nullable
    public T method_10223(@Nullable class_2960 id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public Optional<T> method_17966(@Nullable class_2960 id) {
        return Optional.ofNullable(id == null ? null : byId.get(id));
    }

    public class_6880<T> method_47983(T value) {
        Entry<T> e = entries.get(value);
        return e != null ? e : new Entry<>(this, null, value);
    }

    public Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) {
        if (!DataPack.hasTag(tag)) return Optional.empty();
        return Optional.of(new class_6885.class_6888<>(
                DataPack.tagValues(tag).stream().<class_6880<T>>map(this::method_47983).toList()));
    }

    public Codec<T> method_39673() {
        return Codec.STRING.flatXmap(s -> {
            try {
                return method_17966(new class_2960(s)).map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key.method_29177() + ": " + s));
            } catch (IllegalArgumentException e) {
                return DataResult.error(e::getMessage);
            }
        }, v -> {
            Entry<T> e = entries.get(v);
            return e != null ? DataResult.success(e.id.toString()) : DataResult.error(() -> "Unknown registry element " + v);
        });
    }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }

    @Override public String toString() { return "Registry[" + key.method_29177() + " (" + byId.size() + ")]"; }

    /** A registered value with its id, or a bare value (null id) that is in no tag. */
    private record Entry<T>(class_2378<T> registry, @Nullable class_2960 id, T value) implements class_6880<T> {
        @Override public T comp_349() { return value; }

        @Override public boolean method_40220(class_6862<T> tag) {
            return id != null && tag.comp_326().equals(registry.key) && DataPack.isIn(tag, id);
        }
    }
}
