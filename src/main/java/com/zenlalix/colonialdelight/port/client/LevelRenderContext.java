package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_11658;
import net.minecraft.class_1921;
import net.minecraft.class_265;
import net.minecraft.class_4587;
import net.minecraft.class_9974;

/**
 * Wraps the {@link WorldRenderContext} given to a block outline callback,
 * together with whether this call belongs to the translucent pass (see
 * {@link LevelRenderEvents.Registrar}).
 */
@Environment(EnvType.CLIENT)
public final class LevelRenderContext {
	private final WorldRenderContext context;
	private final boolean translucentPass;

	LevelRenderContext(WorldRenderContext context, boolean translucentPass) {
		this.context = context;
		this.translucentPass = translucentPass;
	}

	public class_4587 poseStack() {
		return this.context.matrices();
	}

	/** The frame's world render state. */
	public class_11658 levelState() {
		return this.context.worldState();
	}

	/**
	 * Returns a new collector on each call; every collector shares this context's pass flag.
	 */
	public OutlineCollector submitNodeCollector() {
		return new OutlineCollector();
	}

	/** Draws shape outlines, each only in the pass that matches its translucent flag. */
	public final class OutlineCollector {
		public void submitShapeOutline(class_4587 poseStack, class_265 shape, class_1921 renderType, int color, float lineWidth, boolean translucent) {
			// Each outline is drawn in one pass only, so a callback run in both passes draws a
			// shape once.
			if (translucent != LevelRenderContext.this.translucentPass) {
				return;
			}
			// Offsets are zero, so the shape lands at the pose stack's current origin and the
			// caller must translate first.
			class_9974.method_62296(poseStack, LevelRenderContext.this.context.consumers().method_73477(renderType), shape, 0.0, 0.0, 0.0, color);
		}
	}
}
