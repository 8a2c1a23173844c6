package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.CopperStillBlockEntity;
import com.zenlalix.colonialdelight.block.FermentingTubBlockEntity;
import com.zenlalix.colonialdelight.port.client.PortVertex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Built meshes for the drink stations (the cask, the fermenting tub and its paddle, and the copper
 * still with its worm tub and pail), and the shared helpers other renderers build their own meshes
 * with: boxes, lathes turned about Y, flat rings and tubes along a path. Positions are in pixels
 * of the block (0 to 16), and every {@link Region} is one 16×16 cell of {@link #TEXTURE}.
 */
@Environment(EnvType.CLIENT)
public final class DrinkStationMeshes {
    private DrinkStationMeshes() {
    }

    /** The sheet every region lives on: eight cells to a row, four rows. */
    public static final class_2960 TEXTURE = CDIds.of("textures/entity/drink_stations.png");

    /**
     * Cells per row. The sheet is COLUMNS × 16 wide and four rows of 16 high, enough for the 32
     * cells Region can hold.
     */
    private static final int COLUMNS = 8;
    private static final float SHEET_W = 128.0F, SHEET_H = 64.0F;

    /**
     * A list of quads. Each quad is 32 floats: four vertices of {x, y, z in pixels; u, v on the
     * sheet the mesh is drawn with; nx, ny, nz}, counter-clockwise seen from the front.
     */
    public static final class Mesh {
        public final List<float[]> quads = new ArrayList<>();
    }

    /**
     * The cells of {@link #TEXTURE}, laid out in declaration order, eight to a row. The builders
     * take UVs local to a cell (0 to 16) and store them as sheet UVs.
     * <p>
     * LIQUID is near white, so the vertex colour gives a liquid its colour; FOAM is drawn over it.
     * The crock, butter, spoon and roast cells serve OvenFoods, STICK the smoke closet's sticks.
     * COPPER_RIM is copper in shade: the pan's covered wall top and the still's inner well. STAVE
     * covers cask, tub and pail staves, CASK_HEAD the cask's ends, HOOP the iron bands, BUNG the
     * cork; TUB_INSIDE is wet tub wood, WOOD plain planks (cradles, paddle, spigot, pail), BRICK
     * the still's firebox and SOOT its ash bed, the flue's mouth and the open bunghole.
     */
    public enum Region {
        LIQUID, FOAM, CROCK, CROCK_APPLE, CROCK_PUMPKIN, CROCK_INSIDE, APPLE_UNBAKED, APPLE_BAKED,
        PUMPKIN_UNBAKED, PUMPKIN_BAKED, SPOON, PLATTER, RAW_BEEF, BONE, CARROT, POTATO,
        STICK, CAST_IRON, COPPER, COPPER_RIM, TIN, STAVE, CASK_HEAD, HOOP,
        BUNG, TUB_INSIDE, WOOD, BRICK, SOOT;

        /**
         * Local coordinates are clamped to the cell, so a rect that runs past 16 stretches the
         * cell's edge instead of reading the neighbouring cell.
         */
        float u(double local) {
            return (float) ((ordinal() % COLUMNS * 16 + clamp(local)) / SHEET_W);
        }

        float v(double local) {
            return (float) ((ordinal() / COLUMNS * 16 + clamp(local)) / SHEET_H);
        }

        private static double clamp(double local) {
            return Math.max(0.0, Math.min(16.0, local));
        }
    }

    // ---- Drawing -------------------------------------------------------------------------

    /**
     * Writes every quad of the mesh: positions from pixels to blocks through the pose, normals
     * through its normal matrix, with no overlay and the one colour for all vertices.
     */
    public static void draw(Mesh mesh, class_4587.class_4665 pose, class_4588 buffer, int light, int argb) {
        Matrix4f matrix = pose.method_23761();
        Vector3f p = new Vector3f();
        Vector3f n = new Vector3f();
        for (float[] q : mesh.quads) {
            for (int i = 0; i < 4; i++) {
                int o = i * 8;
                matrix.transformPosition(q[o] / 16f, q[o + 1] / 16f, q[o + 2] / 16f, p);
                PortVertex.transformNormal(pose, q[o + 5], q[o + 6], q[o + 7], n);
                PortVertex.addVertex(buffer, p.x(), p.y(), p.z(), argb, q[o + 3], q[o + 4],
                        class_4608.field_21444, light, n.x(), n.y(), n.z());
            }
        }
    }

    // ---- Builders ------------------------------------------------------------------------

    /**
     * An axis-aligned box. {@code faces} holds one {u0, v0, u1, v1} rect per face in the order
     * −X, +X, −Y, +Y, −Z, +Z; a null rect leaves that face out. On the four sides u0 is at the
     * viewer's left and v0 at the top; on the top and bottom u runs with x and v with z.
     */
    public static void box(Mesh mesh, Region region, double x0, double y0, double z0,
                           double x1, double y1, double z1, double[][] faces) {
        // Corners per face: top-left, bottom-left, bottom-right, top-right seen from outside.
        face(mesh, region, faces[0], -1, 0, 0,
                new double[][]{{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}});
        face(mesh, region, faces[1], 1, 0, 0,
                new double[][]{{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}});
        // The bottom is seen from below with +z up, so v0 (at z0) lands on the lower edge.
        face(mesh, region, faces[2] == null ? null : new double[]{faces[2][0], faces[2][3], faces[2][2], faces[2][1]}, 0, -1, 0,
                new double[][]{{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}});
        face(mesh, region, faces[3], 0, 1, 0,
                new double[][]{{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}});
        face(mesh, region, faces[4], 0, 0, -1,
                new double[][]{{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}});
        face(mesh, region, faces[5], 0, 0, 1,
                new double[][]{{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}});
    }

    /** One flat quad; {@code c} is top-left, bottom-left, bottom-right, top-right. */
    private static void face(Mesh mesh, Region region, double[] uv, double nx, double ny, double nz, double[][] c) {
        if (uv == null) return;
        float[] q = new float[32];
        put(q, 0, c[0], region.u(uv[0]), region.v(uv[1]), nx, ny, nz);
        put(q, 1, c[1], region.u(uv[0]), region.v(uv[3]), nx, ny, nz);
        put(q, 2, c[2], region.u(uv[2]), region.v(uv[3]), nx, ny, nz);
        put(q, 3, c[3], region.u(uv[2]), region.v(uv[1]), nx, ny, nz);
        mesh.quads.add(q);
    }

    private static void put(float[] q, int vertex, double[] p, float u, float v, double nx, double ny, double nz) {
        int o = vertex * 8;
        q[o] = (float) p[0];
        q[o + 1] = (float) p[1];
        q[o + 2] = (float) p[2];
        q[o + 3] = u;
        q[o + 4] = v;
        q[o + 5] = (float) nx;
        q[o + 6] = (float) ny;
        q[o + 7] = (float) nz;
    }

    /**
     * A surface turned about the vertical line through (cx, cz) from a profile of {y, radius}
     * points, first to last. A profile that rises faces outward; {@code inward} turns it to face
     * the axis, for inner walls. Normals bend smoothly around and along the profile, from each
     * point's two neighbouring segments.
     * <p>
     * U wraps once around the cell. With {@code stretchV} the whole cell's height is spread over
     * the profile's length; without it V runs one texel per pixel of length down from the cell's
     * top edge at the profile's last point, so a short band shows only the cell's top rows.
     */
    public static void latheY(Mesh mesh, Region region, double cx, double cz, double[][] profile,
                              int sides, boolean inward, boolean stretchV) {
        int n = profile.length;
        if (n < 2) return;
        double[] along = new double[n];
        for (int j = 1; j < n; j++) {
            along[j] = along[j - 1] + Math.hypot(profile[j][1] - profile[j - 1][1], profile[j][0] - profile[j - 1][0]);
        }
        double total = Math.max(along[n - 1], 1e-6);
        // Each point's normal in the (radius, y) plane: the summed neighbouring tangents turned a
        // quarter, pointing away from the axis on an upright wall and up on a top.
        double[][] normal = new double[n][2];
        for (int j = 0; j < n; j++) {
            double dr = 0, dy = 0;
            if (j > 0) { dr += profile[j][1] - profile[j - 1][1]; dy += profile[j][0] - profile[j - 1][0]; }
            if (j < n - 1) { dr += profile[j + 1][1] - profile[j][1]; dy += profile[j + 1][0] - profile[j][0]; }
            double l = Math.hypot(dr, dy);
            double sign = inward ? -1 : 1;
            normal[j][0] = l > 0 ? sign * dy / l : 0;
            normal[j][1] = l > 0 ? -sign * dr / l : 0;
        }
        double[] v = new double[n];
        for (int j = 0; j < n; j++) {
            v[j] = stretchV ? 16.0 * (1.0 - along[j] / total) : Math.min(16.0, total - along[j]);
        }
        for (int j = 0; j + 1 < n; j++) {
            for (int i = 0; i < sides; i++) {
                double a0 = 2 * Math.PI * i / sides, a1 = 2 * Math.PI * (i + 1) / sides;
                // U reads left to right from the side the surface faces.
                double u0 = inward ? 16.0 * i / sides : 16.0 - 16.0 * i / sides;
                double u1 = inward ? 16.0 * (i + 1) / sides : 16.0 - 16.0 * (i + 1) / sides;
                float[] q = new float[32];
                if (inward) {
                    turned(q, 0, region, cx, cz, profile[j], normal[j], a0, u0, v[j]);
                    turned(q, 1, region, cx, cz, profile[j], normal[j], a1, u1, v[j]);
                    turned(q, 2, region, cx, cz, profile[j + 1], normal[j + 1], a1, u1, v[j + 1]);
                    turned(q, 3, region, cx, cz, profile[j + 1], normal[j + 1], a0, u0, v[j + 1]);
                } else {
                    turned(q, 0, region, cx, cz, profile[j], normal[j], a1, u1, v[j]);
                    turned(q, 1, region, cx, cz, profile[j], normal[j], a0, u0, v[j]);
                    turned(q, 2, region, cx, cz, profile[j + 1], normal[j + 1], a0, u0, v[j + 1]);
                    turned(q, 3, region, cx, cz, profile[j + 1], normal[j + 1], a1, u1, v[j + 1]);
                }
                mesh.quads.add(q);
            }
        }
    }

    /** A profile point {y, radius} spun to angle a about (cx, cz). */
    private static void turned(float[] q, int vertex, Region region, double cx, double cz,
                               double[] point, double[] normal, double a, double u, double v) {
        double c = Math.cos(a), s = Math.sin(a);
        put(q, vertex, new double[]{cx + point[1] * c, point[0], cz + point[1] * s},
                region.u(u), region.v(v), normal[0] * c, normal[1], normal[0] * s);
    }

    /**
     * A flat ring at height y between rIn and rOut, facing up for ny &gt; 0 and down otherwise. A
     * zero rIn gives a full disc. UVs map the ring's square, 2·rOut across, onto the whole cell.
     */
    public static void ringY(Mesh mesh, Region region, double cx, double cz, double y,
                             double rIn, double rOut, double ny, int sides) {
        boolean up = ny > 0;
        double scale = rOut > 0 ? 8.0 / rOut : 0;
        for (int i = 0; i < sides; i++) {
            double a0 = 2 * Math.PI * i / sides, a1 = 2 * Math.PI * (i + 1) / sides;
            // Seen from above: outer to inner at a0, then inner to outer at a1.
            double[][] ring = up
                    ? new double[][]{{a0, rOut}, {a0, rIn}, {a1, rIn}, {a1, rOut}}
                    : new double[][]{{a1, rOut}, {a1, rIn}, {a0, rIn}, {a0, rOut}};
            float[] q = new float[32];
            for (int k = 0; k < 4; k++) {
                double dx = ring[k][1] * Math.cos(ring[k][0]), dz = ring[k][1] * Math.sin(ring[k][0]);
                put(q, k, new double[]{cx + dx, y, cz + dz},
                        region.u(8 + dx * scale), region.v(8 + dz * scale), 0, up ? 1 : -1, 0);
            }
            mesh.quads.add(q);
        }
    }

    /**
     * A round tube of radius r through the points of {@code path} ({x, y, z} each), closed by a
     * flat cap at both ends. The cross-section is carried along the path without twisting, U
     * wraps once around and V runs up the cell from the first point to the last.
     */
    public static void tubeAlong(Mesh mesh, Region region, double[][] path, double r, int sides) {
        int n = path.length;
        if (n < 2) return;
        double[][] t = new double[n][];
        for (int i = 0; i < n; i++) {
            t[i] = unit(sub(path[Math.min(i + 1, n - 1)], path[Math.max(i - 1, 0)]));
        }
        // The first ring's frame starts from whichever axis is least along the tangent; each later
        // ring takes the previous one's normal with the new tangent projected out.
        double[][] normal = new double[n][];
        double[][] binormal = new double[n][];
        double[] seed = Math.abs(t[0][1]) < 0.9 ? new double[]{0, 1, 0} : new double[]{1, 0, 0};
        for (int i = 0; i < n; i++) {
            double[] prev = i == 0 ? seed : normal[i - 1];
            double[] nrm = unit(sub(prev, scale(t[i], dot(prev, t[i]))));
            if (Double.isNaN(nrm[0])) nrm = unit(sub(seed, scale(t[i], dot(seed, t[i]))));
            normal[i] = nrm;
            // normal × tangent, so that (normal, binormal, tangent) winds like the lathe's
            // (x, z, y) and the same quad order faces out.
            binormal[i] = cross(nrm, t[i]);
        }
        double[] along = new double[n];
        for (int i = 1; i < n; i++) along[i] = along[i - 1] + Math.sqrt(dot(sub(path[i], path[i - 1]), sub(path[i], path[i - 1])));
        double total = Math.max(along[n - 1], 1e-6);
        for (int i = 0; i + 1 < n; i++) {
            double vA = 16.0 * (1.0 - along[i] / total), vB = 16.0 * (1.0 - along[i + 1] / total);
            for (int j = 0; j < sides; j++) {
                double a0 = 2 * Math.PI * j / sides, a1 = 2 * Math.PI * (j + 1) / sides;
                double u0 = 16.0 - 16.0 * j / sides, u1 = 16.0 - 16.0 * (j + 1) / sides;
                float[] q = new float[32];
                around(q, 0, region, path[i], normal[i], binormal[i], r, a1, u1, vA);
                around(q, 1, region, path[i], normal[i], binormal[i], r, a0, u0, vA);
                around(q, 2, region, path[i + 1], normal[i + 1], binormal[i + 1], r, a0, u0, vB);
                around(q, 3, region, path[i + 1], normal[i + 1], binormal[i + 1], r, a1, u1, vB);
                mesh.quads.add(q);
            }
        }
        cap(mesh, region, path[0], normal[0], binormal[0], t[0], r, sides, false);
        cap(mesh, region, path[n - 1], normal[n - 1], binormal[n - 1], t[n - 1], r, sides, true);
    }

    private static void around(float[] q, int vertex, Region region, double[] centre, double[] nrm, double[] bin,
                               double r, double a, double u, double v) {
        double c = Math.cos(a), s = Math.sin(a);
        double[] d = {nrm[0] * c + bin[0] * s, nrm[1] * c + bin[1] * s, nrm[2] * c + bin[2] * s};
        put(q, vertex, new double[]{centre[0] + d[0] * r, centre[1] + d[1] * r, centre[2] + d[2] * r},
                region.u(u), region.v(v), d[0], d[1], d[2]);
    }

    /** A flat end of a tube, facing along the tangent at the end and against it at the start. */
    private static void cap(Mesh mesh, Region region, double[] centre, double[] nrm, double[] bin, double[] t,
                            double r, int sides, boolean end) {
        double sign = end ? 1 : -1;
        for (int j = 0; j < sides; j++) {
            double a0 = 2 * Math.PI * j / sides, a1 = 2 * Math.PI * (j + 1) / sides;
            // Each slice is a quad with its first and last corners on the centre. The ring's
            // (normal, binormal) turn runs clockwise seen from ahead, so the end cap takes the
            // angles backwards.
            double[] angles = end ? new double[]{a1, a1, a0, a0} : new double[]{a0, a0, a1, a1};
            double[] radii = {0, r, r, 0};
            float[] q = new float[32];
            for (int k = 0; k < 4; k++) {
                double c = Math.cos(angles[k]) * radii[k], s = Math.sin(angles[k]) * radii[k];
                put(q, k, new double[]{centre[0] + nrm[0] * c + bin[0] * s, centre[1] + nrm[1] * c + bin[1] * s,
                                centre[2] + nrm[2] * c + bin[2] * s},
                        region.u(8 + 8 * Math.cos(angles[k]) * radii[k] / r),
                        region.v(8 + 8 * Math.sin(angles[k]) * radii[k] / r),
                        sign * t[0], sign * t[1], sign * t[2]);
            }
            mesh.quads.add(q);
        }
    }

    private static double[] sub(double[] a, double[] b) {
        return new double[]{a[0] - b[0], a[1] - b[1], a[2] - b[2]};
    }

    private static double[] scale(double[] a, double k) {
        return new double[]{a[0] * k, a[1] * k, a[2] * k};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    /** A zero vector comes back as NaNs, which tubeAlong checks for. */
    private static double[] unit(double[] a) {
        return scale(a, 1.0 / Math.sqrt(dot(a, a)));
    }

    /** UV rects for a box's six faces at true pixel size; the bottom is left out unless {@code down}. */
    private static double[][] faces(double x0, double y0, double z0, double x1, double y1, double z1, boolean down) {
        return new double[][]{{z0, 16.0 - y1, z1, 16.0 - y0}, {16.0 - z1, 16.0 - y1, 16.0 - z0, 16.0 - y0},
                down ? new double[]{x0, z0, x1, z1} : null, {x0, z0, x1, z1},
                {16.0 - x1, 16.0 - y1, 16.0 - x0, 16.0 - y0}, {x0, 16.0 - y1, x1, 16.0 - y0}};
    }

    /**
     * Copies a mesh built about the Y axis through x = z = 0 onto an axis along X through
     * (y = cy, z = cz): the old y becomes x. The copy is first turned by phi about its own axis.
     * Both turns are rotations, so windings and normals stay right.
     */
    private static void lieAlongX(Mesh from, Mesh into, double cy, double cz, double phi) {
        double c = Math.cos(phi), s = Math.sin(phi);
        for (float[] q : from.quads) {
            float[] r = q.clone();
            for (int i = 0; i < 4; i++) {
                int o = i * 8;
                double x = q[o] * c - q[o + 2] * s, z = q[o] * s + q[o + 2] * c;
                double nx = q[o + 5] * c - q[o + 7] * s, nz = q[o + 5] * s + q[o + 7] * c;
                r[o] = q[o + 1];
                r[o + 1] = (float) (cy - x);
                r[o + 2] = (float) (cz + z);
                r[o + 5] = q[o + 6];
                r[o + 6] = (float) -nx;
                r[o + 7] = (float) nz;
            }
            into.quads.add(r);
        }
    }

    /** A profile's radius at height y, straight between its points and held past its ends. */
    private static double radiusAt(double[][] profile, double y) {
        if (y <= profile[0][0]) return profile[0][1];
        for (int j = 1; j < profile.length; j++) {
            if (y <= profile[j][0]) {
                double t = (y - profile[j - 1][0]) / (profile[j][0] - profile[j - 1][0]);
                return profile[j - 1][1] + (profile[j][1] - profile[j - 1][1]) * t;
            }
        }
        return profile[profile.length - 1][1];
    }

    /**
     * An iron band around a turned body between heights y0 and y1, standing {@code proud} off the
     * body's surface, with its lower and upper edges closed.
     */
    private static void hoop(Mesh mesh, double cx, double cz, double[][] body, double y0, double y1,
                             double proud, int sides) {
        double r0 = radiusAt(body, y0), r1 = radiusAt(body, y1);
        double out = Math.max(r0, r1) + proud;
        ringY(mesh, Region.HOOP, cx, cz, y0, r0, out, -1, sides);
        latheY(mesh, Region.HOOP, cx, cz, new double[][]{{y0, out}, {y1, out}}, sides, false, true);
        ringY(mesh, Region.HOOP, cx, cz, y1, r1, out, 1, sides);
    }

    // ---- The cask -----------------------------------------------------------------------

    /**
     * The cask lies along X, its front head at x 15 facing the block's facing (the renderer turns
     * +X onto it). Its axis is at y 7.9, z 8, as in CaskBlock's collision shape.
     */
    private static final double CASK_Y = 7.9, CASK_Z = 8.0;
    /** Staves: {x along the cask, radius}, bellied to 6.1 between heads of 5.7. */
    private static final double[][] CASK_STAVES = {
            {1.0, 5.7}, {2.0, 5.85}, {3.5, 5.98}, {5.5, 6.07}, {8.0, 6.1},
            {10.5, 6.07}, {12.5, 5.98}, {14.0, 5.85}, {15.0, 5.7}};
    /** Sixteen staves; turning by half a stave puts a flat stave on top, where the bung sits. */
    private static final int CASK_SIDES = 16;
    private static final double CASK_TURN = Math.PI / CASK_SIDES;
    /** The heads sit 0.6 inside the stave ends, the chime, and reach radius 5.1. */
    private static final double CHIME = 0.6, HEAD_R = 5.1;
    /** The top stave's outer face at the bung (x 8): radius 6.1 on the flat between two edges. */
    private static final double BUNG_Y = CASK_Y + 6.1 * Math.cos(CASK_TURN);

    // ---- The fermenting tub ---------------------------------------------------------------

    /** Outer staves {y, radius}, widening upward; the rim is at 11.5, the block shape's top. */
    private static final double[][] TUB_OUTER = {{0.0, 6.1}, {11.5, 6.5}};
    /** The inner wall from the tub's floor (FLOOR_Y) to the rim. */
    private static final double[][] TUB_INNER = {{FermentingTubBlockEntity.FLOOR_Y, 5.3}, {11.5, 5.7}};
    private static final int TUB_SIDES = 24;

    // ---- The copper still -----------------------------------------------------------------

    /** The pot's copper body {y, radius}, resting on the firebox top at 7. */
    private static final double[][] POT_BODY = {
            {7.0, 5.2}, {7.6, 5.9}, {8.6, 6.3}, {10.0, 6.4}, {11.3, 5.9}, {12.2, 4.9}, {12.7, 4.0}, {13.0, 3.6}};
    /** The pot's mouth: rim top at 13, a well of radius 3 down to its floor at 9. */
    private static final double POT_RIM = 13.0, WELL_R = 3.0, WELL_FLOOR = 9.0;
    /** The wash stands 0.9 above the well floor per item, up to 12.6 at MAX_WASH. */
    private static final double WASH_TOP = 12.6;
    private static final int STILL_SIDES = 32;

    /**
     * The worm tub and the pail stand in the worm block, one block toward -X, so at x −8 here.
     * Their centres match CopperStillBlock's collision circles (worm-local z 9.5 and 2.1).
     */
    private static final double WORM_X = -8.0, WORM_Z = 9.5, PAIL_Z = 2.1;
    private static final double[][] WORM_OUTER = {{0.0, 4.3}, {12.0, 4.6}};
    private static final double WORM_INNER_R = 3.8, WORM_WATER = 11.0;
    private static final double[][] PAIL_OUTER = {{0.0, 1.55}, {3.2, 1.85}};
    private static final double[][] PAIL_INNER = {{0.5, 1.3}, {3.2, 1.55}};
    /** The spirit stands from just above the pail floor to 0.3 under its rim at MAX_SPIRIT. */
    private static final double PAIL_LOW = 0.7, PAIL_HIGH = 2.9;
    /** The spout's tip; the drip particles hang just under it (CopperStillBlockEntity.dripFromSpout). */
    private static final double[] SPOUT_TIP = {WORM_X, 3.25, 2.7};

    /**
     * The lyne arm from the head's neck, over to the worm tub and down under its water. The head
     * swings about the point where the arm crosses x −4, just inside the tub's rim.
     */
    private static final double[][] LYNE_ARM = {
            {8.0, 17.0, 8.0}, {8.0, 18.0, 8.0}, {7.6, 18.7, 8.2}, {6.6, 19.1, 8.5}, {4.8, 18.8, 8.9},
            {2.0, 17.4, 9.3}, {-1.0, 15.7, 9.5}, {-3.6, 14.0, 9.5}, {-5.4, 12.4, 9.5}, {-6.6, 10.2, 9.5}};

    /** The head's hinge in pixels, on the lyne arm above the worm tub's rim. */
    public static final float[] HEAD_PIVOT = {-4.0f, 13.64f, 9.5f};
    /** The hinge axis; a positive turn about +Z lifts the head, which lies on the +X side. */
    public static final float[] HEAD_AXIS = {0.0f, 0.0f, 1.0f};

    /**
     * Built during class initialisation, so every non-constant field they read is declared above.
     */
    public static final Mesh CASK = buildCask();
    public static final Mesh BUNG = buildBung();
    public static final Mesh TUB = buildTub();
    public static final Mesh PADDLE = buildPaddle();
    public static final Mesh STILL_POT = buildStillPot();
    public static final Mesh STILL_HEAD = buildStillHead();
    public static final Mesh STILL_TUB = buildStillTub();
    public static final Mesh STILL_WATER = buildStillWater();
    public static final Mesh STILL_PAIL = buildStillPail();
    public static final Mesh SPOUT_SPIRIT = buildSpoutSpirit();

    private static Mesh buildCask() {
        Mesh m = new Mesh();
        // Built standing about Y, with y running along the cask, then laid along X.
        Mesh up = new Mesh();
        latheY(up, Region.STAVE, 0, 0, CASK_STAVES, CASK_SIDES, false, true);
        double back = CASK_STAVES[0][0], front = CASK_STAVES[CASK_STAVES.length - 1][0];
        double endR = CASK_STAVES[0][1];
        // Stave ends, the chime's inner face and the heads, at both ends.
        ringY(up, Region.STAVE, 0, 0, back, HEAD_R, endR, -1, CASK_SIDES);
        latheY(up, Region.STAVE, 0, 0, new double[][]{{back, HEAD_R}, {back + CHIME, HEAD_R}}, CASK_SIDES, true, false);
        ringY(up, Region.CASK_HEAD, 0, 0, back + CHIME, 0.0, HEAD_R, -1, CASK_SIDES);
        ringY(up, Region.STAVE, 0, 0, front, HEAD_R, endR, 1, CASK_SIDES);
        latheY(up, Region.STAVE, 0, 0, new double[][]{{front - CHIME, HEAD_R}, {front, HEAD_R}}, CASK_SIDES, true, false);
        ringY(up, Region.CASK_HEAD, 0, 0, front - CHIME, 0.0, HEAD_R, 1, CASK_SIDES);
        // Four hoops, two near each head.
        for (double[] band : new double[][]{{1.5, 2.3}, {4.3, 5.1}, {10.9, 11.7}, {13.7, 14.5}}) {
            hoop(up, 0, 0, CASK_STAVES, band[0], band[1], 0.15, CASK_SIDES);
        }
        lieAlongX(up, m, CASK_Y, CASK_Z, CASK_TURN);

        // The open bunghole on the top stave; BUNG covers it while the cask is sealed.
        ringY(m, Region.SOOT, 8.0, CASK_Z, BUNG_Y + 0.02, 0.0, 0.75, 1, 12);
        // Two cradles under the belly, as in CaskBlock's collision shape.
        for (double x0 : new double[]{3.2, 11.8}) {
            double x1 = x0 + 1.2;
            box(m, Region.WOOD, x0, 0.0, 2.4, x1, 3.2, 13.6, faces(x0, 0.0, 2.4, x1, 3.2, 13.6, false));
        }
        // A spigot low on the front head, and its tap.
        tubeAlong(m, Region.WOOD, new double[][]{{14.2, 4.2, 8.0}, {15.2, 4.2, 8.0}, {15.5, 3.6, 8.0}}, 0.45, 8);
        box(m, Region.WOOD, 14.7, 4.5, 7.8, 15.1, 5.5, 8.2, faces(14.7, 4.5, 7.8, 15.1, 5.5, 8.2, false));
        return m;
    }

    /** The cork in the bunghole, standing a little proud of the stave. */
    private static Mesh buildBung() {
        Mesh m = new Mesh();
        latheY(m, Region.BUNG, 8.0, CASK_Z, new double[][]{
                {BUNG_Y - 0.3, 0.9}, {BUNG_Y + 0.45, 0.85}, {BUNG_Y + 0.6, 0.7}}, 12, false, true);
        ringY(m, Region.BUNG, 8.0, CASK_Z, BUNG_Y + 0.6, 0.0, 0.7, 1, 12);
        return m;
    }

    /**
     * The fermenting tub: staves and two hoops outside, a rim, and the wet inner wall and floor
     * that {@link #tubSurface} fills.
     */
    private static Mesh buildTub() {
        Mesh m = new Mesh();
        double top = TUB_OUTER[1][0];
        ringY(m, Region.STAVE, 8, 8, 0.0, 0.0, TUB_OUTER[0][1], -1, TUB_SIDES);
        latheY(m, Region.STAVE, 8, 8, TUB_OUTER, TUB_SIDES, false, true);
        ringY(m, Region.STAVE, 8, 8, top, TUB_INNER[1][1], TUB_OUTER[1][1], 1, TUB_SIDES);
        latheY(m, Region.TUB_INSIDE, 8, 8, TUB_INNER, TUB_SIDES, true, true);
        ringY(m, Region.TUB_INSIDE, 8, 8, TUB_INNER[0][0], 0.0, TUB_INNER[0][1], 1, TUB_SIDES);
        hoop(m, 8, 8, TUB_OUTER, 1.2, 2.2, 0.2, TUB_SIDES);
        hoop(m, 8, 8, TUB_OUTER, 8.6, 9.6, 0.2, TUB_SIDES);
        return m;
    }

    /**
     * The stirring paddle, standing in the tub on its +X side with a T grip above the rim. The
     * renderer swings it about the tub's centre.
     */
    private static Mesh buildPaddle() {
        Mesh m = new Mesh();
        double x = 11.5;
        tubeAlong(m, Region.WOOD, new double[][]{{x, 4.5, 8.0}, {x, 16.0, 8.0}}, 0.45, 8);
        tubeAlong(m, Region.WOOD, new double[][]{{x, 16.0, 6.9}, {x, 16.0, 9.1}}, 0.45, 8);
        box(m, Region.WOOD, 10.3, 1.3, 7.7, 12.7, 5.2, 8.3, faces(10.3, 1.3, 7.7, 12.7, 5.2, 8.3, true));
        return m;
    }

    /**
     * The pot block: a brick firebox open at the front (z 0 faces the facing) up to 6, its top slab,
     * the flue at the back corner where the smoke rises (14, 16, 14), and the copper pot with its
     * rim and inner well. The head is a separate mesh.
     */
    private static Mesh buildStillPot() {
        Mesh m = new Mesh();
        // The firebox: back wall, side walls, top slab and the ash bed the fuel lies on (0.58).
        brick(m, 1.0, 0.0, 13.0, 15.0, 6.0, 15.0);
        brick(m, 1.0, 0.0, 1.0, 2.2, 6.0, 13.0);
        brick(m, 13.8, 0.0, 1.0, 15.0, 6.0, 13.0);
        box(m, Region.BRICK, 1.0, 6.0, 1.0, 15.0, 7.0, 15.0, faces(1.0, 6.0, 1.0, 15.0, 7.0, 15.0, true));
        box(m, Region.SOOT, 2.2, 0.0, 1.0, 13.8, 0.58, 13.0, faces(2.2, 0.0, 1.0, 13.8, 0.58, 13.0, false));
        // The flue, open at the top.
        tubeAlong(m, Region.CAST_IRON, new double[][]{{14.0, 7.0, 14.0}, {14.0, 16.0, 14.0}}, 0.9, 10);
        ringY(m, Region.SOOT, 14.0, 14.0, 16.02, 0.0, 0.7, 1, 10);
        // The pot, its rim, the well and the well's floor.
        latheY(m, Region.COPPER, 8, 8, POT_BODY, STILL_SIDES, false, true);
        ringY(m, Region.COPPER, 8, 8, POT_RIM, WELL_R, POT_BODY[POT_BODY.length - 1][1], 1, STILL_SIDES);
        latheY(m, Region.COPPER_RIM, 8, 8, new double[][]{{WELL_FLOOR, WELL_R}, {POT_RIM, WELL_R}}, STILL_SIDES, true, true);
        ringY(m, Region.COPPER_RIM, 8, 8, WELL_FLOOR, 0.0, WELL_R, 1, STILL_SIDES);
        return m;
    }

    private static void brick(Mesh m, double x0, double y0, double z0, double x1, double y1, double z1) {
        box(m, Region.BRICK, x0, y0, z0, x1, y1, z1, faces(x0, y0, z0, x1, y1, z1, false));
    }

    /**
     * The head: a dome seated on the pot's rim, its neck, and the lyne arm down into the worm tub.
     * The underside sits 0.02 above the rim so the two do not fight.
     */
    private static Mesh buildStillHead() {
        Mesh m = new Mesh();
        double seat = POT_RIM + 0.02;
        ringY(m, Region.COPPER_RIM, 8, 8, seat, 0.0, 3.8, -1, STILL_SIDES);
        latheY(m, Region.COPPER, 8, 8, new double[][]{
                {seat, 3.8}, {13.5, 3.9}, {14.5, 3.6}, {15.5, 2.8}, {16.2, 1.8}, {16.6, 1.2}, {17.6, 0.95}},
                STILL_SIDES, false, true);
        ringY(m, Region.COPPER, 8, 8, 17.6, 0.0, 0.95, 1, 16);
        tubeAlong(m, Region.COPPER, LYNE_ARM, 0.55, 8);
        return m;
    }

    /**
     * The worm tub: staves, hoops, rim and the top of the inner wall (the water covers the rest),
     * with the copper spout leaving its front low down and bending over the pail.
     */
    private static Mesh buildStillTub() {
        Mesh m = new Mesh();
        double top = WORM_OUTER[1][0];
        latheY(m, Region.STAVE, WORM_X, WORM_Z, WORM_OUTER, TUB_SIDES, false, true);
        ringY(m, Region.STAVE, WORM_X, WORM_Z, top, WORM_INNER_R, WORM_OUTER[1][1], 1, TUB_SIDES);
        latheY(m, Region.TUB_INSIDE, WORM_X, WORM_Z, new double[][]{{WORM_WATER - 1.0, WORM_INNER_R}, {top, WORM_INNER_R}},
                TUB_SIDES, true, true);
        hoop(m, WORM_X, WORM_Z, WORM_OUTER, 1.0, 1.8, 0.15, TUB_SIDES);
        hoop(m, WORM_X, WORM_Z, WORM_OUTER, 9.4, 10.2, 0.15, TUB_SIDES);
        tubeAlong(m, Region.COPPER, new double[][]{
                {WORM_X, 4.2, WORM_Z - 3.3}, {WORM_X, 4.2, 4.3}, {WORM_X, 3.9, 3.2}, SPOUT_TIP}, 0.3, 8);
        return m;
    }

    /** The worm tub's water surface, tinted by the renderer. */
    private static Mesh buildStillWater() {
        Mesh m = new Mesh();
        ringY(m, Region.LIQUID, WORM_X, WORM_Z, WORM_WATER, 0.0, WORM_INNER_R - 0.02, 1, TUB_SIDES);
        return m;
    }

    /** The spirit pail under the spout: staves, two hoops, rim, inner wall and floor. */
    private static Mesh buildStillPail() {
        Mesh m = new Mesh();
        double top = PAIL_OUTER[1][0];
        ringY(m, Region.WOOD, WORM_X, PAIL_Z, 0.0, 0.0, PAIL_OUTER[0][1], -1, 16);
        latheY(m, Region.WOOD, WORM_X, PAIL_Z, PAIL_OUTER, 16, false, true);
        ringY(m, Region.WOOD, WORM_X, PAIL_Z, top, PAIL_INNER[1][1], PAIL_OUTER[1][1], 1, 16);
        latheY(m, Region.WOOD, WORM_X, PAIL_Z, PAIL_INNER, 16, true, true);
        ringY(m, Region.WOOD, WORM_X, PAIL_Z, PAIL_INNER[0][0], 0.0, PAIL_INNER[0][1], 1, 16);
        hoop(m, WORM_X, PAIL_Z, PAIL_OUTER, 0.3, 0.8, 0.08, 16);
        hoop(m, WORM_X, PAIL_Z, PAIL_OUTER, 2.3, 2.8, 0.08, 16);
        return m;
    }

    /** A thin running stream from under the spout's tip down into the pail, tinted by the spirit. */
    private static Mesh buildSpoutSpirit() {
        Mesh m = new Mesh();
        double w = 0.13, x = SPOUT_TIP[0], z = SPOUT_TIP[2];
        double[] side = {7.0, 0.0, 9.0, 16.0};
        box(m, Region.LIQUID, x - w, PAIL_INNER[0][0] + 0.1, z - w, x + w, SPOUT_TIP[1] - 0.2, z + w,
                new double[][]{side, side, null, null, side, side});
        return m;
    }

    // ---- Liquid surfaces ----------------------------------------------------------------

    /**
     * Cached tub surfaces, keyed by region and height in sixteenths of a pixel; the 100000 offset
     * per region keeps the keys apart. Plain HashMaps never cleared, so use from one thread only,
     * as the renderers do.
     */
    private static final Map<Integer, Mesh> TUB_SURFACES = new HashMap<>();
    private static final Map<Integer, Mesh> WASH_SURFACES = new HashMap<>();
    private static final Map<Integer, Mesh> PAIL_SURFACES = new HashMap<>();

    /**
     * A disc filling the fermenting tub at height y (clamped to its floor and rim), reaching the
     * inner wall. FOAM floats 0.05 above, so foam drawn over the liquid at the same y does not
     * fight it.
     */
    public static Mesh tubSurface(float y, Region region) {
        double clamped = Math.max(TUB_INNER[0][0], Math.min(TUB_INNER[1][0], y));
        int sixteenths = (int) Math.round(clamped * 16);
        return TUB_SURFACES.computeIfAbsent(region.ordinal() * 100000 + sixteenths, k -> {
            double at = sixteenths / 16.0;
            Mesh m = new Mesh();
            ringY(m, region, 8, 8, at + (region == Region.FOAM ? 0.05 : 0.0), 0.0,
                    radiusAt(TUB_INNER, at) - 0.02, 1, TUB_SIDES);
            return m;
        });
    }

    /**
     * The wash in the pot's well for a count of items, from 0.9 above the well floor for one up
     * to WASH_TOP at MAX_WASH; counts outside 1..MAX_WASH are clamped.
     */
    public static Mesh washSurface(int count) {
        int c = Math.max(1, Math.min(CopperStillBlockEntity.MAX_WASH, count));
        return WASH_SURFACES.computeIfAbsent(c, k -> {
            Mesh m = new Mesh();
            double y = WELL_FLOOR + (WASH_TOP - WELL_FLOOR) * k / CopperStillBlockEntity.MAX_WASH;
            ringY(m, Region.LIQUID, 8, 8, y, 0.0, WELL_R - 0.02, 1, STILL_SIDES);
            return m;
        });
    }

    /**
     * The spirit in the pail for a fill counted in items (fractions for a run under way), rising
     * from PAIL_LOW to PAIL_HIGH at MAX_SPIRIT. The height is rounded to quarter pixels, so only
     * a handful of meshes are ever built.
     */
    public static Mesh pailSurfaceAt(float fill) {
        double f = Math.max(0.0, Math.min(1.0, fill / CopperStillBlockEntity.MAX_SPIRIT));
        int quarters = (int) Math.round((PAIL_LOW + (PAIL_HIGH - PAIL_LOW) * f) * 4);
        return PAIL_SURFACES.computeIfAbsent(quarters, k -> {
            Mesh m = new Mesh();
            double y = k / 4.0;
            ringY(m, Region.LIQUID, WORM_X, PAIL_Z, y, 0.0, radiusAt(PAIL_INNER, y) - 0.02, 1, 16);
            return m;
        });
    }
}
