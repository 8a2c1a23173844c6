package com.zenlalix.colonialdelight.port;

import java.util.List;

import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/** Item list helpers that forward to the vanilla static helpers. */
public final class ContainerHelper {

    /**
     * This class has static helpers only.
     */
    private ContainerHelper() {}

    /** Saves the items into the output's tag. */
    public static void saveAllItems(ValueOutput output, class_2371<class_1799> items) {
        // The items go into the wrapped tag in the vanilla format, so loadAllItems reads back what
        // this writes.
        class_1262.method_5426(output.tag(), items);
    }

    /** Saves the items into the output's tag, optionally even when all are empty. */
    public static void saveAllItems(ValueOutput output, class_2371<class_1799> items,
                                    boolean alwaysPutTag) {
        class_1262.method_5427(output.tag(), items, alwaysPutTag);
    }

    /** Loads the items from the input's tag. */
    public static void loadAllItems(ValueInput input, class_2371<class_1799> items) {
        class_1262.method_5429(input.tag(), items);
    }

    /** Splits up to {@code amount} items off the given slot. */
    public static class_1799 removeItem(List<class_1799> items, int slot, int amount) {
        // Slot and amount are passed on unchecked. Any handling of bad indexes or amounts is the
        // vanilla helper's.
        return class_1262.method_5430(items, slot, amount);
    }

    /** Takes the whole stack out of the given slot. */
    public static class_1799 takeItem(List<class_1799> items, int slot) {
        return class_1262.method_5428(items, slot);
    }
}
