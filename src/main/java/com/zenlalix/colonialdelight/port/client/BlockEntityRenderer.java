package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

import org.jspecify.annotations.Nullable;

/**
 * Port stand-in: a two-phase block entity renderer that first {@link #extractRenderState extracts}
 * a render state and then {@link #submit submits} the geometry for it. It extends the vanilla
 * block entity renderer, whose render call creates a state, extracts it at the current camera
 * position and submits it into the given buffers.
 */
@Environment(EnvType.CLIENT)
public interface BlockEntityRenderer<T extends class_2586, S extends BlockEntityRenderState> extends class_827<T> {

    S createRenderState();

    default void extractRenderState(T blockEntity, S state, float partialTicks, class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderState.extractBase(blockEntity, state, breakProgress);
    }

    void submit(S state, class_4587 poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraState);

    default boolean shouldRenderOffScreen() {
        return false;
    }

    /**
     * The vanilla off-screen check always defers to shouldRenderOffScreen, which defaults to
     * false.
     */
    default boolean method_3563(T blockEntity) {
        return shouldRenderOffScreen();
    }

    default void method_3569(T blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        // A fresh state per call, so nothing carries over between frames.
        var state = createRenderState();
        var camera = class_310.method_1551().field_1773.method_19418().method_19326();
        // No crumbling overlay is passed, so breaking progress is never drawn through this path.
        extractRenderState(blockEntity, state, partialTick, camera, null);
        // The camera position used for extraction is handed to submit as well.
        submit(state, poseStack, new SubmitNodeCollector(bufferSource), new CameraRenderState(camera));
    }
}
