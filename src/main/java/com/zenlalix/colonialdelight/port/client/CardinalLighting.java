package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_638;

import org.jspecify.annotations.Nullable;

/**
 * Per-face brightness. With a level it asks the level for shaded brightness;
 * {@link #DEFAULT} has no level and uses fixed values per face.
 */
@Environment(EnvType.CLIENT)
public final class CardinalLighting {
	/**
	 * Shared level-less instance; of(null) always returns it.
	 */
	public static final CardinalLighting DEFAULT = new CardinalLighting(null);

	@Nullable
	private final class_638 level;

	private CardinalLighting(@Nullable class_638 level) {
		this.level = level;
	}

	public static CardinalLighting of(@Nullable class_638 level) {
		// A null level reuses DEFAULT instead of allocating a new instance.
		return level == null ? DEFAULT : new CardinalLighting(level);
	}

	public float byFace(class_2350 direction) {
		if (this.level != null) {
			// Shaded brightness of the face from the level.
			return this.level.method_24852(direction, true);
		}
		// North and south share a value, as do west and east; field_11036 is brightest at 1.0 and
		// field_11033 darkest at 0.5. The switch covers every constant, so no default branch is
		// needed.
		return switch (direction) {
			case field_11033 -> 0.5F;
			case field_11036 -> 1.0F;
			case field_11043, field_11035 -> 0.8F;
			case field_11039, field_11034 -> 0.6F;
		};
	}

	public float up() {
		return this.byFace(class_2350.field_11036);
	}
}
