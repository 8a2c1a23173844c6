// Stand-in for Minecraft 1.20.1 (intermediary class_2371, DefaultedList): only what Colonial Delight uses.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import org.jetbrains.annotations.Nullable;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    @Nullable private final E initial;

    protected class_2371(List<E> delegate, @Nullable E initial) {
        this.delegate = delegate;
        this.initial = initial;
    }

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    /** A fixed-size list filled with {@code initial}; clearing refills it. */
    public static <E> class_2371<E> method_10213(int size, E initial) {
        // The ArrayList lets add and remove change the size; vanilla's list from this factory is
        // fixed and throws on them.
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(initial))), initial);
    }

    @SafeVarargs
    public static <E> class_2371<E> method_10212(E initial, E... values) {
        return new class_2371<>(Arrays.asList(values), initial);
    }

    @Override public E get(int index) { return delegate.get(index); }
    @Override public E set(int index, E value) { return delegate.set(index, Objects.requireNonNull(value)); }
    @Override public void add(int index, E value) { delegate.add(index, Objects.requireNonNull(value)); }
    @Override public E remove(int index) { return delegate.remove(index); }
    @Override public int size() { return delegate.size(); }

    @Override
    public void clear() {
        if (initial == null) delegate.clear();
        else Collections.fill(delegate, initial);
    }
}
