package com.zenlalix.colonialdelight.port.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_2248;
import net.minecraft.class_322;

/**
 * Registers block color providers built from a list of tint sources: each tint
 * index picks the source at that position, and indices outside the list give -1.
 */
@Environment(EnvType.CLIENT)
public final class BlockColorRegistry {
	private BlockColorRegistry() {}

	public static void register(List<class_322> sources, class_2248... blocks) {
		ColorProviderRegistry.BLOCK.register((state, level, pos, tintIndex) -> {
			// Negative or out-of-range tint indices get -1 instead of an IndexOutOfBoundsException
			// from the list.
			if (tintIndex >= 0 && tintIndex < sources.size()) {
				return sources.get(tintIndex).getColor(state, level, pos, tintIndex);
			}
			return -1;
		}, blocks);
	}
}
