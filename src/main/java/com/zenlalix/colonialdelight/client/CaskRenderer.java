/*
 * Draws a cask from its facing and sealed flag alone. submit turns the pose about the block's
 * vertical centre line by an angle picked from the facing. It then draws the cask mesh and, when
 * sealed, the bung mesh in one callback with the shared DrinkStationMeshes texture.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.CaskBlock;
import com.zenlalix.colonialdelight.block.CaskBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_5614;

import org.joml.Quaternionf;
import org.jspecify.annotations.Nullable;

/** Draws the cask turned to its facing, with the bung when it is sealed. */
@Environment(EnvType.CLIENT)
public class CaskRenderer implements BlockEntityRenderer<CaskBlockEntity, CaskRenderState> {

	public CaskRenderer(class_5614.class_5615 context) {
	}

	@Override
	public CaskRenderState createRenderState() {
		return new CaskRenderState();
	}

	@Override
	public void extractRenderState(CaskBlockEntity cask, CaskRenderState state, float partialTicks, class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
		BlockEntityRenderer.super.extractRenderState(cask, state, partialTicks, cameraPosition, breakProgress);
		// Falls back to field_11043 when the test fails. That is the same value CaskRenderState
		// starts with, and yaw turns it into 90 degrees.
		state.facing = cask.method_11010().method_28498(CaskBlock.FACING) ? cask.method_11010().method_11654(CaskBlock.FACING) : class_2350.field_11043;
		state.sealed = cask.isSealed();
	}

	/**
	 * Angle in degrees about the vertical axis; three facings have their own angle and every other
	 * value gets 0.
	 */
	private static float yaw(class_2350 facing) {
		switch (facing) {
			case field_11039:
				return 180.0F;
			case field_11035:
				return 270.0F;
			case field_11043:
				return 90.0F;
			default:
				return 0.0F;
		}
	}

	@Override
	public void submit(CaskRenderState state, class_4587 poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		int light = state.lightCoords;
		boolean sealed = state.sealed;
		poseStack.method_22903();
		// Moving to the block centre, rotating, then moving back makes the turn pivot on the
		// centre instead of the corner. At 180 degrees the corner (0, 0, 0) lands on (1, 0, 1), so
		// the cask stays inside its block.
		poseStack.method_46416(0.5F, 0.0F, 0.5F);
		poseStack.method_22907(new Quaternionf().rotationY((float) Math.toRadians(yaw(state.facing))));
		poseStack.method_46416(-0.5F, 0.0F, -0.5F);
		collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE), (pose, buffer) -> {
			DrinkStationMeshes.draw(DrinkStationMeshes.CASK, pose, buffer, light, -1);
			if (sealed) {
				DrinkStationMeshes.draw(DrinkStationMeshes.BUNG, pose, buffer, light, -1);
			}
		});
		poseStack.method_22909();
	}
}
