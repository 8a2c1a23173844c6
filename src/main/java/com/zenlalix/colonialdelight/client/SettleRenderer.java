package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.SettleBlock;
import com.zenlalix.colonialdelight.block.SettleBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;

import org.jspecify.annotations.Nullable;

/**
 * Draws the settle's hinged lid, swung by the block entity's openness. The frame and seat are
 * the block model; only the lid board of this block's part is drawn here.
 */
@Environment(EnvType.CLIENT)
public class SettleRenderer implements BlockEntityRenderer<SettleBlockEntity, SettleRenderState> {

    private final SettleLidModel lid;

    public SettleRenderer(class_5614.class_5615 ctx) {
        this.lid = new SettleLidModel(ctx.method_32140(SettleLidModel.LAYER));
    }

    @Override
    public SettleRenderState createRenderState() {
        return new SettleRenderState();
    }

    @Override
    public void extractRenderState(SettleBlockEntity be, SettleRenderState state, float partialTick,
                                   class_243 cam, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(be, state, partialTick, cam, breakProgress);
        class_2680 blockState = be.method_11010();
        state.facing = blockState.method_11654(SettleBlock.FACING);
        state.lidTexture = SettleLidModel.sheetFor(blockState.method_26204());
        state.openness = be.getOpenness(partialTick);
        state.part = blockState.method_11654(SettleBlock.PART);
    }

    @Override
    public void submit(SettleRenderState state, class_4587 pose, SubmitNodeCollector collector,
                       CameraRenderState camera) {
        pose.method_22903();
        // The lid model is built for a north-facing settle (hinge toward z = 16), so the turn is
        // 180 minus the facing's angle about the block's vertical centre line: 0 for north.
        pose.method_46416(0.5f, 0f, 0.5f);
        pose.method_22907(class_7833.field_40716.rotationDegrees(180 - state.facing.method_10144()));
        pose.method_46416(-0.5f, 0f, -0.5f);
        collector.submitModel(this.lid, new SettleLidModel.LidState(state.openness, state.part), pose,
                state.lidTexture, state.lightCoords, class_4608.field_21444, 0, state.breakProgress);
        pose.method_22909();
    }
}
