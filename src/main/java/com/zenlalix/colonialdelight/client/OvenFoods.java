package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.PortionedFoodBlock;
import com.zenlalix.colonialdelight.port.client.BlockDisplayContext;
import com.zenlalix.colonialdelight.port.client.BlockModelRenderState;
import com.zenlalix.colonialdelight.port.client.BlockModelResolver;
import com.zenlalix.colonialdelight.port.client.PortSprites;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_7764;
import net.minecraft.class_7833;
import net.minecraft.class_7923;

/**
 * Renders the food an oven holds: portioned dishes as their block model, unbaked
 * meals as the baking dish with a flat filling on top, butter crocks and the raw
 * roast as built meshes, and breads, vegetables and meats as raised sprites.
 */
@Environment(EnvType.CLIENT)
public final class OvenFoods {
    private OvenFoods() {}

    public enum Kind {
        /** A portioned food block item — drawn with its own block model. */
        DISH,
        /** An unbaked oven meal — the baking dish plus a filling. */
        UNBAKED,
        /** A bread, vegetable or meat drawn as a raised sprite. */
        RAISED,
        /** A crock or roast with its own built mesh. */
        MESH,
        /** An empty slot or anything else — drawn as the baking dish. */
        FLAT
    }

    /** Mesh builders per item path. */
    private static final Map<String, Supplier<DrinkStationMeshes.Mesh>> MESHES = Map.of(
            "unbaked_apple_butter", () -> crock(DrinkStationMeshes.Region.CROCK_APPLE,
                    DrinkStationMeshes.Region.APPLE_UNBAKED, false),
            "apple_butter", () -> crock(DrinkStationMeshes.Region.CROCK_APPLE,
                    DrinkStationMeshes.Region.APPLE_BAKED, true),
            "unbaked_pumpkin_butter", () -> crock(DrinkStationMeshes.Region.CROCK_PUMPKIN,
                    DrinkStationMeshes.Region.PUMPKIN_UNBAKED, false),
            "pumpkin_butter", () -> crock(DrinkStationMeshes.Region.CROCK_PUMPKIN,
                    DrinkStationMeshes.Region.PUMPKIN_BAKED, true),
            "unbaked_roast_joint", OvenFoods::rawRoast);

    /** Built lazily, once per item path. */
    private static final Map<String, DrinkStationMeshes.Mesh> BUILT = new HashMap<>();

    /**
     * One shared display context is passed to every resolve call.
     */
    private static final BlockDisplayContext CONTEXT = BlockDisplayContext.create();

    /** Scale of the 16-px block models and meshes in the oven slot. */
    private static final float DISH_SCALE = 0.26f;

    private static final float RAISED_SIZE = 0.22f;

    /** Stacked griddle cake sprites. */
    private static final int GRIDDLE_LAYERS = 3;
    private static final float GRIDDLE_STEP = 0.078125f;

    /** Unbaked meals drawn as the baking dish plus a filling. */
    private static final Set<String> UNBAKED = Set.of(
            "unbaked_beans", "unbaked_beef_pot_pie", "unbaked_chicken_pot_pie",
            "unbaked_bread_pudding", "unbaked_corn_pudding", "unbaked_sweet_potato_pie",
            "unbaked_buttermilk_pie");

    /** Filling style per unbaked meal; the rest use the plain style. */
    private static final Map<String, RawFilling.Style> FILLING_STYLE = Map.of(
            "unbaked_sweet_potato_pie", RawFilling.Style.CRUSTED,
            "unbaked_buttermilk_pie", RawFilling.Style.CRUSTED,
            "unbaked_corn_pudding", RawFilling.Style.KERNELS,
            "unbaked_chicken_pot_pie", RawFilling.Style.LID,
            "unbaked_beef_pot_pie", RawFilling.Style.LID);

