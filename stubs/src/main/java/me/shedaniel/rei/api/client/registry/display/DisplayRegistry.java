// Stand-in for Roughly Enough Items (DisplayRegistry): only what Colonial Delight uses; kept by me.shedaniel.rei.impl.StandInRei.
package me.shedaniel.rei.api.client.registry.display;

import java.util.function.Function;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import net.minecraft.class_1860;
import net.minecraft.class_3956;

public interface DisplayRegistry {
    <T extends class_1860<?>, D extends BasicDisplay> void registerRecipeFiller(Class<T> typeClass,
            class_3956<? super T> recipeType, Function<T, D> filler);
}
