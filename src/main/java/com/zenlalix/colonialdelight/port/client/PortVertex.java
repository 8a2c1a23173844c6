package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Vector3f;

/**
 * Port stand-in: vertex helpers that take packed ARGB colours and write whole vertices through
 * the vanilla vertex consumer's float-colour calls.
 */
@Environment(EnvType.CLIENT)
public final class PortVertex {
    /**
     * Holds only static helpers. The private constructor prevents instances.
     */
    private PortVertex() {
    }

    /** Turns a normal by the pose's normal matrix into {@code dest}, unit length again afterwards. */
    public static Vector3f transformNormal(class_4587.class_4665 pose, float x, float y, float z, Vector3f dest) {
        // A zero vector has no direction to keep, so it is left as it comes out.
        pose.method_23762().transform(x, y, z, dest);
        return dest.lengthSquared() > 0 ? dest.normalize() : dest;
    }

    /** Writes one complete vertex: position, colour, texture, overlay, light and normal. */
    public static void addVertex(class_4588 buffer, float x, float y, float z, int argb, float u, float v,
                                 int overlay, int light, float nx, float ny, float nz) {
        buffer.method_23919(x, y, z,
                red(argb), green(argb), blue(argb), alpha(argb),
                u, v, overlay, light, nx, ny, nz);
    }

    /** Packs 0..1 red, green and blue floats (a dye's colour components) into an opaque ARGB int. */
    public static int argb(float[] rgb) {
        // Each channel is clamped and rounded, so 1.0 gives 255 and 0.5 gives 128.
        return 0xFF000000 | channel(rgb[0]) << 16 | channel(rgb[1]) << 8 | channel(rgb[2]);
    }

    /** Draws a vanilla model into the buffer, tinted with a packed ARGB colour (-1 = untinted). */
    public static void renderModel(class_3879 model, class_4587 poseStack, class_4588 buffer, int light, int overlay, int argb) {
        model.method_2828(poseStack, buffer, light, overlay, red(argb), green(argb), blue(argb), alpha(argb));
    }

    private static int channel(float value) {
        return Math.round(Math.max(0.0F, Math.min(1.0F, value)) * 255.0F);
    }

    // Alpha uses >>> so the sign bit isn't carried down, as in Model.renderToBuffer.
    private static float red(int argb) { return (argb >> 16 & 0xff) / 255.0F; }
    private static float green(int argb) { return (argb >> 8 & 0xff) / 255.0F; }
    private static float blue(int argb) { return (argb & 0xff) / 255.0F; }
    private static float alpha(int argb) { return (argb >>> 24) / 255.0F; }
}
