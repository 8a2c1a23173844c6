// Stand-in for Minecraft 1.20.1 (intermediary class_630, ModelPart): posed boxes and children; renders each box as
// six quads through the consumer, positions through the pose (pixels / 16), normals through its normal matrix.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class class_630 {
    /** Each face: 4 vertices {x, y, z, u, v} in pixels / texture fractions, then the outward normal. */
    private final List<float[][]> faces = new ArrayList<>();
    private final Map<String, class_630> children;
    private final class_5603 initial;
    float pivotX, pivotZ;
    public float field_3656, field_3654, field_3675, field_3674;
    public float field_37938 = 1, field_37939 = 1, field_37940 = 1;
    public boolean field_3665 = true;

    class_630(List<float[]> boxes, int textureWidth, int textureHeight, Map<String, class_630> children, class_5603 transform) {
        this.children = children;
        this.initial = transform;
        for (float[] b : boxes) addBox(b, textureWidth, textureHeight);
        method_41923();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** This part and every part below it. */
    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    /** Back to the defined pose, unscaled. */
    public void method_41923() {
        pivotX = initial.pivotX; field_3656 = initial.pivotY; pivotZ = initial.pivotZ;
        field_3654 = initial.pitch; field_3675 = initial.yaw; field_3674 = initial.roll;
        field_37938 = field_37939 = field_37940 = 1;
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay,
                             float red, float green, float blue, float alpha) {
        if (!field_3665 || faces.isEmpty() && children.isEmpty()) return;
        matrices.method_22903();
        matrices.method_46416(pivotX / 16.0F, field_3656 / 16.0F, pivotZ / 16.0F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0)
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        if (field_37938 != 1 || field_37939 != 1 || field_37940 != 1)
            matrices.method_22905(field_37938, field_37939, field_37940);
        Matrix4f position = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();
        for (float[][] face : faces) {
            Vector3f n = normalMatrix.transform(new Vector3f(face[4]));
            for (int i = 0; i < 4; i++) {
                float[] p = face[i];
                Vector4f at = position.transform(new Vector4f(p[0] / 16.0F, p[1] / 16.0F, p[2] / 16.0F, 1.0F));
                vertices.method_23919(at.x, at.y, at.z, red, green, blue, alpha, p[3], p[4], overlay, light, n.x, n.y, n.z);
            }
        }
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        matrices.method_22909();
    }

    /**
     * Box texture laid out around the box (+Y down, front -Z): top row -Y then +Y over the front;
     * second row -X, -Z, +X, +Z, so neighbouring faces share their edges.
     */
    private void addBox(float[] b, int tw, int th) {
        float u = b[0], v = b[1], x0 = b[2], y0 = b[3], z0 = b[4], dx = b[5], dy = b[6], dz = b[7];
        float x1 = x0 + dx, y1 = y0 + dy, z1 = z0 + dz;
        face(tw, th, u + dz, v + dz, dx, dy, new float[] {x0, y0, z0}, new float[] {dx, 0, 0}, new float[] {0, dy, 0}, 0, 0, -1);
        face(tw, th, u + dz + dx, v + dz, dz, dy, new float[] {x1, y0, z0}, new float[] {0, 0, dz}, new float[] {0, dy, 0}, 1, 0, 0);
        face(tw, th, u, v + dz, dz, dy, new float[] {x0, y0, z1}, new float[] {0, 0, -dz}, new float[] {0, dy, 0}, -1, 0, 0);
        face(tw, th, u + 2 * dz + dx, v + dz, dx, dy, new float[] {x1, y0, z1}, new float[] {-dx, 0, 0}, new float[] {0, dy, 0}, 0, 0, 1);
        face(tw, th, u + dz, v, dx, dz, new float[] {x0, y0, z1}, new float[] {dx, 0, 0}, new float[] {0, 0, -dz}, 0, -1, 0);
        face(tw, th, u + dz + dx, v, dx, dz, new float[] {x0, y1, z0}, new float[] {dx, 0, 0}, new float[] {0, 0, dz}, 0, 1, 0);
    }

    /** A face from corner p spanning a (texture u) and b (texture v); vertices counter-clockwise seen from outside. */
    private void face(int tw, int th, float u, float v, float w, float h, float[] p, float[] a, float[] b,
                      float nx, float ny, float nz) {
        float u0 = u / tw, u1 = (u + w) / tw, v0 = v / th, v1 = (v + h) / th;
        faces.add(new float[][] {
                {p[0] + a[0], p[1] + a[1], p[2] + a[2], u1, v0},
                {p[0], p[1], p[2], u0, v0},
                {p[0] + b[0], p[1] + b[1], p[2] + b[2], u0, v1},
                {p[0] + a[0] + b[0], p[1] + a[1] + b[1], p[2] + a[2] + b[2], u1, v1},
                {nx, ny, nz}});
    }
}
