/*
 * Adjusts the block state a campfire computes for placement after vanilla has built it, turning
 * its lit flag off.
 */
package com.zenlalix.colonialdelight.mixin;

import net.minecraft.class_1750;
import net.minecraft.class_2680;
import net.minecraft.class_3922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Campfires are placed unlit.
 */
@Mixin(class_3922.class)
public abstract class CampfirePlacementMixin {
	@Inject(method = "method_9605", at = @At("RETURN"), cancellable = true)
	private void colonialdelight$placeUnlit(class_1750 context, CallbackInfoReturnable<class_2680> cir) {
		class_2680 state = cir.getReturnValue();
		// The null and property checks pass over states without the lit property. Only a lit state
		// is rewritten, so unlit results come through unchanged.
		if (state != null && state.method_28498(class_3922.field_17352) && state.method_11654(class_3922.field_17352)) {
			cir.setReturnValue(state.method_11657(class_3922.field_17352, false));
		}
	}
}
