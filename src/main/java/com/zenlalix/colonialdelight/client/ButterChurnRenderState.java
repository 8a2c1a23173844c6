package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Render-thread mirror of one churn: the stroke and what is in the barrel. */
@Environment(EnvType.CLIENT)
public class ButterChurnRenderState extends BlockEntityRenderState {
    /** 0 at the top of the stroke, 1 at the bottom. */
    public float plunge;
    /** 0 when churning begins, 1 when it ends. */
    public float progress;
    /**
     * The turning surface shows only when this is set and progress is at least 0.5.
     */
    public boolean hasMilk;
    public boolean hasButter;
    /** How much butter the barrel holds; below two only half the lumps show. */
    public int butterCount;
    /**
     * Shows the plain milk surface on its own.
     */
    public boolean hasButtermilk;
}
