package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.SettleBlock;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

/** The settle's render state: its facing, the lid texture, how far the lid is open, and which part of the settle this block is. */
@Environment(EnvType.CLIENT)
public class SettleRenderState extends BlockEntityRenderState {

    /**
     * Defaults: the lid is closed (openness 0 gives no lift), the single board shows, and the
     * texture matches sheetFor for a block whose path is "apple_settle".
     */
    public class_2350 facing = class_2350.field_11043;
    public class_2960 lidTexture = CDIds.of("textures/entity/apple_settle_lid.png");
    public float openness;
    public SettleBlock.Part part = SettleBlock.Part.SINGLE;
}
