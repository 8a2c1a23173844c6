package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1163;
import net.minecraft.class_322;

/**
 * Factory for block tint sources used with {@link BlockColorRegistry}.
 */
@Environment(EnvType.CLIENT)
public final class BlockTintSources {
	private BlockTintSources() {}

	/** Biome water color, or -1 without a level or position. */
	public static class_322 water() {
		return (state, level, pos, tintIndex) -> {
			// A null level or pos returns -1, so method_4961 is never called with null.
			return level != null && pos != null ? class_1163.method_4961(level, pos) : -1;
		};
	}
}
