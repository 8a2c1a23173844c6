package com.zenlalix.colonialdelight.item;

import com.zenlalix.colonialdelight.registry.CDDataComponents;

import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Aging tiers for drinks, from fresh (0) to fine old (4), stored in a data
 * component on the stack.
 */
public final class DrinkAging {
    private DrinkAging() {}

    public static final int FRESH = 0;     public static final int AGED = 1;
    public static final int WELL_AGED = 2; public static final int OLD = 3;
    public static final int FINE_OLD = 4;

    /** Age thresholds by tier, in in-game days, fresh (0) through fine old (4). */
    public static final int[] DAYS = {0, 3, 10, 30, 100};
    /** A game day, to the tick. */
    public static final long TICKS_PER_DAY = 24000L;

    /** The highest tier whose day threshold has been reached. */
    public static int tierForDays(long days) {
        // The scan runs from the top tier down, so the highest met threshold wins. For example, 12
        // days gives tier 2 (at least 10, below 30). Index 0 is never tested, so anything under 3
        // days, including negatives, is FRESH.
        for (int t = DAYS.length - 1; t > 0; t--) {
            if (days >= DAYS[t]) return t;
        }
        return FRESH;
    }

    /** The stack's aging tier, 0 when it carries none. */
    public static int tier(class_1799 stack) {
        // A stack without an age component reads as 0.
        return CDDataComponents.drinkAge(stack, FRESH);
    }

    /** The current game day. */
    public static long day(class_1937 level) {
        // floorDiv rounds negative values down rather than toward zero. For example, 47999 ticks
        // is day 1 and -1 is day -1.
        return Math.floorDiv(level.method_8532(), TICKS_PER_DAY);
    }

    /** Stamps the tier, clamped to FINE_OLD; fresh stacks are left unchanged. */
    public static class_1799 withTier(class_1799 stack, int tier) {
        // A tier of 0 or less writes nothing, and anything above 4 is stored as 4. A positive tier
        // always replaces an existing age, even a higher one.
        if (tier > FRESH) CDDataComponents.setDrinkAge(stack, Math.min(FINE_OLD, tier));
        return stack;
    }
}
