/*
 * Extends the client's recipe book category enum with two tabs, using the iron pot and copper
 * saucepan as icons. For the stove book types it answers the type-to-tabs lookup with just the
 * matching tab.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.client.StoveBookTabs;
import com.zenlalix.colonialdelight.menu.StoveBooks;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_314;
import net.minecraft.class_5421;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the pot and saucepan tabs and maps the stove book types to them.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_314.class)
public enum RecipeBookCategoriesMixin {
	COLONIALDELIGHT_STOVE_POT(new class_1799(CDItems.IRON_POT)),
	COLONIALDELIGHT_STOVE_SAUCEPAN(new class_1799(CDItems.COPPER_SAUCEPAN)),
	;

	/**
	 * Shadowed enum constructor taking icons, so each constant above is built with one icon.
	 */
	@Shadow
	RecipeBookCategoriesMixin(class_1799... icons) {}

	@Inject(method = "method_30285", at = @At("HEAD"), cancellable = true)
	private static void colonialdelight$stoveTabs(class_5421 type, CallbackInfoReturnable<List<class_314>> cir) {
		// Other book types fall through to vanilla; a stove type gets a one-element list, the pot
		// tab for POT and the saucepan tab for SAUCEPAN.
		if (StoveBooks.TYPES.contains(type)) {
			cir.setReturnValue(List.of(StoveBookTabs.of(type == StoveBooks.POT)));
		}
	}
}
