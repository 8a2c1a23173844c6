package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Port stand-in: cursor tokens for {@code GuiGraphicsExtractor.requestCursor}, which ignores them.
 */
@Environment(EnvType.CLIENT)
public final class CursorTypes {

    /**
     * Plain string tokens; requestCursor ignores them, so the choice has no visible effect.
     */
    public static final Object POINTING_HAND = "pointing_hand";
    public static final Object RESIZE_NS = "resize_ns";
    public static final Object NOT_ALLOWED = "not_allowed";

    private CursorTypes() {
    }
}
