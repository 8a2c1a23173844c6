// Stand-in for Minecraft 1.20.1 (intermediary class_2349, FenceGateBlock): only what Colonial Delight uses.
package net.minecraft;

public class class_2349 extends class_2248 {
    public static final class_2754<class_2350> field_11177 = class_2741.field_12481;
    public static final class_2746 field_11026 = class_2741.field_12537;

    public class_2349(class_4970.class_2251 settings, class_4719 woodType) {
        super(settings);
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(field_11026, false));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, field_11026);
    }

    public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(field_11177, ctx.method_8042());
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only toggles open; vanilla also turns the gate toward the player and plays a sound.
        world.method_8652(pos, state.method_11657(field_11026, !state.method_11654(field_11026)), 10);
        return class_1269.field_5812;
    }
}
