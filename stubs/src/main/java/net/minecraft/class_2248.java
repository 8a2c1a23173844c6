// Stand-in for Minecraft 1.20.1 (intermediary class_2248, Block): only what Colonial Delight uses.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;
import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    private static final AtomicInteger RAW_IDS = new AtomicInteger();

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        // Raw state ids come from one construction-order counter, not from vanilla's state id
        // table.
        field_10647 = builder.build((manager, values) -> new class_2680(manager, values, RAW_IDS.getAndIncrement()));
        defaultState = field_10647.method_11664();
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }
    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }

    public static int method_9507(@Nullable class_2680 state) { return state == null ? 0 : state.rawId; }

    public static class_265 method_9541(double x0, double y0, double z0, double x1, double y1, double z1) {
        return class_259.method_1081(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    public static boolean method_20044(class_4538 level, class_2338 pos, class_2350 side) {
        class_2680 state = level.method_8320(pos);
        class_265 shape = state.method_26204().method_9549(state, level, pos, class_3726.method_16194());
        double lo = 7 / 16.0, hi = 9 / 16.0;
        // Needs one box that reaches the face and spans the middle square; vanilla merges the
        // whole face, so a square covered only by several boxes passes there but not here.
        for (class_238 b : shape.method_1090()) {
            boolean onFace = switch (side) {
                case field_11033 -> b.field_1322 <= 0; case field_11036 -> b.field_1325 >= 1;
                case field_11043 -> b.field_1321 <= 0; case field_11035 -> b.field_1324 >= 1;
                case field_11039 -> b.field_1323 <= 0; case field_11034 -> b.field_1320 >= 1;
            };
            boolean coversX = side.method_10166() == class_2350.class_2351.field_11048 || b.field_1323 <= lo && b.field_1320 >= hi;
            boolean coversY = side.method_10166() == class_2350.class_2351.field_11052 || b.field_1322 <= lo && b.field_1325 >= hi;
            boolean coversZ = side.method_10166() == class_2350.class_2351.field_11051 || b.field_1321 <= lo && b.field_1324 >= hi;
            if (onFace && coversX && coversY && coversZ) return true;
        }
        return false;
    }

    public boolean method_9542(class_2680 state) { return settings.randomTicks; }

    @Nullable
    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {}

    public void method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // Sends only the break-particle event; vanilla also angers piglins near guarded blocks and
        // emits a destroy game event.
        level.method_8444(player, 2001, pos, method_9507(state));
    }

    public void method_9556(class_1937 level, class_1657 player, class_2338 pos, class_2680 state,
                            @Nullable class_2586 blockEntity, class_1799 tool) {
        // Only drops items; vanilla first counts the mined stat and adds exhaustion.
        method_9511(state, level, pos, blockEntity, player, tool);
    }

    @Override public class_1792 method_8389() { return class_1792.method_7867(this); }

    public class_1799 method_9574(class_1922 level, class_2338 pos, class_2680 state) { return new class_1799(this); }

    public static void method_9511(class_2680 state, class_1937 level, class_2338 pos, @Nullable class_2586 blockEntity,
                                   @Nullable class_1297 entity, class_1799 tool) {
        if (!(level instanceof class_3218 server) || state.method_26215()) return;
        class_8567 params = new class_8567.class_8568(server)
                .method_51874(class_181.field_24424, class_243.method_24953(pos))
                .method_51874(class_181.field_1229, tool)
                .method_51874(class_181.field_1224, state)
                .method_51877(class_181.field_1228, blockEntity)
                .method_51877(class_181.field_1226, entity)
                .method_51875(class_173.field_1172);
        for (class_1799 stack : server.method_8503().method_3857().getLootTable(state.method_26204().method_26162()).method_51878(params)) {
            class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), stack);
        }
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_5250 method_9518() { return class_2561.method_43471(method_9539()); }

    @Override public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (class_7923.field_41175.method_10223(id) == this ? id : getClass().getSimpleName()) + "}";
    }
}
