package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;

/**
 * Port stand-in: updates a {@link BlockModelRenderState} by storing the block state in it;
 * {@link BlockModelRenderState#submit} renders from that stored state. The
 * {@link BlockDisplayContext} is ignored.
 */
@Environment(EnvType.CLIENT)
public final class BlockModelResolver {

    public void update(BlockModelRenderState target, class_2680 state, BlockDisplayContext context) {
        // Overwrites any earlier state; the last update before submit is what gets drawn.
        target.state = state;
    }
}
