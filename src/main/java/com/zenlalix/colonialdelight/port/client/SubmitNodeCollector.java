/*
 * Performs submit-style calls at once into the wrapped buffer source instead of queueing them.
 * submitModel poses the model from its state, fetches the buffer for the render type, optionally
 * wraps that buffer for a sprite override, and renders. submitCustomGeometry hands the caller the
 * current pose and a buffer to write into. Because order has no effect, the sequence of calls
 * alone decides what is written first.
 */
package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jspecify.annotations.Nullable;

/**
 * Submit-style rendering API that draws straight into a buffer source.
 */
@Environment(EnvType.CLIENT)
public final class SubmitNodeCollector {
    private final class_4597 buffers;

    public SubmitNodeCollector(class_4597 buffers) {
        this.buffers = buffers;
    }

    public class_4597 buffers() {
        return this.buffers;
    }

    /** No-op; returns this collector. */
    public SubmitNodeCollector order(int order) {
        return this;
    }

    public <S> void submitModel(
        Model<? super S> model,
        S state,
        class_4587 poseStack,
        class_2960 texture,
        int packedLight,
        int packedOverlay,
        int outlineColor,
        ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay
    ) {
        // Resolves the render type through the model's own provider. Tint -1 has all ARGB bits
        // set, which renderToBuffer turns into 1.0 for every channel, so colours are unchanged. No
        // sprite override is used.
        this.submitModel(model, state, poseStack, model.method_23500(texture), packedLight, packedOverlay, -1, null, outlineColor, crumblingOverlay);
    }

    public <S> void submitModel(
        Model<? super S> model,
        S state,
        class_4587 poseStack,
        class_1921 renderType,
        int packedLight,
        int packedOverlay,
        int tint,
        @Nullable class_1058 spriteOverride,
        int outlineColor,
        ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay
    ) {
        // Must run before rendering so the part poses reflect this state; the base setupAnim first
        // resets every part to its default pose.
        model.setupAnim(state);
        class_4588 buffer = this.buffers.getBuffer(renderType);
        if (spriteOverride != null) {
            // The wrapped consumer remaps the texture coordinates of emitted vertices onto the
            // override sprite.
            buffer = spriteOverride.method_24108(buffer);
        }
        model.renderToBuffer(poseStack, buffer, packedLight, packedOverlay, tint);
    }

    /** Hands {@code renderer} the current pose and the buffer for {@code renderType} to emit custom geometry into. */
    public void submitCustomGeometry(class_4587 poseStack, class_1921 renderType, CustomGeometryRenderer renderer) {
        renderer.render(poseStack.method_23760(), this.buffers.getBuffer(renderType));
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(class_4587.class_4665 entry, class_4588 vertexConsumer);
    }
}
