// Stand-in for Fabric API rendering-v1 WorldRenderContext: the frame state handed to world render events (only what the mod reads).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_2338;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

public record WorldRenderContext(float tickDelta, class_4587 matrixStack, class_4184 camera) {
    /** The block whose outline is about to be drawn, and the lines buffer it is drawn into. */
    public record BlockOutlineContext(class_2338 blockPos, class_4588 vertexConsumer) {}
}
