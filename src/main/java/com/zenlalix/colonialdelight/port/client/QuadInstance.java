package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_777;
import net.minecraft.class_9848;

/** Holds color, light and overlay for writing baked quads into a vertex buffer. */
@Environment(EnvType.CLIENT)
public final class QuadInstance {
	/**
	 * Every channel is full by default, and light and overlay start at 0 until set.
	 */
	private int color = 0xFFFFFFFF;
	private int lightCoords;
	private int overlayCoords;

	public void setColor(int packedColor) {
		this.color = packedColor;
	}

	public void setLightCoords(int lightCoords) {
		this.lightCoords = lightCoords;
	}

	public void setOverlayCoords(int overlayCoords) {
		this.overlayCoords = overlayCoords;
	}

	public void put(class_4588 buffer, class_4587.class_4665 pose, class_777 quad) {
		// Splits the packed color into its four channels for the buffer call.
		buffer.method_22919(pose, quad, class_9848.method_65101(this.color), class_9848.method_65102(this.color),
			class_9848.method_65103(this.color), class_9848.method_65100(this.color), this.lightCoords, this.overlayCoords);
	}

	/** Packs a gray color with every channel taken from the brightness. */
	public static int gray(float brightness) {
		// The same channel value is used for all three color components, which yields gray.
		int channel = class_9848.method_61326(brightness);
		return class_9848.method_61323(channel, channel, channel);
	}
}
