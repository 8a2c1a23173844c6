package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;

/** Water bottle helpers; the bottle is built fresh per call. */
public final class PortPotions {

    private PortPotions() {}

    /** A potion item carrying the plain water type. */
    public static class_1799 waterBottle() {
        // A new stack is built on each call, so callers may change it freely.
        return class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8991);
    }

    public static boolean isWaterBottle(class_1799 stack) {
        // Both the item and the stored potion type must match. A water-type potion on another item
        // does not count.
        return stack.method_31574(class_1802.field_8574)
                && class_1844.method_8063(stack) == class_1847.field_8991;
    }
}
