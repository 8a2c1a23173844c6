/*
 * Turns a butter churn block entity into draw calls. extractRenderState copies the plunge depth,
 * the progress and the milk, butter and buttermilk contents into a ButterChurnRenderState, and
 * submit draws from that state alone. The dasher model is submitted as it stands, then the handle
 * is submitted as custom geometry, moved down by the plunge depth.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.ButterChurnBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;

import org.jspecify.annotations.Nullable;

/** Draws the churn's dasher and moves its handle by how far it has been plunged. */
public class ButterChurnRenderer implements BlockEntityRenderer<ButterChurnBlockEntity, ButterChurnRenderState> {

	/**
	 * Built once from the baked layer and reused for every churn this renderer draws.
	 */
	private final ButterChurnDasherModel dasher;

	public ButterChurnRenderer(class_5614.class_5615 context) {
		this.dasher = new ButterChurnDasherModel(context.method_32140(ButterChurnDasherModel.LAYER));
	}

	@Override
	public ButterChurnRenderState createRenderState() {
		return new ButterChurnRenderState();
	}

	@Override
	public void extractRenderState(ButterChurnBlockEntity churn, ButterChurnRenderState state, float partialTicks, class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
		// The default runs first; submit reads state.lightCoords and state.breakProgress, which
		// none of the lines below set.
		BlockEntityRenderer.super.extractRenderState(churn, state, partialTicks, cameraPosition, breakProgress);
		// Only the plunge takes partialTicks; the other fields are read as they stand.
		state.plunge = churn.getPlunge(partialTicks);
		state.progress = churn.getProgress();
		state.hasMilk = !churn.getMilk().method_7960();
		state.hasButter = churn.hasButter();
		state.butterCount = churn.getButter().method_7947();
		state.hasButtermilk = churn.hasButtermilk();
	}

	@Override
	public void submit(ButterChurnRenderState state, class_4587 poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		collector.submitModel(dasher, state, poseStack, ButterChurnDasherModel.TEXTURE, state.lightCoords, class_4608.field_21444, 0, state.breakProgress);

		// Paired with method_22909 below, so the translation applies only to the handle geometry.
		poseStack.method_22903();
		// Centre the handle on the block and lower it by the plunge depth, converted from model pixels
		poseStack.method_46416(0.5F, -ButterChurnDasherModel.plungePixels(state) / 16.0F, 0.5F);
		// Copied into a local so the callback captures this int rather than the state object.
		int light = state.lightCoords;
		collector.submitCustomGeometry(poseStack, RenderTypes.entityCutoutCull(ButterChurnDasherModel.TEXTURE), (pose, buffer) -> ButterChurnDasherModel.renderHandle(pose, buffer, light));
		poseStack.method_22909();
	}
}
