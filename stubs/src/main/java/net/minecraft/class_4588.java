// Stand-in for Minecraft 1.20.1 (intermediary class_4588, VertexConsumer): only what Colonial Delight uses.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_22917(int u, int v);

    class_4588 method_22921(int u, int v);

    class_4588 method_22914(float x, float y, float z);

    /** Finishes the vertex. */
    void method_1344();

    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default void method_23919(float x, float y, float z, float red, float green, float blue, float alpha,
                              float u, float v, int overlay, int light, float nx, float ny, float nz) {
        method_22912(x, y, z);
        method_22915(red, green, blue, alpha);
        method_22913(u, v);
        method_22917(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
        method_22921(light & 0xFFFF, light >> 16 & 0xFFFF);
        method_22914(nx, ny, nz);
        method_1344();
    }

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector4f p = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return method_22912(p.x(), p.y(), p.z());
    }

    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return method_22914(n.x(), n.y(), n.z());
    }

    /** A baked quad (8 ints per vertex) through the pose; colour times the quad's, normal from its facing. */
    default void method_22919(class_4587.class_4665 entry, class_777 quad, float red, float green, float blue, int light, int overlay) {
        int[] data = quad.method_3357();
        int stride = class_290.field_1590.method_1362() / 4;
        class_2350 face = quad.method_3358();
        Vector3f n = entry.method_23762().transform(new Vector3f(face.method_10148(), face.method_10164(), face.method_10165()));
        for (int i = 0; i < data.length / stride; i++) {
            int o = i * stride;
            Vector4f p = entry.method_23761().transform(new Vector4f(Float.intBitsToFloat(data[o]),
                    Float.intBitsToFloat(data[o + 1]), Float.intBitsToFloat(data[o + 2]), 1.0F));
            int abgr = data[o + 3];
            // Multiplies by the quad's own vertex colour and uses its alpha; the real overload
            // passes no quad colour data, so it uses red, green and blue alone at alpha 1.
            method_23919(p.x(), p.y(), p.z(), red * (abgr & 0xFF) / 255.0F, green * (abgr >> 8 & 0xFF) / 255.0F,
                    blue * (abgr >> 16 & 0xFF) / 255.0F, (abgr >>> 24) / 255.0F,
                    Float.intBitsToFloat(data[o + 4]), Float.intBitsToFloat(data[o + 5]), overlay, light, n.x(), n.y(), n.z());
        }
    }
}
