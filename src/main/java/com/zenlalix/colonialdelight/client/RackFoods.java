package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.PortSprites;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1723;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_7764;
import net.minecraft.class_7833;
import net.minecraft.class_7923;

/** Draws the foods that rest on a rack: apples as the cider press apple model, everything else as a relief raised from its own item sprite. */
@Environment(EnvType.CLIENT)
public final class RackFoods {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private RackFoods() {
    }

    /** Relief heights by ring: ring 1 (the outer rim) stands at [edge], each ring further in rises by [step] up to [max]; from ring [hollowFrom] on (when positive) the height drops to [hollow]. See {@link #raise}. */
    public record Profile(double edge, double step, double max, int hollowFrom, double hollow) {
        /**
         * Example with FLAT (edge 1, step 0.5, max 2): ring 1 is 1, ring 2 is 1.5, ring 3 and
         * beyond are capped at 2. With SQUASH, ring 5 is capped at 2.25, and every ring from 6 on
         * drops to 1.25. A hollowFrom of 0 or less never hollows.
         */
        double height(int ring) {
            return hollowFrom > 0 && ring >= hollowFrom ? hollow : Math.min(max, edge + step * (ring - 1));
        }
    }

    /** The profile every rack food is drawn with. */
    public static final Profile FLAT = new Profile(1, 0.5, 2, 0, 0);
    /** Rises faster to a higher cap, and drops to a lower centre from ring 6 on. */
    public static final Profile SQUASH = new Profile(1, 0.75, 2.25, 6, 1.25);
    /** A low, gentle crown. */
    public static final Profile GRIDDLE_CAKE = new Profile(0.75, 0.25, 1.25, 0, 0);

    /**
     * Built once, on the first call to sprites(). Items that register after that call are never
     * added.
     */
    private static Map<class_1792, class_2960> sprites;
    /**
     * Keyed weakly by sprite contents, so an entry disappears once its contents are no longer
     * reachable. The inner map is keyed by Profile, a record, so profiles with equal values share
     * one mesh.
     */
    private static final Map<class_7764, Map<Profile, DrinkStationMeshes.Mesh>> MESHES = new WeakHashMap<>();

    /** The item sprite of every food the rack draws raised, by item; foods from other mods are only added when they are registered. */
    private static Map<class_1792, class_2960> sprites() {
        if (sprites == null) {
            Map<class_1792, class_2960> map = new HashMap<>();
            for (class_1792 item : new class_1792[]{class_1802.field_8046, class_1802.field_8429, class_1802.field_8209, class_1802.field_8389, class_1802.field_8748, CDItems.BEEF_JERKY, CDItems.SMOKED_COD, CDItems.SMOKED_SALMON, CDItems.DRIED_APPLE_RINGS, CDItems.SMOKED_BACON, CDItems.RAW_SAUSAGE, CDItems.SMOKED_SAUSAGE, CDItems.SMOKED_PORK, CDItems.SMOKED_MUTTON, CDItems.SMOKED_DUCK, CDItems.SMOKED_GOOSE, CDItems.DRIED_PUMPKIN}) {
                map.put(item, spriteOf(class_7923.field_41178.method_10221(item)));
            }
            // Optional ids are looked up by name, and only those present in the item registry get
            // an entry.
            for (String id : new String[]{"farmersdelight:ham", "farmersdelight:smoked_ham", "farmersdelight:bacon", "farmersdelight:pumpkin_slice", "untitledduckmod:raw_duck", "untitledduckmod:raw_goose"}) {
                class_2960 key = new class_2960(id);
                class_7923.field_41178.method_17966(key).ifPresent(item -> map.put(item, spriteOf(key)));
            }
            sprites = map;
        }
        return sprites;
    }

    /**
     * Maps an item id to its sprite id by prefixing the path, for example "farmersdelight:ham"
     * becomes "farmersdelight:item/ham".
     */
    private static class_2960 spriteOf(class_2960 item) {
        return new class_2960(item.method_12836(), "item/" + item.method_12832());
    }

