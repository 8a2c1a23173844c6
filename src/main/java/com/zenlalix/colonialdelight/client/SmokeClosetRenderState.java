package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;

/**
 * SmokeClosetRenderer.extractRenderState fills this snapshot and its submit reads it. The fields
 * are replaced on each extract, so the defaults matter only before the first one.
 */
@Environment(EnvType.CLIENT)
public class SmokeClosetRenderState extends BlockEntityRenderState {
    /** One entry per shelf slot (4 per shelf), resolved item models. */
    public List<ItemStackRenderState> items = Collections.emptyList();
    /** The stacks parallel to {@link #items}; the submit path uses them to pick the
     *  {@link RackFoods} mesh over the item model. A copy. */
    public List<net.minecraft.class_1799> stacks = Collections.emptyList();
    /**
     * This is only a default; extract sets it from the block's FACING.
     */
    public class_2350 facing = class_2350.field_11043;
    public boolean open;
    /** 0..1 open animation. */
    public float openness;
    /** Light for the door, taken from the block above the closet. */
    public int doorLight;
    /** Resolved model for the heat source — the top fuel item — so a log pile is literal logs. */
    public ItemStackRenderState fuel = new ItemStackRenderState();
    /** How many fuel items are stored. */
    public int fuelCount;
    /** Whether the fuel is logs (drawn as the item) rather than drawn as sticks. */
    public boolean fuelIsLog;
}
