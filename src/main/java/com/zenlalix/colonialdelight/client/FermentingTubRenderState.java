package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;

@Environment(EnvType.CLIENT)
public class FermentingTubRenderState extends BlockEntityRenderState {

    /**
     * Also true for plain water; plainWater decides whether the tinted surface or the animated
     * water draws it.
     */
    public boolean showLiquid;
    /**
     * Passed to tubSurface for both the liquid and the foam.
     */
    public float surfaceY;
    /** The liquid's colour as packed RGB. */
    public int liquidColor;
    /** Whether foam shows on the liquid. */
    public boolean showFoam;
    /** Plain water: the surface draws as animated water, not a flat tint. */
    public boolean plainWater;
    /** That water's tint at the tub's position. */
    public int waterTint;
    public class_2350 facing = class_2350.field_11043;
    /** The paddle's extra swing. */
    public float sweep;
}
