package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.BlockModelRenderState;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

/** Render-thread mirror of one oven: the door, the fuel and the items it holds. */
@Environment(EnvType.CLIENT)
public class BeehiveOvenRenderState extends BlockEntityRenderState {
    /**
     * One entry per slot in each of these four lists. The renderer indexes them all by slot, so
     * they must stay the same length and order.
     */
    public List<ItemStackRenderState> items = Collections.emptyList();
    /** What each slot contains. */
    public List<class_1799> stacks = Collections.emptyList();
    /** The render treatment each slot asks for, resolved on the game thread. */
    public List<OvenFoods.Kind> kinds = Collections.emptyList();
    /** Resolved block models for the dish and unbaked slots. */
    public List<BlockModelRenderState> blocks = Collections.emptyList();
    /**
     * Holds this default only until extractRenderState sets it.
     */
    public class_2350 facing = class_2350.field_11043;
    /**
     * At or below 0.001 the renderer treats the door as closed and draws no items.
     */
    public float openness;
    /** Light at the block above the oven, used for the door and the items on top. */
    public int domeLight;
    /** The fuel; an empty stack draws nothing. */
    public ItemStackRenderState fuel = new ItemStackRenderState();
    /** How much fuel is held, so more than one piece can be drawn. */
    public int fuelCount;
    /** Block items (logs) are laid differently from sticks. */
    public boolean fuelIsLog;
}
