package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12074;

import org.jspecify.annotations.Nullable;

/** Registrar for block outline callbacks on top of Fabric's
 *  {@code WorldRenderEvents.BEFORE_BLOCK_OUTLINE}, telling each call whether it
 *  is the translucent pass (see {@link LevelRenderContext}). */
@Environment(EnvType.CLIENT)
public final class LevelRenderEvents {
	private LevelRenderEvents() {}

	public static final Registrar BEFORE_BLOCK_OUTLINE = new Registrar();

	@FunctionalInterface
	public interface BeforeBlockOutline {
		boolean beforeBlockOutline(LevelRenderContext context, @Nullable class_12074 outline);
	}

	public static final class Registrar {
		@Nullable
		private class_12074 lastOutline;
		private boolean sawItOnce;

		public void register(BeforeBlockOutline callback) {
			WorldRenderEvents.BEFORE_BLOCK_OUTLINE.register((context, outline) -> {
				// The same outline seen right after its first sighting counts as
				// the translucent pass; anything else is the solid pass.
				boolean translucentPass = outline != null && outline == lastOutline && sawItOnce;
				// The flag resets after a translucent match: outline A seen three times in a row
				// gives solid, translucent, solid, and null always gives solid.
				sawItOnce = outline != null && !translucentPass;
				// Identity comparison, so only the same outline object counts as a repeat.
				lastOutline = outline;
				// A new context per call carries the pass flag computed above.
				return callback.beforeBlockOutline(new LevelRenderContext(context, translucentPass), outline);
			});
		}
	}
}
