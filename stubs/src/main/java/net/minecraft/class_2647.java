// Stand-in for Minecraft 1.20.1 (intermediary class_2647, SaplingGenerator): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2647 {
    @Nullable
    protected abstract class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean bees);

    // This stand-in ships no world-gen features, so the chosen tree cannot be placed and the sapling stays.
    public boolean method_11431(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        method_11430(random, false);
        return false;
    }
}
