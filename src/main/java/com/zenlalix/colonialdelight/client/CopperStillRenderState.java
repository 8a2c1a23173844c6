package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.jspecify.annotations.Nullable;

/** What the copper still's renderer draws, captured from its block entity. */
@Environment(EnvType.CLIENT)
public class CopperStillRenderState extends BlockEntityRenderState {
    /**
     * These defaults apply until the state is filled from a block entity.
     */
    public class_2350 facing = class_2350.field_11043;
    /** How far the head is open. */
    public float headOpen;

    public int washCount;
    public int washColor;

    public int spiritCount;
    public float spiritFill;
    public int spiritColor;

    public boolean running;

    public ItemStackRenderState fuel = new ItemStackRenderState();
    public int fuelCount;
    /** Whether the fuel is a log. */
    public boolean fuelIsLog;

    /** The lump's sprite, or null for none. */
    public @Nullable class_2960 lumpSprite;
}