    /**
     * True for the stack drawn with the apple model and for any item in the sprite map. submit
     * relies on this being checked first.
     */
    public static boolean handles(class_1799 stack) {
        return stack.method_31574(class_1802.field_8279) || sprites().containsKey(stack.method_7909());
    }

    /**
     * Draws the held food turned to the rack's facing: an apple as the cider press apple model, anything else as a slice raised from its item sprite.
     */
    public static void submit(class_1799 stack, class_2350 facing, float size, CiderPressAppleModel apple, class_4587 poseStack, SubmitNodeCollector collector, int light) {
        // Pushes a pose that is always popped at the end, so the facing rotation does not leak to
        // the caller.
        poseStack.method_22903();
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
        if (stack.method_31574(class_1802.field_8279)) {
            collector.submitModel(apple, 1.0f, poseStack, apple.method_23500(CiderPressAppleModel.TEXTURE), light, class_4608.field_21444, -1, null, 0, null);
        } else {
            // A stack that handles() rejects gets a null sprite id here.
            submitRaised(sprites().get(stack.method_7909()), FLAT, size, poseStack, collector, light);
        }
        poseStack.method_22909();
    }

    /** One slice raised into relief from a sprite, scaled by [size]. Meshes are cached per sprite contents and profile. */
    public static void submitRaised(class_2960 spriteId, Profile profile, float size, class_4587 poseStack, SubmitNodeCollector collector, int light) {
        class_1058 sprite = sprite(spriteId);
        DrinkStationMeshes.Mesh mesh = MESHES.computeIfAbsent(sprite.method_45851(), s -> new HashMap<>()).computeIfAbsent(profile, p -> raise(sprite, p));
        poseStack.method_22903();
        // The translation comes after the scale, so the half-unit shift on x and z is itself
        // scaled by size.
        poseStack.method_22905(size, size, size);
        poseStack.method_46416(-0.5f, 0, -0.5f);
        collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(class_1059.field_5275), (pose, buffer) -> DrinkStationMeshes.draw(mesh, pose, buffer, light, -1));
        poseStack.method_22909();
    }

    public static class_1058 sprite(class_2960 spriteId) {
        return class_310.method_1551().method_1549(class_1723.field_21668).apply(spriteId);
    }

    /** Builds the relief of [sprite]: every opaque pixel becomes a column whose height follows [profile] by its distance from the sprite's transparent edge. */
    static DrinkStationMeshes.Mesh raise(class_1058 sprite, Profile profile) {
        class_7764 c = sprite.method_45851();
        int w = c.method_45807();
        int h = c.method_45815();
        // Model pixels per sprite pixel: 1 for a 16-pixel sprite, 0.5 for a 32-pixel one.
        double px = 16.0 / w;
        double pz = 16.0 / h;
        // Distance of each opaque pixel from the nearest transparent one or the sprite's border.
        int[][] d = new int[w][h];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Transparent pixels start at distance 0 and all others at "unknown". at() treats
                // out-of-range cells as 0, so the border behaves like a transparent ring.
                d[x][y] = c.method_45810(0, x, y) ? 0 : Integer.MAX_VALUE;
            }
        }
        // Relaxes until nothing changes, giving 4-neighbour step counts. Column 0 takes 1 from the
        // border, and each later column reads its left neighbour already updated in the same pass.
        // The first pass therefore leaves no pixel at MAX_VALUE.
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    if (d[x][y] == 0) continue;
                    int m = Math.min(Math.min(at(d, x - 1, y), at(d, x + 1, y)), Math.min(at(d, x, y - 1), at(d, x, y + 1))) + 1;
                    if (m < d[x][y]) {
                        d[x][y] = m;
                        changed = true;
                    }
                }
            }
        }
        double[][] top = new double[w][h];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Transparent pixels keep a top of 0 and produce no column.
                if (d[x][y] <= 0) continue;
                // Example: a pixel 3 steps in gives ring 3 on a 16-pixel sprite, but ceil(1.5) = 2
                // on a 32-pixel sprite.
                int ring = (int) Math.ceil(d[x][y] * px); // distance from the edge in model pixels
                // Heights snap to quarter pixels.
                top[x][y] = Math.round(profile.height(ring) * 4.0) / 4.0;
            }
        }
        DrinkStationMeshes.Mesh mesh = new DrinkStationMeshes.Mesh();
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                double t = top[x][y];
                if (t <= 0) continue;
                // The UV is taken at the pixel's centre, so every face of the column shows that
                // one texel.
                float u = PortSprites.u(sprite, (x + 0.5f) / w);
                float v = PortSprites.v(sprite, (y + 0.5f) / h);
                double x0 = x * px;
                double x1 = (x + 1) * px;
                // Sprite row 0 lands at the +z end, spanning z from 16 down to 16 - pz.
                double zNear = 16 - y * pz;
                double zFar = 16 - (y + 1) * pz;
                double n;
                face(mesh, u, v, 0, 1, 0, new double[][]{{x0, t, zFar}, {x0, t, zNear}, {x1, t, zNear}, {x1, t, zFar}});
                // A bottom face at height 0 is added for every column, whatever the neighbouring
                // columns are.
                face(mesh, u, v, 0, -1, 0, new double[][]{{x0, 0, zFar}, {x1, 0, zFar}, {x1, 0, zNear}, {x0, 0, zNear}});
                // Side walls wherever the neighbouring column stands lower.
                if ((n = at(top, x, y - 1)) < t) {
                    // The wall runs from the neighbour's height up to t. An edge or transparent
                    // neighbour reads as 0, so outer walls reach the base. Columns of equal height
                    // share no wall.
                    face(mesh, u, v, 0, 0, 1, new double[][]{{x0, n, zNear}, {x1, n, zNear}, {x1, t, zNear}, {x0, t, zNear}});
                }
                if ((n = at(top, x, y + 1)) < t) {
                    face(mesh, u, v, 0, 0, -1, new double[][]{{x0, n, zFar}, {x0, t, zFar}, {x1, t, zFar}, {x1, n, zFar}});
                }
                if ((n = at(top, x - 1, y)) < t) {
                    face(mesh, u, v, -1, 0, 0, new double[][]{{x0, n, zFar}, {x0, n, zNear}, {x0, t, zNear}, {x0, t, zFar}});
                }
                if ((n = at(top, x + 1, y)) < t) {
                    face(mesh, u, v, 1, 0, 0, new double[][]{{x1, n, zFar}, {x1, t, zFar}, {x1, t, zNear}, {x1, n, zNear}});
                }
            }
        }
        return mesh;
    }

    /**
     * Out-of-range cells read as 0, the same as transparent.
     */
    private static int at(int[][] d, int x, int y) {
        return x >= 0 && y >= 0 && x < d.length && y < d[0].length ? d[x][y] : 0;
    }

    private static double at(double[][] d, int x, int y) {
        return x >= 0 && y >= 0 && x < d.length && y < d[0].length ? d[x][y] : 0;
    }

    /** One quad; each vertex is xyz, a constant (u, v) into the atlas, and the normal. */
    static void face(DrinkStationMeshes.Mesh mesh, float u, float v, float nx, float ny, float nz, double[][] p) {
        // Each vertex takes 8 floats (xyz, uv, normal), and a quad has 4 vertices.
        float[] q = new float[8 * 4];
        for (int i = 0; i < 4; i++) {
            q[i * 8] = (float) p[i][0];
            q[i * 8 + 1] = (float) p[i][1];
            q[i * 8 + 2] = (float) p[i][2];
            q[i * 8 + 3] = u;
            q[i * 8 + 4] = v;
            q[i * 8 + 5] = nx;
            q[i * 8 + 6] = ny;
            q[i * 8 + 7] = nz;
        }
        mesh.quads.add(q);
    }
}
