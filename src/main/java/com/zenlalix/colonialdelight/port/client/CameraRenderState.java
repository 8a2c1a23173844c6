package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

/**
 * Port stand-in: carries the camera's world position for {@link BlockEntityRenderer#submit}.
 */
@Environment(EnvType.CLIENT)
public final class CameraRenderState {

    /** The camera's world position. */
    public final class_243 pos;

    public CameraRenderState(class_243 pos) {
        // Set once; the field is final, so the position cannot be swapped later.
        this.pos = pos;
    }
}
