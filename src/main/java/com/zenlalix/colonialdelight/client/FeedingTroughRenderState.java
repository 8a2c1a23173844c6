package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.jspecify.annotations.Nullable;

/**
 * Filled on each extract and read by submit; items and counts are parallel and, once filled, hold
 * one entry each for slot 0.
 */
@Environment(EnvType.CLIENT)
public class FeedingTroughRenderState extends BlockEntityRenderState {
    /**
     * Starts empty, as counts does, so a reader must check items before reading counts[0].
     */
    public List<ItemStackRenderState> items = Collections.emptyList();
    /** How many items of each stack lie in the trough (slot 0 only, drawn as one heap). */
    public int[] counts = new int[0];
    public class_2350 facing = class_2350.field_11043;
    /** The trough's packed position, the seed that keeps the heap still between frames. */
    public long seed;
    /** The food's outline, traced from its sprite. */
    public float[] shape = TroughLayout.SQUARE;
    /** The bed texture under a full load, or {@code null} when the load is small or the sprite
     *  gives no bed. */
    public @Nullable class_2960 bed;
}
