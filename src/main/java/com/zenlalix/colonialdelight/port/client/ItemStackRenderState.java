/*
 * Keeps one item stack with its display context, optional level and seed, and uses the client's
 * item renderer both to draw that stack and to query its baked model for a particle sprite and a
 * transformed bounding box. The package-private fields are filled from outside, for example by
 * ItemModelResolver.updateForTopItem, which stores a copy of the stack. Every query checks the
 * stack first: for an empty stack, submit draws nothing, pickParticleMaterial returns null and
 * getModelBoundingBox returns a zero box. The model is looked up again on each query rather than
 * cached.
 */
package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_290;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_804;
import net.minecraft.class_811;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * Holds one item stack with its display context and renders it through the game's item renderer.
 */
@Environment(EnvType.CLIENT)
public final class ItemStackRenderState {
    /**
     * Starts as the empty stack, so a fresh state reports isEmpty until it is filled.
     */
    class_1799 stack = class_1799.field_8037;
    class_811 context = class_811.field_4315;
    @Nullable
    class_1937 level;
    /**
     * Passed unchanged to both the render call and the model lookup, so drawing and the bounds
     * come from the same model choice.
     */
    int seed;

    public boolean isEmpty() {
        return stack.method_7960();
    }

    /**
     * Only the stack is reset, and context, level and seed keep their old values; this is harmless
     * because every query returns early on an empty stack.
     */
    public void clear() {
        stack = class_1799.field_8037;
    }

    /**
     * Draws straight into the collector's buffer source using the stored context, level and seed;
     * light and overlay pass through unchanged.
     */
    public void submit(class_4587 poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
        if (stack.method_7960()) return;
        class_310.method_1551().method_1480().method_23178(stack, context, light, overlay, poseStack, collector.buffers(), level, seed);
    }

    /**
     * Resolves the baked model from the stack, level and seed on every call; nothing is cached
     * between the particle and bounds queries.
     */
    private class_1087 model() {
        return class_310.method_1551().method_1480().method_4019(stack, level, null, seed);
    }

    /** The model's particle sprite, or null for an empty stack. */
    public Material.@Nullable Baked pickParticleMaterial(class_5819 random) {
        return stack.method_7960() ? null : new Material.Baked(model().method_4711());
    }

    /**
     * Bounds of the model's quads after applying the display transform for the current context,
     * centred on the origin. Empty stacks give a zero box; models without quads give a unit cube.
     */
    public class_238 getModelBoundingBox() {
        if (stack.method_7960()) return new class_238(0, 0, 0, 0, 0, 0);

        class_1087 model = model();

        // The display transform for the current context holds a translation, a rotation in degrees
        // and a scale.
        class_804 transform = model.method_4709().method_3503(context);
        // JOML post-multiplies, so a vertex is scaled first, then rotated, then translated.
        // Degrees become radians via 0.017453292 (pi/180); for example, 90 degrees gives about
        // 1.5708.
        Matrix4f m = new Matrix4f()
            .translate(transform.field_4286.x(), transform.field_4286.y(), transform.field_4286.z())
            .rotate(new Quaternionf().rotationXYZ(transform.field_4287.x() * 0.017453292F, transform.field_4287.y() * 0.017453292F, transform.field_4287.z() * 0.017453292F))
            .scale(transform.field_4285.x(), transform.field_4285.y(), transform.field_4285.z());

        // The vertex format size in bytes divided by 4 gives the number of int slots per vertex in
        // a quad's packed data, and the position takes the first three slots of each vertex.
        int stride = class_290.field_1590.method_1362() / 4; // ints per vertex
        // Fixed seed so the bounds are the same on every call.
        class_5819 random = class_5819.method_43049(42L);

        // Bounds start at the extremes so the first vertex sets both of them. The maximum starts
        // at -MAX_VALUE because Float.MIN_VALUE is the smallest positive float, not the most
        // negative.
        float[] min = new float[]{Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = new float[]{-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        // Records whether any vertex was seen, which decides between the computed box and the
        // unit-cube fallback.
        boolean any = false;
        Vector3f v = new Vector3f();

        // The null side yields the quads not tied to a face, and the six directions yield each
        // face's culled quads, so all of the model's quads are visited.
        for (class_2350 side : new class_2350[]{null, class_2350.field_11033, class_2350.field_11036,
                class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
            for (class_777 quad : model.method_4707(null, side, random)) {
                int[] data = quad.method_3357();
                for (int vi = 0; vi < 4; vi++) {
                    // Positions are stored as float bits. Subtracting 0.5 moves the 0..1 block
                    // space so it is centred on the origin before the transform; for example, x =
                    // 1.0 becomes 0.5.
                    v.set(Float.intBitsToFloat(data[vi * stride]) - 0.5F, Float.intBitsToFloat(data[vi * stride + 1]) - 0.5F, Float.intBitsToFloat(data[vi * stride + 2]) - 0.5F);
                    // transformPosition applies the translation as well as the rotation and scale,
                    // and it overwrites v in place.
                    m.transformPosition(v);
                    min[0] = Math.min(min[0], v.x);
                    min[1] = Math.min(min[1], v.y);
                    min[2] = Math.min(min[2], v.z);
                    max[0] = Math.max(max[0], v.x);
                    max[1] = Math.max(max[1], v.y);
                    max[2] = Math.max(max[2], v.z);
                    any = true;
                }
            }
        }

        // Returns the unit cube centred on the origin when the model yielded no quads at all.
        return any
            ? new class_238(min[0], min[1], min[2], max[0], max[1], max[2])
            : new class_238(-0.5, -0.5, -0.5, 0.5, 0.5, 0.5);
    }
}
