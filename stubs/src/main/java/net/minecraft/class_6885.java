// Stand-in for Minecraft 1.20.1 (intermediary class_6885, RegistryEntryList): the entries of a tag.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    final class class_6888<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        class_6888(List<class_6880<T>> entries) { this.entries = entries; }

        @Override public Iterator<class_6880<T>> iterator() { return entries.iterator(); }
    }
}
