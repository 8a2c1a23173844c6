package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

/// Render state for the dresser block entity: facing, door texture and
/// openness, the shelf items (prepared in [DresserRenderer]) and the item on
/// the board.
@Environment(EnvType.CLIENT)
public class DresserRenderState extends BlockEntityRenderState {
    public class_2350 facing = class_2350.field_11043;
    /**
     * Placeholder until extraction sets it from the block with sheetFor.
     */
    public class_2960 doorTexture = CDIds.of("textures/entity/apple_dresser_doors.png");
    public float openness;
    /**
     * Replaced on every extraction with three entries, one per shelf slot, including empty ones.
     */
    public List<ItemStackRenderState> shelves = Collections.emptyList();
    /// Item lying on the board.
    public ItemStackRenderState boardItem = new ItemStackRenderState();
    public boolean boardItemIsTool;
}
