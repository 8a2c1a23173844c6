// Stand-in for Roughly Enough Items (CategoryRegistry): only what Colonial Delight uses; kept by me.shedaniel.rei.impl.StandInRei.
package me.shedaniel.rei.api.client.registry.category;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryStack;

public interface CategoryRegistry {
    void add(DisplayCategory<?>... categories);

    void addWorkstations(CategoryIdentifier<?> category, EntryStack... stations);

    void removePlusButton(CategoryIdentifier<?> category);
}
