// Stand-in for Minecraft 1.20.1 (intermediary class_322, BlockColorProvider): the tint of a block state's quads by tint index.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface class_322 {
    int getColor(class_2680 state, @Nullable class_1920 world, @Nullable class_2338 pos, int tintIndex);
}
