package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.FeedingTroughBlock;
import com.zenlalix.colonialdelight.block.FeedingTroughBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ItemModelResolver;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;
import com.zenlalix.colonialdelight.port.client.Material;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.PortVertex;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_7764;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/** Draws the food in a {@link FeedingTroughBlock} as a loose heap laid out by TroughLayout inside the
 *  outline of the food's sprite. A full load also gets a bed texture woven from that sprite, with only
 *  the items above the bed drawn on top of it. */
@Environment(EnvType.CLIENT)
public class FeedingTroughRenderer implements BlockEntityRenderer<FeedingTroughBlockEntity, FeedingTroughRenderState> {

    /**
     * Resolves the model for slot 0 only.
     */
    private final ItemModelResolver itemModelResolver;
    /** Each food's outline, traced once from its sprite's alpha. */
    private final Map<class_2960, float[]> shapes = new HashMap<>();
    /** Each food's bed texture, built once per sprite; empty when the sprite gives none. */
    private final Map<class_2960, Optional<class_2960>> beds = new HashMap<>();

    /**
     * Both maps are keyed by sprite id and are only ever added to here, so each entry lasts as
     * long as the renderer.
     */
    public FeedingTroughRenderer(class_5614.class_5615 context) {
        this.itemModelResolver = new ItemModelResolver();
    }

    @Override
    public FeedingTroughRenderState createRenderState() {
        return new FeedingTroughRenderState();
    }

    @Override
    public void extractRenderState(FeedingTroughBlockEntity trough, FeedingTroughRenderState state,
                                   float partialTicks, class_243 cameraPosition,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(trough, state, partialTicks, cameraPosition, breakProgress);
        state.facing = trough.method_11010().method_11654(FeedingTroughBlock.FACING);
        state.seed = trough.method_11016().method_10063();

        class_1799 stack = trough.method_5438(0);
        ItemStackRenderState itemState = new ItemStackRenderState();
        // Slot 0 holds the whole heap.
        this.itemModelResolver.updateForTopItem(itemState, stack, class_811.field_4319, trough.method_10997(), null, (int) state.seed);
        // One entry, kept parallel with counts.
        state.items = List.of(itemState);
        state.counts = new int[]{stack.method_7947()};

        // The food's sprite gives both the outline and the bed; without one the heap keeps the whole square.
        Material.Baked particle = stack.method_7960() ? null : itemState.pickParticleMaterial(class_5819.method_43049(0L));
        // Cleared on every extract because only the full-load path below sets it; otherwise a bed
        // would stay after the load drops below 12.
        state.bed = null;
        // Particle is null for an empty stack or when the model gives no particle; the Random is
        // seeded with 0 so the same particle is picked every frame.
        if (particle == null) {
            state.shape = TroughLayout.SQUARE;
        } else {
            class_7764 picture = particle.sprite().method_45851();
            // Captured as finals so both cached lambdas can use them.
            final int width = picture.method_45807(), height = picture.method_45815();
            // Traced once per sprite id; later frames reuse the cached outline.
            state.shape = this.shapes.computeIfAbsent(picture.method_45816(), id ->
                    TroughLayout.shapeOf(width, height, (x, y) -> !picture.method_45810(0, x, y)));
            // Only a full load (12 or more) gets a bed.
            if (stack.method_7947() >= TroughBed.FROM) {
                // Optional.empty() is cached too; computeIfAbsent stores nothing for a null
                // result, so a sprite with no bed would otherwise be reloaded every frame.
                state.bed = this.beds.computeIfAbsent(picture.method_45816(), id -> {
                    // Reads "textures/<path>.png" from the sprite id's namespace;
                    // try-with-resources closes the stream and image on every return and throw.
                    try (InputStream in = class_310.method_1551().method_1478().open(
                                 id.method_45134(name -> "textures/" + name + ".png"));
                         class_1011 image = class_1011.method_4309(in)) {
                        // A texture smaller than the sprite's frame gets no bed.
                        if (image.method_4307() < width || image.method_4323() < height) return Optional.empty();
                        // TroughBed works in argb; class_1011 stores abgr.
                        int[] argb = new int[width * height];
                        // Copies only the top-left width by height pixels; a 16x16 sprite on a
                        // 16x32 image reads just the top 16 rows.
                        for (int y = 0; y < height; ++y) for (int x = 0; x < width; ++x)
                            argb[y * width + x] = abgrToArgb(image.method_4315(x, y));
                        // A sprite that isn't grainy gets no bed, and that empty result is cached.
                        if (!TroughBed.grainy(width, height, argb)) return Optional.empty();
                        // Seeded by the id string's hash, so the same sprite weaves the same bed
                        // every run.
                        int[] pattern = TroughBed.texture(width, height, argb, id.toString().hashCode());
                        // TroughBed's texture is square.
                        int size = (int) Math.round(Math.sqrt(pattern.length));
                        // The square side comes from the pattern length, for example 1024 entries
                        // give 32; rounding absorbs float error in sqrt.
                        class_1011 pixels = new class_1011(size, size, false);
                        // The same swap turns argb back into abgr, since swapping red and blue
                        // twice is a no-op.
                        for (int y = 0; y < size; ++y) for (int x = 0; x < size; ++x)
                            pixels.method_4305(x, y, abgrToArgb(pattern[y * size + x]));
                        // One id per sprite, for example sprite minecraft:item/wheat becomes
                        // trough_bed/minecraft/item/wheat.
                        class_2960 bedId = CDIds.of("trough_bed/" + id.method_12836() + "/" + id.method_12832());
                        // Registered once per sprite because the result is cached.
                        class_310.method_1551().method_1531().method_4616(bedId, new class_1043(pixels));
                        // Any IO or runtime failure is cached as no bed, and the heap then draws
                        // without one.
                        return Optional.of(bedId);
                    } catch (IOException | RuntimeException e) { return Optional.empty(); }
                }).orElse(null);
            }
        }
    }

