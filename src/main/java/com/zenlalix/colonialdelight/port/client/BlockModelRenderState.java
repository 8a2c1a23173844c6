package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;

/**
 * Port stand-in: a model render state carrying a block state (air by default). {@link #submit}
 * renders the carried state directly through the block render dispatcher.
 */
@Environment(EnvType.CLIENT)
public final class BlockModelRenderState {

    /**
     * Starts as air, so isEmpty is true until a resolver stores another state.
     */
    class_2680 state = class_2246.field_10124.method_9564();

    public boolean isEmpty() {
        return this.state.method_26215();
    }

    public void submit(class_4587 poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, int overlayCoords, int outlineColor) {
        // Air is skipped; only a stored non-air state is drawn, with the given light and overlay.
        if (!this.state.method_26215()) {
            class_310.method_1551().method_1541().method_3353(
                this.state, poseStack, submitNodeCollector.buffers(), lightCoords, overlayCoords);
        }
    }
}
