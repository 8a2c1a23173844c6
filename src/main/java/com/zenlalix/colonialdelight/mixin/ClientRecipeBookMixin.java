/*
 * On the client, takes over the lookup that assigns each recipe a book tab. Stove recipes get the
 * pot tab for POT vessels and the saucepan tab otherwise, while every other recipe falls through
 * to vanilla.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.client.StoveBookTabs;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1860;
import net.minecraft.class_299;
import net.minecraft.class_314;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Files stove recipes under the pot or saucepan tab of the stove books.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_299.class)
public abstract class ClientRecipeBookMixin {
	@Inject(method = "method_1400", at = @At("HEAD"), cancellable = true)
	private static void colonialdelight$stoveTab(class_1860<?> recipe, CallbackInfoReturnable<class_314> cir) {
		if (recipe instanceof StoveRecipe stove) {
			// Any vessel other than POT maps to the saucepan tab.
			cir.setReturnValue(StoveBookTabs.of(stove.vessel() == StoveRecipe.Vessel.POT));
		}
	}
}
