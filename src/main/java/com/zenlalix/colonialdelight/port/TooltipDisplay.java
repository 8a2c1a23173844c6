package com.zenlalix.colonialdelight.port;

/**
 * Port stand-in: a placeholder type with no members, present so code referring to it compiles.
 */
@SuppressWarnings("unused")
public final class TooltipDisplay {

    /**
     * No instance can exist, so any value of this type is null.
     */
    private TooltipDisplay() {}
}
