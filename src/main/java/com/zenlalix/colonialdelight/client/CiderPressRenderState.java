package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;

/** The data a press renderer needs out of one press. */
@Environment(EnvType.CLIENT)
public class CiderPressRenderState extends BlockEntityRenderState {

    /**
     * Overwritten from the block's FACING on every extract.
     */
    public class_2350 facing = class_2350.field_11043;

    /** Fruit items in the press. */
    public int fruitCount;

    /** Pomace left in the press after pressing. */
    public int pomace;

    /** Whether the press holds sugar cane, or is empty with cane juice in it. */
    public boolean cane;

    /** The shown screw handle angle, in quarter turns. */
    public float turns;

    /** How far the screw has pressed down, as a fraction of its travel. */
    public float pressed;
}
