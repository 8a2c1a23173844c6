package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2586;

import org.jspecify.annotations.Nullable;

/**
 * Port stand-in: the part of a block entity's render state that every renderer shares, the
 * packed light at the block and the crumbling overlay. Renderers extend it with their own fields.
 */
@Environment(EnvType.CLIENT)
public class BlockEntityRenderState {
    /** Packed block and sky light at the block entity's position. */
    public int lightCoords;
    public ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress;

    /**
     * Fills the shared fields. The light is read from the level here rather than taken from the
     * vanilla render call, whose packed light the bridge in {@link BlockEntityRenderer} drops.
     */
    public static void extractBase(class_2586 blockEntity, BlockEntityRenderState state,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        class_1937 level = blockEntity.method_10997();
        // Without a level (an item-form or detached block entity) it is drawn at full brightness.
        state.lightCoords = level != null
                ? LightCoordsUtil.getLightCoords(level, blockEntity.method_11016())
                : 0xF000F0;
        state.breakProgress = breakProgress;
    }
}
