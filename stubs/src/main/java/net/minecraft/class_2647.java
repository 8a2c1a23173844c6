// Stand-in for Minecraft 1.20.1 (intermediary class_2647, SaplingGenerator): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2647 {
    @Nullable
    protected abstract class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean bees);

    // Grows the chosen configured feature from the data pack in the sapling's place; without one (or room) the sapling stays.
    public boolean method_11431(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        class_5321<class_2975<?, ?>> key = method_11430(random, false);
        class_2975<?, ?> feature = key == null ? null : net.minecraft.standin.DataPack.feature(key.method_29177());
        if (feature == null) return false;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 4);
        if (feature.method_12862(world, random, pos)) return true;
        world.method_8652(pos, state, 4);
        return false;
    }
}
