package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.WaterBenchBlock;
import com.zenlalix.colonialdelight.block.WaterBenchBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;

import org.jspecify.annotations.Nullable;

/**
 * Draws the water bench's pair of cupboard doors, swung by the block entity's openness. The rest
 * of the bench, basin and water included, is the block model.
 */
@Environment(EnvType.CLIENT)
public class WaterBenchRenderer implements BlockEntityRenderer<WaterBenchBlockEntity, WaterBenchRenderState> {

    private final WaterBenchDoorModel doors;

    public WaterBenchRenderer(class_5614.class_5615 ctx) {
        this.doors = new WaterBenchDoorModel(ctx.method_32140(WaterBenchDoorModel.LAYER));
    }

    @Override
    public WaterBenchRenderState createRenderState() {
        return new WaterBenchRenderState();
    }

    @Override
    public void extractRenderState(WaterBenchBlockEntity be, WaterBenchRenderState state, float partialTick,
                                   class_243 cam, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(be, state, partialTick, cam, breakProgress);
        state.facing = be.method_11010().method_11654(WaterBenchBlock.FACING);
        state.doorTexture = WaterBenchDoorModel.sheetFor(be.method_11010().method_26204());
        state.openness = be.getOpenness(partialTick);
    }

    @Override
    public void submit(WaterBenchRenderState state, class_4587 pose, SubmitNodeCollector collector,
                       CameraRenderState camera) {
        pose.method_22903();
        // The doors sit on the model's front (-z), which faces north unturned; other facings turn
        // by 180 minus their angle about the block's vertical centre line, as the dresser's do.
        pose.method_46416(0.5f, 0f, 0.5f);
        pose.method_22907(class_7833.field_40716.rotationDegrees(180 - state.facing.method_10144()));
        pose.method_46416(-0.5f, 0f, -0.5f);
        collector.submitModel(this.doors, state.openness, pose, state.doorTexture, state.lightCoords,
                class_4608.field_21444, 0, state.breakProgress);
        pose.method_22909();
    }
}
