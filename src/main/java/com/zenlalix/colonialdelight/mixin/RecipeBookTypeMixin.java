package com.zenlalix.colonialdelight.mixin;

import net.minecraft.class_5421;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the stove recipe book types.
 */
@Mixin(class_5421.class)
public enum RecipeBookTypeMixin {
	/**
	 * These names must match the strings used by StoveBooks.valueOf.
	 */
	COLONIALDELIGHT_STOVE_POT,
	COLONIALDELIGHT_STOVE_SAUCEPAN,
}
