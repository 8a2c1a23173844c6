package com.zenlalix.colonialdelight.registry;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3532;

/**
 * Item stack data helpers and typed item properties.
 *
 * <p>{@link #DRINK_AGE} is stored as a flat int in the stack NBT, so its accessors work directly
 * on {@link class_2487}.
 */
public final class CDDataComponents {
    private CDDataComponents() {}

    /** Stack-NBT key holding a drink's age tier. */
    public static final String DRINK_AGE = "colonialdelight:drink_age";

    /**
     * Reads a drink item's age tier from its stack NBT, clamped to 0–4, or returns {@code fallback}
     * when no numeric value is stored.
     */
    public static int drinkAge(class_1799 stack, int fallback) {
        // A stack without a tag returns fallback. Stored values are clamped, so 7 reads as 4 and
        // -2 reads as 0.
        class_2487 tag = stack.method_7969();
        // 99 matches any numeric tag type
        return tag != null && tag.method_10573(DRINK_AGE, 99)
                ? class_3532.method_15340(tag.method_10550(DRINK_AGE), 0, 4) : fallback;
    }

    /** Sets a drink item's age tier in its stack NBT. */
    public static void setDrinkAge(class_1799 stack, int tier) {
        // The tier is stored as given and clamped only on read, so storing 9 reads back as 4.
        stack.method_7948().method_10569(DRINK_AGE, tier);
    }

    public static void register() {}

    /**
     * Item properties type for drink items.
     */
    public static final class DrinkProperties extends class_1792.class_1793 {}
}
