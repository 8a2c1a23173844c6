/*
 * Six outcomes that interaction code returns. use, item and block turn them into the class_1269
 * result, and held turns them into a class_1271 wrapping the held stack. consumesAction marks
 * SUCCESS, SUCCESS_SERVER and CONSUME as ending the interaction, while PASS and
 * TRY_WITH_EMPTY_HAND map to the same pass value. block chains an item-use supplier into an
 * empty-hand supplier, and from maps a class_1269 back, folding every unlisted value into PASS.
 */
package com.zenlalix.colonialdelight.port;

import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.jspecify.annotations.Nullable;

/**
 * Interaction outcomes that item and block code can return, converted to
 * {@code class_1269} or {@code class_1271} at the point they are handed back.
 */
public enum InteractionResult {
    SUCCESS,
    SUCCESS_SERVER,
    CONSUME,
    PASS,
    FAIL,
    TRY_WITH_EMPTY_HAND;

    /** Tries the item use first, then the empty-hand use for the main hand. */
    public static class_1269 block(class_1937 level, class_1268 hand, @Nullable Supplier<InteractionResult> usedWithItem, @Nullable Supplier<InteractionResult> usedWithoutItem) {
        // A null item supplier counts as TRY_WITH_EMPTY_HAND, so only the empty-hand supplier can
        // then act.
        InteractionResult result = usedWithItem != null ? usedWithItem.get() : TRY_WITH_EMPTY_HAND;
        if (result.consumesAction()) {
            return result.use(level);
        } else {
            // The fallback runs only for TRY_WITH_EMPTY_HAND in the field_5808 hand. A PASS or
            // FAIL from the item supplier, or any other hand, skips it, and both end in
            // field_5811, so a FAIL from the item supplier comes back as the pass value.
            if (result == TRY_WITH_EMPTY_HAND && hand == class_1268.field_5808 && usedWithoutItem != null) {
                InteractionResult secondResult = usedWithoutItem.get();
                if (secondResult.consumesAction()) {
                    return secondResult.use(level);
                }
            }

            return class_1269.field_5811;
        }
    }

    public class_1269 item(class_1937 level) {
        return use(level);
    }

    /** {@code SUCCESS} and {@code SUCCESS_SERVER} differ per side. */
    public class_1269 use(class_1937 level) {
        return switch (this) {
            // method_29236 receives the level's method_8608 flag, so the result depends on the
            // side; SUCCESS_SERVER picks between two fixed values on the same flag.
            case SUCCESS -> class_1269.method_29236(level.method_8608());
            case SUCCESS_SERVER -> level.method_8608() ? class_1269.field_21466 : class_1269.field_5812;
            case CONSUME -> class_1269.field_21466;
            case FAIL -> class_1269.field_5814;
            case PASS, TRY_WITH_EMPTY_HAND -> class_1269.field_5811;
        };
    }

    public class_1271<class_1799> held(class_1937 level, class_1657 player, class_1268 hand) {
        // Each case wraps the stack in the given hand and mirrors the per-case choices in use.
        class_1799 stack = player.method_5998(hand);
        return switch (this) {
            case SUCCESS -> class_1271.method_29237(stack, level.method_8608());
            case SUCCESS_SERVER -> level.method_8608() ? class_1271.method_22428(stack) : class_1271.method_22427(stack);
            case CONSUME -> class_1271.method_22428(stack);
            case FAIL -> class_1271.method_22431(stack);
            case PASS, TRY_WITH_EMPTY_HAND -> class_1271.method_22430(stack);
        };
    }

    /** Maps a {@code class_1269} back onto this enum. */
    public static InteractionResult from(class_1269 result) {
        // Only field_5812 maps to SUCCESS, so SUCCESS_SERVER sent through use and back through
        // from returns CONSUME when method_8608 is true and SUCCESS otherwise.
        return switch (result) {
            case field_5812 -> SUCCESS;
            case field_21466, field_33562 -> CONSUME;
            case field_5814 -> FAIL;
            default -> PASS;
        };
    }

    public boolean consumesAction() {
        return this == SUCCESS || this == SUCCESS_SERVER || this == CONSUME;
    }
}
