package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.ButterChurnBlockEntity;
import com.zenlalix.colonialdelight.port.client.Model;
import com.zenlalix.colonialdelight.port.client.PortVertex;
import com.zenlalix.colonialdelight.port.client.RenderTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * The churn's moving parts: the dasher head going up and down, the milk or
 * turning cream surface, and the butter lumps. {@link #renderHandle} draws the
 * staff and round handle straight into a buffer. The model is built in pixels.
 */
@Environment(EnvType.CLIENT)
public class ButterChurnDasherModel extends Model<ButterChurnRenderState> {
    public static final class_5601 LAYER =
            new class_5601(CDIds.of("butter_churn_dasher"), "main");
    public static final class_2960 TEXTURE = CDIds.of("textures/entity/butter_churn_dasher.png");

    /** The cream's surface height, in pixels. */
    private static final float SURFACE_Y = 13.2F;
    /** The dasher head's height, in pixels. */
    private static final float DASH_Y = 14.0F;
    /** How far the surface bobs with the plunge, in pixels. */
    private static final float SLOSH = 0.4F;
    /** The handle's round profile, bottom up: {height, radius}, in pixels,
     *  turned about Y as a lathe. */
    static final float[][] HANDLE = {
            {22.3f, 0.77f}, {22.42f, 0.95f}, {22.6f, 1.18f}, {22.82f, 1.3f}, {23.45f, 1.3f},
            {23.68f, 1.18f}, {23.9f, 0.98f}, {24.05f, 0.72f}, {24.13f, 0.4f}, {24.15f, 0.0f}
    };
    /**
     * Each side adds one quad of four vertices per segment.
     */
    private static final int STAFF_SIDES = 16;
    private static final int KNOB_SIDES = 16;
    /** The texture sheet's size, in pixels. */
    private static final float SHEET_W = 64.0F;
    private static final float SHEET_H = 32.0F;

    /** The staff's radius and top, in pixels. */
    private static final float STAFF_RADIUS = 0.75F;
    private static final float STAFF_TOP = 22.5F;

    /** {dx, dz, yaw, width, height, depth}, yaw in radians, the rest in pixels. */
    private static final float[][] LUMPS = {
            { 1.9f,  1.9f, 0.4f, 1.8f, 1.0f, 1.6f},
            {-1.9f,  1.85f, 1.1f, 2.0f, 0.9f, 1.5f},
            {-1.85f, -2.0f, -0.6f, 1.7f, 1.1f, 1.7f},
            { 2.0f, -1.85f, 0.7f, 1.9f, 0.9f, 1.4f},
            { 3.1f,  2.4f, -0.3f, 1.4f, 0.7f, 1.2f},
            {-2.9f,  2.9f, 0.2f,  1.3f, 0.8f, 1.3f},
            {-3.1f, -2.3f, 0.9f,  1.5f, 0.7f, 1.2f},
            { 2.8f, -3.0f, -0.9f, 1.2f, 0.8f, 1.5f},
    };

    /** The progress from which the milk shows as turning cream. */
    private static final float TURNING = 0.5F;

    private final class_630 dasher;
    private final class_630 milk;
    private final class_630 turning;
    private final class_630 butter;
    /**
     * Children are looked up as "lump0" up to "lump7", matching the names made in createBodyLayer.
     */
    private final class_630[] lumps = new class_630[LUMPS.length];

    public ButterChurnDasherModel(class_630 root) {
        super(root, RenderTypes::entityCutoutCull);
        this.dasher = root.method_32086("dasher");
        this.milk = root.method_32086("milk");
        this.turning = root.method_32086("turning");
        this.butter = root.method_32086("butter");
        for (int i = 0; i < this.lumps.length; i++) {
            this.lumps[i] = this.butter.method_32086("lump" + i);
        }
    }

    /** The dasher head, the two cream surfaces and the butter lumps. */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Two bars crossed at right angles form the dasher head.
        class_5610 dasher = root.method_32117("dasher",
                class_5606.method_32108().method_32101(0, 16).method_32097(-2.75f, DASH_Y, -0.5f, 5.5f, 1.0f, 1.0f),
                class_5603.method_32090(8.0f, 0.0f, 8.0f));
        // As a child of dasher it follows the dasher's offset, so both bars move together.
        dasher.method_32117("cross",
                class_5606.method_32108().method_32101(0, 16).method_32097(-2.75f, DASH_Y, -0.5f, 5.5f, 1.0f, 1.0f),
                class_5603.method_32092(0.0f, (float) Math.toRadians(90.0), 0.0f));

        // The plain milk surface and the turning cream surface, on different UVs.
        surface(root, "milk", 6, 16);
        // Both discs are always built. setupAnim chooses which one is visible.
        surface(root, "turning", 38, 16);

        // The butter: lumps at the surface, each turned by its own yaw.
        class_5610 butter = root.method_32117("butter",
                class_5606.method_32108(),
                class_5603.method_32090(8.0f, SURFACE_Y, 8.0f));
        for (int i = 0; i < LUMPS.length; i++) {
            float[] l = LUMPS[i];
            butter.method_32117("lump" + i,
                    class_5606.method_32108().method_32101(32, 24)
                            .method_32097(-l[3] / 2f, 0.0f, -l[5] / 2f, l[3], l[4], l[5]),
                    // Sunk a touch below the surface.
                    class_5603.method_32091(l[0], -0.25f, l[1], 0.0f, l[2], 0.0f));
        }
        return class_5607.method_32110(mesh, (int) SHEET_W, (int) SHEET_H);
    }

    /** A disc of twelve thin slabs turned about Y, textured from ({@code u}, {@code v}). */
    private static void surface(class_5610 root, String name, int u, int v) {
        class_5610 disc = root.method_32117(name,
                class_5606.method_32108(),
                class_5603.method_32090(8.0f, SURFACE_Y, 8.0f));
        float r = 5.0f;
        // Each slab spans the full diameter, so twelve slabs give a 24-sided outline. Its width is
        // that polygon's side, 2 * 5 * tan(7.5 degrees), about 1.32 px.
        float width = (float) (2 * r * Math.tan(Math.PI / 24));
        for (int i = 0; i < 12; i++) {
            disc.method_32117(name + i,
                    class_5606.method_32108().method_32101(u, v)
                            .method_32097(-width / 2, 0.0f, -r, width, 0.2f, 2 * r),
                    class_5603.method_32092(0.0f, (float) (Math.PI * i / 12), 0.0f));
        }
    }

    @Override
    public void setupAnim(ButterChurnRenderState state) {
        super.setupAnim(state);
        // The dasher head moves down with the plunge.
        this.dasher.field_3656 = -plungePixels(state);

        boolean turning = state.hasMilk && state.progress >= TURNING;
        // Buttermilk shows the plain milk surface even with no milk.
        this.milk.field_3665 = (state.hasMilk && !turning) || state.hasButtermilk;
        this.turning.field_3665 = turning;
        // The surface bobs with the plunge and returns to rest at either end of the stroke.
        float slosh = class_3532.method_15374(state.plunge * (float) Math.PI) * SLOSH;
        this.milk.field_3656 = SURFACE_Y + slosh;
        this.turning.field_3656 = SURFACE_Y + slosh;

        this.butter.field_3665 = state.hasButter;
        this.butter.field_3656 = SURFACE_Y + slosh;
        // Below two butters only half the lumps show.
        int shown = state.butterCount >= 2 ? this.lumps.length : this.lumps.length / 2;
        for (int i = 0; i < this.lumps.length; i++) {
            this.lumps[i].field_3665 = i < shown;
        }
    }

    /** How far the dasher has moved with the plunge, in pixels. */
    public static float plungePixels(ButterChurnRenderState state) {
        // A full stroke is 11/32 of a block, or 5.5 px.
        return state.plunge * ButterChurnBlockEntity.STROKE_DEPTH * 16.0F;
    }

    /** Draws the staff and the round handle, in pixels. */
    public static void renderHandle(class_4587.class_4665 pose, class_4588 buffer, int light) {
        // The staff runs from the dasher head (14 px) to 22.5 px, using U 0 to 16. The handle uses
        // U 16 to 32 and V 0 to 4.
        cylinder(pose, buffer, light, STAFF_RADIUS, DASH_Y, STAFF_TOP, STAFF_SIDES, 0f, 16f, 0f, 16f);
        lathe(pose, buffer, light, HANDLE, KNOB_SIDES, 16f, 32f, 0f, 4f);
    }

    /** A surface turned about Y from a {height, radius} profile, V running along the profile. */
    private static void lathe(class_4587.class_4665 pose, class_4588 buffer, int light,
                              float[][] profile, int sides,
                              float u0, float u1, float v0, float v1) {
        int n = profile.length;
        float[] along = new float[n];
        // Running arc length along the profile. V is spread by distance, so short steps do not
        // squeeze the texture.
        for (int j = 1; j < n; j++) {
            along[j] = along[j - 1] + (float) Math.hypot(
                    profile[j][1] - profile[j - 1][1], profile[j][0] - profile[j - 1][0]);
        }
        // Each point's outward normal, from its two neighbouring segments
        // together, so the shading bends smoothly.
        float[][] normal = new float[n][2];
        for (int j = 0; j < n; j++) {
            float dr = 0.0f, dy = 0.0f;
            if (j > 0) { dr += profile[j][1] - profile[j - 1][1]; dy += profile[j][0] - profile[j - 1][0]; }
            if (j < n - 1) { dr += profile[j + 1][1] - profile[j][1]; dy += profile[j + 1][0] - profile[j][0]; }
            float l = (float) Math.hypot(dr, dy);
            // The tangent (dr, dy) turned a quarter: on a vertical side the normal points straight
            // out, and on the top it points up. End points use their one segment only.
            normal[j][0] = dy / l;
            normal[j][1] = -dr / l;
        }
        for (int j = 0; j + 1 < n; j++) {
            // V runs from v1 at the bottom of the profile to v0 at the top.
            float vA = v1 + (v0 - v1) * along[j] / along[n - 1];
            float vB = v1 + (v0 - v1) * along[j + 1] / along[n - 1];
            for (int i = 0; i < sides; i++) {
                float a0 = (float) (2 * Math.PI * i / sides);
                float a1 = (float) (2 * Math.PI * (i + 1) / sides);
                float ua = u0 + (u1 - u0) * i / sides;
                float ub = u0 + (u1 - u0) * (i + 1) / sides;
                // Four vertices per quad, in the same winding as cylinder. Swapping the order
                // flips which face the culling render type keeps.
                turned(pose, buffer, light, profile[j], normal[j], a1, ub, vA);
                turned(pose, buffer, light, profile[j], normal[j], a0, ua, vA);
                turned(pose, buffer, light, profile[j + 1], normal[j + 1], a0, ua, vB);
                turned(pose, buffer, light, profile[j + 1], normal[j + 1], a1, ub, vB);
            }
        }
    }

    private static void turned(class_4587.class_4665 pose, class_4588 buffer, int light,
                               float[] point, float[] normal, float angle, float u, float v) {
        float c = class_3532.method_15362(angle), s = class_3532.method_15374(angle);
        // A profile point is {height, radius}. The radius is spun into x and z, and the height
        // becomes y.
        put(pose, buffer, light, point[1] * c, point[0], point[1] * s,
                normal[0] * c, normal[1], normal[0] * s, u, v);
    }

    /** The open side of a cylinder about Y, its UVs wrapped around it. */
    private static void cylinder(class_4587.class_4665 pose, class_4588 buffer, int light, float radius,
                                 float y0, float y1, int sides,
                                 float u0, float u1, float v0, float v1) {
        for (int i = 0; i < sides; i++) {
            float a0 = (float) (2 * Math.PI * i / sides);
            float a1 = (float) (2 * Math.PI * (i + 1) / sides);
            float ua = u0 + (u1 - u0) * i / sides;
            float ub = u0 + (u1 - u0) * (i + 1) / sides;
            // V runs from v1 at y0 to v0 at y1. The normal is radial only, since no end caps are
            // drawn.
            vertex(pose, buffer, light, radius, a1, y0, ub, v1);
            vertex(pose, buffer, light, radius, a0, y0, ua, v1);
            vertex(pose, buffer, light, radius, a0, y1, ua, v0);
            vertex(pose, buffer, light, radius, a1, y1, ub, v0);
        }
    }

    private static void vertex(class_4587.class_4665 pose, class_4588 buffer, int light, float radius,
                               float angle, float y, float u, float v) {
        float c = class_3532.method_15362(angle), s = class_3532.method_15374(angle);
        put(pose, buffer, light, radius * c, y, radius * s, c, 0.0f, s, u, v);
    }

    private static void put(class_4587.class_4665 pose, class_4588 buffer, int light,
                            float x, float y, float z, float nx, float ny, float nz, float u, float v) {
        Matrix4f matrix = pose.method_23761();
        // Pixels become blocks before the pose matrix applies.
        Vector3f p = matrix.transformPosition(x / 16f, y / 16f, z / 16f, new Vector3f());
        Vector3f n = PortVertex.transformNormal(pose, nx, ny, nz,
                new Vector3f());
        PortVertex.addVertex(buffer, p.x(), p.y(), p.z(), -1,
                u / SHEET_W, v / SHEET_H, class_4608.field_21444, light, n.x(), n.y(), n.z());
    }
}
