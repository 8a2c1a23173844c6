/*
 * Runs before vanilla rotates a vertex while baking a face, and lets FreeRotation.apply handle the
 * rotation when it can.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.client.FreeRotation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_789;
import net.minecraft.class_796;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets {@link FreeRotation#apply} rotate a vertex itself; vanilla's rotation is skipped when it does.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_796.class)
public abstract class FaceBakeryMixin {
	@Inject(method = "method_3463", at = @At("HEAD"), cancellable = true)
	private void colonialdelight$freeRotation(Vector3f pos, @Nullable class_789 rotation, CallbackInfo ci) {
		// True means FreeRotation already rotated the vector in place, so vanilla's rotation is
		// cancelled; false leaves vanilla to run.
		if (FreeRotation.apply(pos, rotation)) {
			ci.cancel();
		}
	}
}
