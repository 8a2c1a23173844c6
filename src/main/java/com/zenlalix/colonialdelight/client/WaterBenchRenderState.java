package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

/**
 * Per-frame snapshot for the water bench's door model.
 */
@Environment(EnvType.CLIENT)
public class WaterBenchRenderState extends BlockEntityRenderState {
    public class_2350 facing = class_2350.field_11043;
    /** Door sheet to paint with. */
    public class_2960 doorTexture = CDIds.of("textures/entity/apple_water_bench_doors.png");
    /**
     * At 0 the doors stay shut, and at 1 they swing the full SWING.
     */
    public float openness;
}
