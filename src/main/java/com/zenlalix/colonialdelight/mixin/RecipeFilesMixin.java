package com.zenlalix.colonialdelight.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.zenlalix.colonialdelight.CiderCondition;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_4309;
import net.minecraft.class_7654;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Hands the recipe files through {@link CiderCondition#placeOurFile} as they are gathered, so our
 * Apple Cider file can be filed under Farmer's Delight's id.
 */
@Mixin(class_4309.class)
public abstract class RecipeFilesMixin {
	@ModifyExpressionValue(method = "method_51148",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7654;method_45113(Lnet/minecraft/class_3300;)Ljava/util/Map;"))
	private static Map<class_2960, class_3298> colonialdelight$placeCider(Map<class_2960, class_3298> files,
			class_3300 manager, String dataType) {
		// Only the recipe files are touched; null from placeOurFile keeps the set as it was.
		if (!dataType.equals("recipes")) {
			return files;
		}
		Map<class_2960, class_3298> placed = CiderCondition.placeOurFile(files);
		return placed != null ? placed : files;
	}
}
