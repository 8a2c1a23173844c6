/*
 * Holds a smoking rack's per-frame render data: resolved item models, the stacks they came from,
 * and the block's facing.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;

@Environment(EnvType.CLIENT)
public class SmokingRackRenderState extends BlockEntityRenderState {
    /**
     * One resolved item model per slot, index-aligned with stacks; it starts as an immutable empty
     * list, so it is replaced, not added to.
     */
    public List<ItemStackRenderState> items = Collections.emptyList();
    /** The stacks parallel to {@link #items}. */
    public List<net.minecraft.class_1799> stacks = Collections.emptyList();
    public class_2350 facing = class_2350.field_11043;
}
