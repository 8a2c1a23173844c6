// Stand-in for Minecraft 1.20.1 (intermediary class_796, BakedQuadFactory): bakes one face of a model element into a quad
// (corner positions in blocks, turned by the element rotation in method_3463, then by the block-state rotation; sprite uvs).
package net.minecraft;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_796 {
    /** Per face (class_2350 order), the four corners as from(0)/to(1) picks of x, y, z: top-left, bottom-left, bottom-right, top-right seen from outside. */
    private static final int[][][] CORNERS = {
        {{0, 0, 1}, {0, 0, 0}, {1, 0, 0}, {1, 0, 1}},
        {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}},
        {{1, 1, 0}, {1, 0, 0}, {0, 0, 0}, {0, 1, 0}},
        {{0, 1, 1}, {0, 0, 1}, {1, 0, 1}, {1, 1, 1}},
        {{0, 1, 0}, {0, 0, 0}, {0, 0, 1}, {0, 1, 1}},
        {{1, 1, 1}, {1, 0, 1}, {1, 0, 0}, {1, 1, 0}},
    };
    /** Ints per vertex: x, y, z, colour, u, v, light, normal. */
    private static final int STRIDE = 8;

    /** The quad of {@code side} of the element; {@code blockRotation} turns block space (about its centre) afterwards. */
    public class_777 method_3468(class_785 element, class_785.Face face, class_2350 side, class_1058 sprite, Matrix4f blockRotation) {
        float[] uv = face.uv() != null ? face.uv() : defaultUv(element.from, element.to, side);
        int[] data = new int[4 * STRIDE];
        Vector3f[] pos = new Vector3f[4];
        for (int i = 0; i < 4; i++) {
            int[] c = CORNERS[side.ordinal()][i];
            Vector3f p = new Vector3f(pick(c[0], element.from.x, element.to.x), pick(c[1], element.from.y, element.to.y),
                    pick(c[2], element.from.z, element.to.z)).div(16f);
            method_3463(p, element.rotation);
            blockRotation.transformPosition(p);
            pos[i] = p;
            int k = (i + face.rotation() / 90) % 4;
            float u = k < 2 ? uv[0] : uv[2];
            float v = k == 0 || k == 3 ? uv[1] : uv[3];
            int o = i * STRIDE;
            data[o] = Float.floatToRawIntBits(p.x);
            data[o + 1] = Float.floatToRawIntBits(p.y);
            data[o + 2] = Float.floatToRawIntBits(p.z);
            data[o + 3] = -1;
            data[o + 4] = Float.floatToRawIntBits(sprite.method_4594() + (sprite.method_4577() - sprite.method_4594()) * u / 16f);
            data[o + 5] = Float.floatToRawIntBits(sprite.method_4593() + (sprite.method_4575() - sprite.method_4593()) * v / 16f);
        }
        Vector3f n = new Vector3f(pos[1]).sub(pos[0]).cross(new Vector3f(pos[2]).sub(pos[1]));
        if (n.lengthSquared() < 1e-12f) n.set(side.method_10148(), side.method_10164(), side.method_10165());
        n.normalize();
        int packed = (((byte) (n.x * 127)) & 0xFF) | ((((byte) (n.y * 127)) & 0xFF) << 8) | ((((byte) (n.z * 127)) & 0xFF) << 16);
        for (int i = 0; i < 4; i++) data[i * STRIDE + 7] = packed;
        return new class_777(data, face.tintIndex(), class_2350.method_10147(n.x, n.y, n.z), sprite, element.shade);
    }

    /** Turns one corner (in blocks) by the element's rotation about its origin, stretching the other axes when rescaled. */
    private void method_3463(Vector3f pos, @Nullable class_789 rotation) {
        if (rotation == null) return;
        float rad = (float) Math.toRadians(rotation.comp_1120());
        Vector3f axis = switch (rotation.comp_1119()) {
            case field_11048 -> new Vector3f(1, 0, 0);
            case field_11052 -> new Vector3f(0, 1, 0);
            case field_11051 -> new Vector3f(0, 0, 1);
        };
        Vector3f scale = new Vector3f(1, 1, 1);
        if (rotation.comp_1121() && rad != 0) {
            float stretch = 1f / (float) Math.cos(Math.abs(rad));
            scale.set(axis.x == 0 ? stretch : 1, axis.y == 0 ? stretch : 1, axis.z == 0 ? stretch : 1);
        }
        Vector3f origin = rotation.comp_1118();
        Vector3f v = new Vector3f(pos).sub(origin);
        new Quaternionf().rotationAxis(rad, axis).transform(v);
        pos.set(v.mul(scale).add(origin));
    }

    private static float pick(int which, float from, float to) { return which == 0 ? from : to; }

    private static float[] defaultUv(Vector3f f, Vector3f t, class_2350 side) {
        return switch (side) {
            case field_11033 -> new float[] {f.x, 16 - t.z, t.x, 16 - f.z};
            case field_11036 -> new float[] {f.x, f.z, t.x, t.z};
            case field_11043 -> new float[] {16 - t.x, 16 - t.y, 16 - f.x, 16 - f.y};
            case field_11035 -> new float[] {f.x, 16 - t.y, t.x, 16 - f.y};
            case field_11039 -> new float[] {f.z, 16 - t.y, t.z, 16 - f.y};
            case field_11034 -> new float[] {16 - t.z, 16 - t.y, 16 - f.z, 16 - f.y};
        };
    }
}
