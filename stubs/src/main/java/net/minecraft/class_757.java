// Stand-in for Minecraft 1.20.1 (intermediary class_757, GameRenderer): holds the camera and does the crosshair pick
// (method_3190: the nearest block outline along the camera entity's look within reach, or null; no entity picking).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();

    public class_757(class_310 client) { this.client = client; }

    public class_4184 method_19418() { return camera; }

    public void method_3190(float tickDelta) {
        class_1297 entity = client.method_1560();
        if (entity != null && client.field_1687 != null) {
            client.field_1692 = null;
            // Unlike Minecraft, whose raycast leaves a missed block hit result when nothing is in
            // reach, this stub stores null here, and it steps along the ray in 0.1-block
            // intervals, testing each block only once.
            client.field_1765 = pick(client.field_1687, entity, entity.method_5836(tickDelta), entity.method_5828(tickDelta),
                    client.field_1761.method_2904());
        }
    }

    @Nullable
    private static class_3965 pick(class_1937 level, class_1297 entity, class_243 eye, class_243 dir, double reach) {
        double bestT = reach;
        class_3965 best = null;
        Set<class_2338> seen = new HashSet<>();
        for (double s = 0; s <= reach; s += 0.1) {
            class_2338 pos = class_2338.method_49638(eye.method_1019(dir.method_1021(s)));
            if (!seen.add(pos)) continue;
            class_2680 state = level.method_8320(pos);
            for (class_238 b : state.method_26204().method_9530(state, level, pos, class_3726.method_16195(entity)).method_1090()) {
                double[] lo = {pos.method_10263() + b.field_1323, pos.method_10264() + b.field_1322, pos.method_10260() + b.field_1321};
                double[] hi = {pos.method_10263() + b.field_1320, pos.method_10264() + b.field_1325, pos.method_10260() + b.field_1324};
                double[] o = {eye.field_1352, eye.field_1351, eye.field_1350};
                double[] d = {dir.field_1352, dir.field_1351, dir.field_1350};
                double enter = 0, exit = Double.POSITIVE_INFINITY;
                int axis = -1;
                for (int i = 0; i < 3 && enter <= exit; i++) {
                    if (Math.abs(d[i]) < 1e-12) {
                        if (o[i] < lo[i] || o[i] > hi[i]) enter = Double.POSITIVE_INFINITY;
                        continue;
                    }
                    double t1 = ((d[i] > 0 ? lo[i] : hi[i]) - o[i]) / d[i];
                    double t2 = ((d[i] > 0 ? hi[i] : lo[i]) - o[i]) / d[i];
                    if (t1 > enter) { enter = t1; axis = i; }
                    exit = Math.min(exit, t2);
                }
                if (enter <= exit && enter < bestT) {
                    bestT = enter;
                    class_2350 side = axis < 0 ? class_2350.method_10147((float) -d[0], (float) -d[1], (float) -d[2])
                            : switch (axis) {
                                case 0 -> d[0] > 0 ? class_2350.field_11039 : class_2350.field_11034;
                                case 1 -> d[1] > 0 ? class_2350.field_11033 : class_2350.field_11036;
                                default -> d[2] > 0 ? class_2350.field_11043 : class_2350.field_11035;
                            };
                    best = new class_3965(eye.method_1019(dir.method_1021(enter)), side, pos, axis < 0);
                }
            }
        }
        return best;
    }
}
