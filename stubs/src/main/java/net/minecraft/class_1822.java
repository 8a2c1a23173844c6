// Stand-in for Minecraft 1.20.1 (intermediary class_1822, SignItem): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1822 extends class_1747 {
    private final class_2248 wall;

    public class_1822(class_1793 settings, class_2248 standing, class_2248 wall) {
        super(standing, settings);
        this.wall = wall;
        field_8003.put(wall, this);
    }

    /** Clicking the top of a block stands the sign up; a side hangs it on the wall, as the player looks. */
    @Override
    @Nullable
    protected class_2680 method_7707(class_1750 context) {
        for (class_2350 dir : context.method_7718()) {
            if (dir == class_2350.field_11036) continue;
            class_2680 state = (dir == class_2350.field_11033 ? method_7711() : wall).method_9605(context);
            if (state != null && canPlace(context, state)) return state;
        }
        return null;
    }
}