    /** Meats drawn as raised sprites. */
    private static final Set<String> ROASTS = Set.of(
            "minecraft:cod", "minecraft:cooked_cod",
            "minecraft:salmon", "minecraft:cooked_salmon",
            "minecraft:beef", "minecraft:cooked_beef",
            "minecraft:porkchop", "minecraft:cooked_porkchop",
            "minecraft:chicken", "minecraft:cooked_chicken",
            "minecraft:mutton", "minecraft:cooked_mutton",
            "minecraft:rabbit", "minecraft:cooked_rabbit");

    /** Breads and vegetables drawn as raised sprites. */
    private static final Set<String> RAISED = Set.of(
            "minecraft:potato", "minecraft:baked_potato", "minecraft:bread",
            "farmersdelight:wheat_dough",
            "colonialdelight:sweet_potato", "colonialdelight:roasted_sweet_potato",
            "colonialdelight:unbaked_buttermilk_biscuits", "colonialdelight:buttermilk_biscuit",
            "colonialdelight:unbaked_cornbread", "colonialdelight:cornbread",
            "colonialdelight:unbaked_molasses_bread", "colonialdelight:molasses_bread",
            "colonialdelight:unbaked_molasses_cookies", "colonialdelight:molasses_cookie",
            "colonialdelight:unbaked_pumpkin_bread", "colonialdelight:pumpkin_bread",
            "colonialdelight:unbaked_rye_bread", "colonialdelight:rye_bread",
            "colonialdelight:unbaked_johnnycake", "colonialdelight:johnnycake",
            "colonialdelight:unbaked_griddle_cakes", "colonialdelight:griddle_cakes",
            "colonialdelight:corn", "colonialdelight:roasted_corn",
            "colonialdelight:unbaked_squash", "colonialdelight:baked_squash");

    /** Filling meshes per sprite contents. */
    private static final Map<class_7764, DrinkStationMeshes.Mesh> FILLINGS = new WeakHashMap<>();

    /**
     * Order matters: empty stacks and portioned block items are settled before the registry
     * lookup. UNBAKED and MESH match the path only within the colonialdelight namespace, while the
     * raised sets match the full id.
     */
    public static Kind kind(class_1799 stack) {
        if (stack.method_7960()) return Kind.FLAT;
        if (stack.method_7909() instanceof class_1747 block && block.method_7711() instanceof PortionedFoodBlock) return Kind.DISH;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // An unbaked meal is checked before the mesh table, so a path in both sets would draw as
        // UNBAKED.
        if (id.method_12836().equals("colonialdelight") && UNBAKED.contains(id.method_12832())) return Kind.UNBAKED;
        if (id.method_12836().equals("colonialdelight") && MESHES.containsKey(id.method_12832())) return Kind.MESH;
        return RAISED.contains(id.toString()) || ROASTS.contains(id.toString()) ? Kind.RAISED : Kind.FLAT;
    }

    /** The block model state this cell draws: the item's own block for dishes, the baking dish otherwise. */
    public static void resolve(class_1799 stack, Kind kind, BlockModelResolver resolver, BlockModelRenderState state) {
        // A DISH whose item is not a block item falls through to the baking dish.
        class_2680 block = kind == Kind.DISH && stack.method_7909() instanceof class_1747 item
                ? item.method_7711().method_9564()
                : CDBlocks.BAKING_DISH.method_9564();
        resolver.update(state, block, CONTEXT);
    }

