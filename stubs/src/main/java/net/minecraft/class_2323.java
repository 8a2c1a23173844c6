// Stand-in for Minecraft 1.20.1 (intermediary class_2323, DoorBlock): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2323 extends class_2248 {
    public static final class_2754<class_2350> field_10938 = class_2741.field_12481;
    public static final class_2746 field_10945 = class_2741.field_12537;
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;
    private final class_8177 blockSetType;

    public class_2323(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        this.blockSetType = blockSetType;
        method_9590(method_9564().method_11657(field_10938, class_2350.field_11043).method_11657(field_10945, false)
                .method_11657(field_10946, class_2756.field_12607));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10946, field_10938, field_10945);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        if (!ctx.method_8045().method_8320(ctx.method_8037().method_10084()).method_26166(ctx)) return null;
        // Vanilla also sets the hinge and the redstone-driven open state.
        return method_9564().method_11657(field_10938, ctx.method_8042());
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!blockSetType.canOpenByHand()) return class_1269.field_5811;
        boolean lower = state.method_11654(field_10946) == class_2756.field_12607;
        class_2338 other = lower ? pos.method_10084() : pos.method_10074();
        class_2680 toggled = state.method_11657(field_10945, !state.method_11654(field_10945));
        // Sets both halves directly and plays no sound; vanilla sets this half and the neighbour
        // update syncs the other.
        world.method_8652(pos, toggled, 10);
        if (world.method_8320(other).method_27852(this)) {
            world.method_8652(other, toggled.method_11657(field_10946, lower ? class_2756.field_12609 : class_2756.field_12607), 10);
        }
        return class_1269.field_5812;
    }

    // A half whose partner is gone turns to air.
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
                                  class_2338 pos, class_2338 neighborPos) {
        boolean lower = state.method_11654(field_10946) == class_2756.field_12607;
        // Vanilla also syncs the partner's properties here and removes an unsupported lower half.
        if (direction == (lower ? class_2350.field_11036 : class_2350.field_11033)
                && (!neighborState.method_27852(this) || neighborState.method_11654(field_10946) == state.method_11654(field_10946))) {
            return class_2246.field_10124.method_9564();
        }
        return state;
    }
}
