package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1937;

import org.jspecify.annotations.Nullable;

/** Tooltip context carrying the (possibly absent) level the tooltip is built for. */
public record TooltipContext(@Nullable class_1937 level) {

    /** A context for the given level, which may be {@code null}. */
    public static TooltipContext of(@Nullable class_1937 level) {
        // The level may be null, so code reading it must handle the absent case.
        return new TooltipContext(level);
    }
}