    /**
     * Draws what {@link #kind} and {@link #resolve} returned: raised sprites, built
     * meshes, or the block model with an optional filling on top.
     */
    public static void submit(class_1799 stack, Kind kind, BlockModelRenderState block,
                              class_4587 poseStack, SubmitNodeCollector collector, int light) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (kind == Kind.RAISED) {
            class_2960 sprite = new class_2960(id.method_12836(), "item/" + id.method_12832());
            // The suffix test catches both the unbaked and the baked griddle cakes.
            if (id.method_12832().endsWith("griddle_cakes")) {
                // Griddle cakes draw as a stack of their top sprite.
                class_2960 top = new class_2960(id.method_12836(), "item/" + id.method_12832() + "_top");
                for (int layer = 0; layer < GRIDDLE_LAYERS; layer++) {
                    poseStack.method_22903();
                    // Each layer rises by layer × 0.078125 × 0.22; layer 2 sits 0.034375 above the
                    // first. The push and pop keep the offsets from adding up.
                    poseStack.method_46416(0.0F, layer * GRIDDLE_STEP * RAISED_SIZE, 0.0F);
                    RackFoods.submitRaised(top,
                            RackFoods.GRIDDLE_CAKE, RAISED_SIZE, poseStack, collector, light);
                    poseStack.method_22909();
                }
                return;
            }
            // The suffix test catches both the unbaked and the baked squash.
            RackFoods.Profile profile = id.method_12832().endsWith("squash")
                    ? RackFoods.SQUASH : RackFoods.FLAT;
            RackFoods.submitRaised(sprite, profile, RAISED_SIZE, poseStack, collector, light);
            return;
        }
        if (kind == Kind.MESH) {
            // Only MESH items reach this branch, and kind() gives MESH only to paths in MESHES, so
            // the lookup here finds a builder. Each mesh is built on first draw and reused after
            // that.
            DrinkStationMeshes.Mesh mesh = BUILT.computeIfAbsent(id.method_12832(),
                    key -> MESHES.get(key).get());
            poseStack.method_22903();
            poseStack.method_22905(DISH_SCALE, DISH_SCALE, DISH_SCALE);
            // Crocks turn 180 degrees but the roast does not. Because the rotation comes before
            // the translate, it turns the mesh about its own centre.
            if (!id.method_12832().endsWith("roast_joint")) {
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
            }
            // Moves the 0..16 model so that its centre sits on the slot origin.
            poseStack.method_46416(-0.5f, 0.0f, -0.5f);
            collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE),
                    (pose, buffer) -> DrinkStationMeshes.draw(mesh, pose, buffer, light, -1));
            poseStack.method_22909();
            return;
        }
        poseStack.method_22903();
        poseStack.method_22905(DISH_SCALE, DISH_SCALE, DISH_SCALE);
        poseStack.method_46416(-0.5f, 0.0f, -0.5f);
        // The filling is drawn in the same pose as the dish, so both share its scale and centring.
        block.submit(poseStack, collector, light, class_4608.field_21444, 0);
        if (kind == Kind.UNBAKED) {
            class_1058 sprite = RackFoods.sprite(new class_2960(id.method_12836(), "item/" + id.method_12832()));
            // The cache is weakly keyed by sprite contents. Once the contents are no longer
            // referenced, the entry can be dropped and is rebuilt on the next draw. Items with no
            // style entry use PLAIN.
            DrinkStationMeshes.Mesh filling = FILLINGS.computeIfAbsent(sprite.method_45851(),
                    contents -> filling(sprite, FILLING_STYLE.getOrDefault(id.method_12832(), RawFilling.Style.PLAIN)));
            collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(class_1059.field_5275),
                    (pose, buffer) -> DrinkStationMeshes.draw(filling, pose, buffer, light, -1));
        }
        poseStack.method_22909();
    }

    /**
     * Pairs of height and radius from the base up. The first radius (3.5) must match the base
     * ring, the last height (9.2) must match CROCK_TOP, and the last radius (4.3) must match the
     * rim's outer radius.
     */
    private static final double[][] CROCK_PROFILE = {{0, 3.5}, {0.6, 4.1}, {2.5, 4.6}, {5, 4.6}, {7.2, 4.2}, {8.0, 3.9}, {8.3, 4.3}, {9.2, 4.3}};
    /**
     * The butter sits at 8.1, 1.1 below the rim, and fills the 3.6 bore.
     */
    private static final double CROCK_TOP = 9.2, CROCK_BORE = 3.6, FILL_Y = 8.1;

    /** A butter crock: the shell, the rim, the inner wall, the butter and an optional spoon. */
    static DrinkStationMeshes.Mesh crock(DrinkStationMeshes.Region shell, DrinkStationMeshes.Region butter, boolean spoon) {
        DrinkStationMeshes.Mesh mesh = new DrinkStationMeshes.Mesh();
        DrinkStationMeshes.latheY(mesh, shell, 8.0, 8.0, CROCK_PROFILE, 16, false, true);
        // Rim ring, inner wall down to the butter, the butter surface and the base.
        DrinkStationMeshes.ringY(mesh, DrinkStationMeshes.Region.CROCK, 8.0, 8.0, CROCK_TOP, CROCK_BORE, 4.3, 1.0, 16);
        DrinkStationMeshes.latheY(mesh, DrinkStationMeshes.Region.CROCK_INSIDE, 8.0, 8.0, new double[][]{{FILL_Y, CROCK_BORE}, {CROCK_TOP, CROCK_BORE}}, 16, true, false);
        // The butter is a solid disc from the centre out to the bore, facing up.
        DrinkStationMeshes.ringY(mesh, butter, 8.0, 8.0, FILL_Y, 0.0, CROCK_BORE, 1.0, 16);
        // The base faces down (-1.0) and closes the lathe's radius 3.5 at y 0.
        DrinkStationMeshes.ringY(mesh, DrinkStationMeshes.Region.CROCK, 8.0, 8.0, 0.0, 0.0, 3.5, -1.0, 16);
        if (spoon) {
            // Spoon handle rising out of the butter, with its bowl resting in it.
            DrinkStationMeshes.tubeAlong(mesh, DrinkStationMeshes.Region.SPOON,
                    new double[][]{{7.4, 7.5, 8.6}, {9.6, 11.0, 8.1}, {11.2, 13.4, 7.8}},
                    0.35, 6);
            // The spoon bowl spans y 8.0 to 8.35, across FILL_Y 8.1, so it looks half sunk in the
            // butter.
            DrinkStationMeshes.box(mesh, DrinkStationMeshes.Region.SPOON,
                    6.6, 8.0, 8.0, 8.2, 8.35, 9.3,
                    faces(6.6, 8.0, 8.0, 8.2, 8.35, 9.3, false));
        }
        return mesh;
    }

    /** A raw roast on a platter: the beef, the bone, carrots and potatoes. */
    static DrinkStationMeshes.Mesh rawRoast() {
        DrinkStationMeshes.Mesh mesh = new DrinkStationMeshes.Mesh();
        // The platter is the only box drawn with its down face. Every other part starts at y 1.0,
        // its top.
        add(mesh, DrinkStationMeshes.Region.PLATTER, 1, 0, 1, 15, 1, 15, true);
        // Three beef tiers, each narrower than the one below, give a stepped top from 1.0 up to
        // 7.0.
        add(mesh, DrinkStationMeshes.Region.RAW_BEEF, 4.0, 1.0, 4.5, 12.0, 4.5, 11.5, false);
        add(mesh, DrinkStationMeshes.Region.RAW_BEEF, 4.6, 4.5, 5.0, 11.4, 6.2, 11.0, false);
        add(mesh, DrinkStationMeshes.Region.RAW_BEEF, 5.4, 6.2, 5.8, 10.6, 7.0, 10.2, false);
        // The bone reaches past the beef toward low z, and the second box forms its knob.
        add(mesh, DrinkStationMeshes.Region.BONE, 7.0, 1.0, 3.2, 9.0, 2.8, 11.0, false);
        add(mesh, DrinkStationMeshes.Region.BONE, 6.4, 1.0, 2.2, 9.6, 3.4, 3.2, false);
        add(mesh, DrinkStationMeshes.Region.CARROT, 10.5, 1.0, 12.2, 14.0, 2.0, 13.5, false);
        add(mesh, DrinkStationMeshes.Region.CARROT, 2.0, 1.0, 12.0, 5.5, 2.0, 13.5, false);
        add(mesh, DrinkStationMeshes.Region.POTATO, 12.0, 1.0, 1.8, 14.2, 2.6, 4.0, false);
        add(mesh, DrinkStationMeshes.Region.POTATO, 1.8, 1.0, 1.8, 4.0, 2.6, 4.0, false);
        return mesh;
    }

    private static void add(DrinkStationMeshes.Mesh mesh, DrinkStationMeshes.Region region,
                            double x0, double y0, double z0, double x1, double y1, double z1,
                            boolean down) {
        DrinkStationMeshes.box(mesh, region, x0, y0, z0, x1, y1, z1, faces(x0, y0, z0, x1, y1, z1, down));
    }

    /** UV rects for a box's faces; the third face is left out unless {@code down} is set. */
    static double[][] faces(double x0, double y0, double z0, double x1, double y1, double z1, boolean down) {
        // V is flipped as 16 − y, so the top of a box maps to the top of the texture; y 1 to 4.5
        // gives v 11.5 to 15. The first two rects span z and the last two span x.
        return new double[][]{{z0, 16.0 - y1, z1, 16.0 - y0}, {z0, 16.0 - y1, z1, 16.0 - y0},
                down ? new double[]{x0, z0, x1, z1} : null, {x0, z0, x1, z1}, {x0, 16.0 - y1, x1, 16.0 - y0},
                {x0, 16.0 - y1, x1, 16.0 - y0}};
    }

    /** A square stick centred on the origin along x. */
    public static final DrinkStationMeshes.Mesh STICK = stick();
    /**
     * This is a constant variable, so it is inlined and stick() sees 1.4 even though STICK is
     * initialised above it. A non-constant initialiser here would leave stick() reading 0.
     */
    public static final float STICK_THICK = 1.4f;

    private static DrinkStationMeshes.Mesh stick() {
        DrinkStationMeshes.Mesh mesh = new DrinkStationMeshes.Mesh();
        // The stick is 9.6 long and 1.4 square, and runs from y 0 to 1.4.
        double half = STICK_THICK / 2, along = 4.8;
        DrinkStationMeshes.box(mesh, DrinkStationMeshes.Region.STICK,
                -along, 0.0, -half, along, STICK_THICK, half,
                new double[][]{
                        {6.0, 6.0, 6 + STICK_THICK, 6 + STICK_THICK},
                        {9.0, 9.0, 9 + STICK_THICK, 9 + STICK_THICK},
                        {0, 12, 16, 12 + STICK_THICK},
                        {0, 1, 16, 1 + STICK_THICK},
                        {0, 4, 16, 4 + STICK_THICK},
                        {0, 8, 16, 8 + STICK_THICK}});
        return mesh;
    }

    /**
     * A flat 10x10 grid of one-pixel quads at y 4, each coloured by the sprite texel
     * that {@link RawFilling#texel} picks for the style.
     */
    static DrinkStationMeshes.Mesh filling(class_1058 sprite, RawFilling.Style style) {
        class_7764 contents = sprite.method_45851();
        float scaleX = contents.method_45807() / 16.0F;
        float scaleY = contents.method_45815() / 16.0F;
        DrinkStationMeshes.Mesh mesh = new DrinkStationMeshes.Mesh();
        double y = 4.0;
        // The 10×10 grid covers x and z from 3 to 13, centred on the 16-pixel cell.
        for (int u = 0; u < 10; u++) {
            for (int v = 0; v < 10; v++) {
                int[] texel = RawFilling.texel(style, u, v);
                // The scale cancels out, giving (texel + 0.5) / 16 whatever the sprite size; texel
                // 3 samples at 0.21875. Each quad takes this single point, so it shows one solid
                // texel colour.
                float u0 = PortSprites.u(sprite, (texel[0] + 0.5F) * scaleX / contents.method_45807());
                float v0 = PortSprites.v(sprite, (texel[1] + 0.5F) * scaleY / contents.method_45815());
                double x0 = 3 + u, x1 = 4 + u, z0 = 3 + v, z1 = 4 + v;
                RackFoods.face(mesh, u0, v0, 0.0F, 1.0F, 0.0F,
                        new double[][]{{x0, y, z0}, {x0, y, z1}, {x1, y, z1}, {x1, y, z0}});
            }
        }
        return mesh;
    }
}
