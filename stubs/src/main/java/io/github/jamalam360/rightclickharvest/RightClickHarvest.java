// Stand-in for Right Click Harvest's RightClickHarvest: its block-use handler, harvesting a ripe crop and replanting it.
package io.github.jamalam360.rightclickharvest;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_8567;

public final class RightClickHarvest {
    private RightClickHarvest() {}

    /** The handler's answer: whether it took the click, and with which result. */
    public static final class Result {
        private final boolean cancelled;
        private final class_1269 result;

        Result(boolean cancelled, class_1269 result) {
            this.cancelled = cancelled;
            this.result = result;
        }

        public Boolean wasCancelled() { return cancelled; }
        public class_1269 getResult() { return result; }
    }

    /**
     * A ripe crop at the hit block is harvested: on the server its loot drops, less one seed (the replant),
     * and it goes back to age 0. Anything else passes.
     */
    public static Result onBlockUse(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit, boolean initialCall) {
        class_2338 pos = hit.method_17777();
        class_2680 state = level.method_8320(pos);
        if (!(state.method_26204() instanceof class_2302 crop) || !crop.method_9825(state)) {
            return new Result(false, class_1269.field_5811);
        }
        if (level instanceof class_3218 server) {
            class_8567 params = new class_8567.class_8568(server)
                    .method_51874(class_181.field_24424, class_243.method_24953(pos))
                    .method_51874(class_181.field_1229, player.method_5998(hand))
                    .method_51874(class_181.field_1224, state)
                    .method_51877(class_181.field_1226, player)
                    .method_51875(class_173.field_1172);
            class_1792 seed = crop.method_9574(level, pos, state).method_7909();
            boolean replanted = false;
            for (class_1799 drop : server.method_8503().method_3857().getLootTable(crop.method_26162()).method_51878(params)) {
                if (!replanted && drop.method_31574(seed)) {
                    drop.method_7934(1);
                    replanted = true;
                }
                class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), drop);
            }
            level.method_8652(pos, crop.method_9828(0), 3);
        }
        return new Result(true, class_1269.field_5812);
    }
}