    /** Swaps the red and blue channels (abgr to argb, and back). */
    private static int abgrToArgb(int c) {
        // Keeps alpha and green and swaps the low and third bytes: 0xFF112233 becomes 0xFF332211.
        return (c & 0xFF00FF00) | ((c & 0xFF) << 16) | ((c >> 16) & 0xFF);
    }

    @Override
    public void submit(FeedingTroughRenderState state, class_4587 poseStack,
                       SubmitNodeCollector collector, CameraRenderState camera) {
        // Checks items first: before any extract counts is an empty array and counts[0] would
        // throw.
        if (state.items.isEmpty() || state.items.get(0).isEmpty() || state.counts[0] <= 0) return;
        final ItemStackRenderState itemState = state.items.get(0);
        // The layout depends only on seed, count and shape, so it is the same every frame; each
        // entry is {x, y, z, yaw in degrees} in sixteenths of a block.
        float[][] items = TroughLayout.layout(state.seed, state.counts[0], state.shape);

        // Popped at the end of the method; each item pushes and pops its own pose inside this one.
        poseStack.method_22903();
        // Turn the layout with the trough when it faces along the x axis.
        poseStack.method_46416(0.5F, 0.0F, 0.5F);
        if (state.facing.method_10166() == class_2350.class_2351.field_11048) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(90));
        }
        // Translating back after the turn makes the quarter-turn pivot on the block's centre.
        poseStack.method_46416(-0.5F, 0.0F, -0.5F);

        // The bed lies at the heap's height; only the items above it are still drawn.
        if (state.bed != null) {
            // The bed height is taken from the full layout, so this must run before loose() drops
            // the covered items.
            final float bed = TroughBed.height(items);
            // Copied into a local because the geometry lambda runs later.
            final int light = state.lightCoords;
            collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(state.bed),
                    (pose, buffer) -> bedQuad(pose, buffer, light, bed));
            items = TroughBed.loose(items, bed);
        }

        for (float[] p : items) {
            poseStack.method_22903();
            // Layout units are pixels, so dividing by 16 gives block units.
            poseStack.method_46416(p[0] / 16, p[1] / 16, p[2] / 16);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(p[3]));
            // Lay the item flat.
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            // The item is drawn at a quarter of its size.
            poseStack.method_22905(0.25F, 0.25F, 0.25F);
            itemState.submit(poseStack, collector, state.lightCoords, class_4608.field_21444, 0);
            poseStack.method_22909();
        }
        poseStack.method_22909();
    }

    /** The bed quad: x 1.5 to 14.5, z 2.5 to 13.5, flat at y. */
    private static void bedQuad(class_4587.class_4665 modelMatrix, class_4588 vertexConsumer, int light, float y) {
        final float xFrom = 1.5F, xTo = 14.5F, zFrom = 2.5F, zTo = 13.5F;
        final float across = xTo - xFrom; // the x extent spans the texture width; z scales to keep texels square
        // v runs to 11 / 13, about 0.846, against u's 1, so the texels stay square on the 13 by 11
        // quad.
        corner(modelMatrix, vertexConsumer, light, xFrom, y, zFrom, 0.0F, 0.0F);
        corner(modelMatrix, vertexConsumer, light, xFrom, y, zTo, 0.0F, (zTo - zFrom) / across);
        corner(modelMatrix, vertexConsumer, light, xTo, y, zTo, 1.0F, (zTo - zFrom) / across);
        corner(modelMatrix, vertexConsumer, light, xTo, y, zFrom, 1.0F, 0.0F);
    }

    private static void corner(class_4587.class_4665 modelMatrix, class_4588 vertexConsumer,
                               int light, float x, float y, float z, float u, float v) {
        final Matrix4f positionMatrix = modelMatrix.method_23761();
        // Pixel coordinates become block units before the pose matrix applies; the normal points
        // up through the same pose.
        final Vector3f position = positionMatrix.transformPosition(x / 16, y / 16, z / 16, new Vector3f());
        final Vector3f normal = PortVertex.transformNormal(modelMatrix, 0.0F, 1.0F, 0.0F, new Vector3f());
        // A colour of -1 is 0xFFFFFFFF, opaque white, so the texture is not tinted.
        PortVertex.addVertex(vertexConsumer, position.x(), position.y(), position.z(),
                -1, u, v, class_4608.field_21444, light, normal.x(), normal.y(), normal.z());
    }
}
