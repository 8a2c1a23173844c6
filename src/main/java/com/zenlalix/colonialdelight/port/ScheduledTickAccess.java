/*
 * Holds a class_1936 and forwards scheduleTick to it, using method_39279 for blocks and
 * method_39281 for fluids as chosen by the overload; level() exposes the wrapped object for any
 * other call.
 */
package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3611;

/** Wraps a {@code class_1936} and forwards block and fluid tick scheduling to it. */
public final class ScheduledTickAccess {

    private final class_1936 level;

    private ScheduledTickAccess(class_1936 level) {
        this.level = level;
    }

    public static ScheduledTickAccess of(class_1936 level) {
        return new ScheduledTickAccess(level);
    }

    public class_1936 level() {
        return level;
    }

    public void scheduleTick(class_2338 pos, class_2248 block, int delay) {
        level.method_39279(pos, block, delay);
    }

    public void scheduleTick(class_2338 pos, class_3611 fluid, int delay) {
        level.method_39281(pos, fluid, delay);
    }
}
