// Stand-in for Roughly Enough Items (CategoryIdentifier): only what Colonial Delight uses; equal when their ids are.
package me.shedaniel.rei.api.common.category;

import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import net.minecraft.class_2960;

public final class CategoryIdentifier<D extends BasicDisplay> {
    private final class_2960 id;

    private CategoryIdentifier(class_2960 id) { this.id = id; }

    public static <D extends BasicDisplay> CategoryIdentifier<D> of(class_2960 id) { return new CategoryIdentifier<>(id); }

    public class_2960 getIdentifier() { return id; }

    @Override public boolean equals(Object o) { return o instanceof CategoryIdentifier<?> c && c.id.equals(id); }

    @Override public int hashCode() { return id.hashCode(); }

    @Override public String toString() { return id.toString(); }
}
