// Stand-in for Roughly Enough Items (DisplaySerializerRegistry): only what Colonial Delight uses; kept by me.shedaniel.rei.impl.StandInRei.
package me.shedaniel.rei.api.common.display;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;

public interface DisplaySerializerRegistry {
    void registerNotSerializable(CategoryIdentifier<?> category);
}
