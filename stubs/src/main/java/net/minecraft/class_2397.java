// Stand-in for Minecraft 1.20.1 (intermediary class_2397, LeavesBlock): only what Colonial Delight uses. Leaves keep their
// distance (1..7) to the nearest #minecraft:logs block up to date after neighbour changes; placed by a player they persist,
// otherwise a random tick at distance 7 drops them.
package net.minecraft;

import net.minecraft.standin.DataPack;

public class class_2397 extends class_2248 {
    public static final class_2758 field_11199 = class_2758.method_11867("distance", 1, 7);
    public static final class_2746 field_11200 = class_2746.method_11825("persistent");
    private static final class_6862<class_2248> LOGS = class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", "logs"));

    public class_2397(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11199, 7).method_11657(field_11200, false));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11199, field_11200);
    }

    @Override
    public boolean method_9542(class_2680 state) {
        return state.method_11654(field_11199) == 7 && !state.method_11654(field_11200);
    }

    @Override
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!method_9542(state)) return;
        method_9511(state, level, pos, null, null, class_1799.field_8037);
        level.method_8650(pos, false);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        level.method_8652(pos, method_10300(state, level, pos), 3);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level,
                                  class_2338 pos, class_2338 neighbourPos) {
        int distance = distance(neighbour) + 1;
        if (distance != 1 || state.method_11654(field_11199) != distance) level.method_39279(pos, this, 1);
        return state;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_10300(method_9564().method_11657(field_11200, true), context.method_8045(), context.method_8037());
    }

    /** The state with its distance to the nearest log worked out from the six neighbours. */
    public static class_2680 method_10300(class_2680 state, class_1922 level, class_2338 pos) {
        int distance = 7;
        for (class_2350 d : class_2350.values()) distance = Math.min(distance, distance(level.method_8320(pos.method_10093(d))) + 1);
        return state.method_11657(field_11199, distance);
    }

    private static int distance(class_2680 state) {
        if (DataPack.isIn(LOGS, state.method_26204())) return 0;
        return state.method_26204() instanceof class_2397 ? state.method_11654(field_11199) : 7;
    }
}
