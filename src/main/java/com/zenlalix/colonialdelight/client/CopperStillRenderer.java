/*
 * Turns a copper still block entity into client-side draw calls in two phases. extractRenderState
 * copies facing, head openness, wash and spirit amounts and colours, run state and fuel details
 * from the block entity into a CopperStillRenderState, and resolves the fuel item model. submit
 * then draws the fuel through submitWood and turns the frame to the facing. It queues two
 * custom-geometry callbacks: one for the pot, tub, pail and their tinted liquid surfaces, and one
 * for the head, swung about its hinge. Both callbacks read only locals captured in submit, never
 * the state object.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.CopperStillBlock;
import com.zenlalix.colonialdelight.block.CopperStillBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ItemModelResolver;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3489;
import net.minecraft.class_4587;
import net.minecraft.class_5614;
import net.minecraft.class_811;

import org.jspecify.annotations.Nullable;

/// Copper still: fuel pile, wash in the pot, the water tub, the spirit pail
/// and a hinged head. Geometry in [DrinkStationMeshes]; liquid surfaces are
/// drawn as tinted meshes.
@Environment(EnvType.CLIENT)
public class CopperStillRenderer implements BlockEntityRenderer<CopperStillBlockEntity, CopperStillRenderState> {

    /**
     * Tint for the tub's water mesh; the 0xFF top byte keeps it opaque, like the 0xFF000000 OR
     * applied to the wash colour.
     */
    private static final int WATER = 0xFF2C4058;

    /**
     * Public pass-through to CopperStillBlockEntity.spiritColor, so other client code can take the
     * spirit tint from the renderer.
     */
    public static int spiritColor(class_1799 stack) {
        return CopperStillBlockEntity.spiritColor(stack);
    }

    /**
     * One resolver per renderer, reused on every extract to fill state.fuel.
     */
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();

    public CopperStillRenderer(class_5614.class_5615 context) {
    }

    @Override
    public CopperStillRenderState createRenderState() {
        return new CopperStillRenderState();
    }

    @Override
    public void extractRenderState(CopperStillBlockEntity still, CopperStillRenderState state, float partialTicks,
            class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(still, state, partialTicks, cameraPosition, breakProgress);
        // Falls back to field_11043 when the block state lacks the FACING property, so such a
        // still still gets a yaw.
        state.facing = still.method_11010().method_28498(CopperStillBlock.FACING)
                ? still.method_11010().method_11654(CopperStillBlock.FACING) : class_2350.field_11043;
        state.headOpen = still.getHeadOpenness(partialTicks);
        state.washCount = still.getWash().method_7947();
        // Forces the alpha byte to 0xFF whatever colorOf returns, so the wash surface is never
        // drawn see-through.
        state.washColor = 0xFF000000 | FermentingTubRenderer.colorOf(still.getWash());
        state.spiritCount = still.getSpirit().method_7947();
        // Whole spirit units plus the run's progress as a fraction, capped at 0.999 so a run in
        // progress never shows the next unit as full; e.g. 2 held with progress 30 of runTime 120
        // gives 2.25, and progress 0 gives exactly 2.
        state.spiritFill = state.spiritCount + (still.getProgress() > 0
                ? Math.min(0.999f, (float) still.getProgress() / still.getRunTime()) : 0f);
        state.spiritColor = spiritColor(still.getShownSpirit());
        state.running = still.isRunning();
        state.fuelCount = still.getFuel().method_7947();
        state.fuelIsLog = still.getFuel().method_7909() instanceof class_1747;
        // Only fuel matching tag field_17487 gets a lump sprite; null here sends submitWood down
        // the wood-stack path.
        state.lumpSprite = still.getFuel().method_31573(class_3489.field_17487)
                ? FuelPile.sprite(still.getFuel()) : null;
        // The block position's method_10063 value, cast to int, seeds the model, so a given still
        // resolves the same way each frame.
        itemModelResolver.updateForTopItem(
                state.fuel, still.getFuel(), class_811.field_4319,
                still.method_10997(), null, (int) still.method_11016().method_10063());
    }

    @Override
    public boolean shouldRenderOffScreen() {
        return true;
    }

    /**
     * Degrees about the vertical for each facing; field_11043 and any other value fall through to
     * 0.
     */
    private static float yaw(class_2350 facing) {
        return switch (facing) {
            case field_11034 -> -90f;
            case field_11035 -> -180f;
            case field_11039 -> -270f;
            default -> 0f;
        };
    }

    @Override
    public void submit(CopperStillRenderState state, class_4587 poseStack, SubmitNodeCollector collector,
            CameraRenderState camera) {
        int light = state.lightCoords;
        submitWood(state, poseStack, collector);
        float yawRad = (float) Math.toRadians(yaw(state.facing));
        // Snapshot for the geometry callback (runs later).
        int washCount = state.washCount;
        int washColor = state.washColor;
        int spiritCount = state.spiritCount;
        int spiritColor = state.spiritColor;
        boolean running = state.running;
        float spiritFill = state.spiritFill;
        poseStack.method_22903();
        // Offsetting by half a block before the rotation and back after it keeps the turn centred
        // on the block.
        poseStack.method_46416(0.5f, 0f, 0.5f);
        poseStack.method_22907(new org.joml.Quaternionf().rotationY(yawRad));
        poseStack.method_46416(-0.5f, 0f, -0.5f);
        collector.submitCustomGeometry(poseStack,
                RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE),
                (pose, buffer) -> {
                    DrinkStationMeshes.draw(DrinkStationMeshes.STILL_POT, pose, buffer, light, 0xFFFFFFFF);
                    // A zero wash count draws no surface; washSurface picks the mesh for the given
                    // count.
                    if (washCount > 0) {
                        DrinkStationMeshes.draw(
                                DrinkStationMeshes.washSurface(washCount), pose, buffer, light, washColor);
                    }
                    DrinkStationMeshes.draw(DrinkStationMeshes.STILL_TUB, pose, buffer, light, 0xFFFFFFFF);
                    DrinkStationMeshes.draw(DrinkStationMeshes.STILL_WATER, pose, buffer, light, WATER);
                    DrinkStationMeshes.draw(DrinkStationMeshes.STILL_PAIL, pose, buffer, light, 0xFFFFFFFF);
                    // Spirit drip — only while a run is live.
                    if (running) {
                        DrinkStationMeshes.draw(
                                DrinkStationMeshes.SPOUT_SPIRIT, pose, buffer, light, spiritColor);
                    }
                    // Spirit pail — fill-level surface, only once non-trivial
                    // (empty pail is just the bare pail mesh above).
                    if (spiritFill > 0.01f) {
                        // The 0.01 threshold keeps a near-zero fill from drawing a surface;
                        // pailSurfaceAt gets the fractional fill as it is, e.g. 2.25.
                        DrinkStationMeshes.draw(DrinkStationMeshes.pailSurfaceAt(spiritFill),
                                pose, buffer, light, spiritColor);
                    }
                });
        // Hinged head, swung open about its pivot.
        float lift = (float) Math.toRadians(22f * state.headOpen);
        // HEAD_PIVOT is in pixels, hence the division by 16 below; the swing is about HEAD_AXIS
        // and reaches 22 degrees at headOpen 1.
        float[] pivot = DrinkStationMeshes.HEAD_PIVOT;
        float[] axis = DrinkStationMeshes.HEAD_AXIS;
        org.joml.Quaternionf swing = new org.joml.Quaternionf().rotationAxis(
                lift, axis[0], axis[1], axis[2]);
        // No entry has been closed since the facing rotation, so the head swing is applied on top
        // of it and follows the still's orientation.
        poseStack.method_46416(pivot[0] / 16f, pivot[1] / 16f, pivot[2] / 16f);
        poseStack.method_22907(swing);
        poseStack.method_46416(-pivot[0] / 16f, -pivot[1] / 16f, -pivot[2] / 16f);
        collector.submitCustomGeometry(poseStack,
                RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE),
                (pose, buffer) -> DrinkStationMeshes.draw(
                        DrinkStationMeshes.STILL_HEAD, pose, buffer, light, 0xFFFFFFFF));
        // Closes the entry opened before the facing rotation, which covers both the body and the
        // head transforms.
        poseStack.method_22909();
    }

    private void submitWood(CopperStillRenderState state, class_4587 poseStack, SubmitNodeCollector collector) {
        // Empty fuel draws nothing at all.
        if (state.fuel.isEmpty()) {
            return;
        }
        // The lump pile takes the yaw in degrees, while the wood stack takes the facing itself.
        if (state.lumpSprite != null) {
            // Coal-like fuel: a pile of lumps.
            FuelPile.submit(state.lumpSprite, state.fuelCount, yaw(state.facing), poseStack, collector,
                    state.lightCoords);
            return;
        }
        // Otherwise a stack of wood, at most six pieces.
        FuelPile.submitWood(state.fuel, state.fuelIsLog,
                Math.min(state.fuelCount, CopperStillBlockEntity.MAX_FUEL), state.facing, poseStack,
                collector, state.lightCoords);
    }
}
