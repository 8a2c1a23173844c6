package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Port stand-in: an empty display context passed to {@link BlockModelResolver#update}, which
 * ignores it.
 */
@Environment(EnvType.CLIENT)
public final class BlockDisplayContext {

    private BlockDisplayContext() {
    }

    /**
     * Each call makes a new instance; it carries no state.
     */
    public static BlockDisplayContext create() {
        return new BlockDisplayContext();
    }
}
