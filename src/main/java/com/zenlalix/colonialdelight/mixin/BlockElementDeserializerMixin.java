/*
 * Runs first when a block model element's rotation is read from JSON on the client, so
 * FreeRotation.parse sees the element's object before vanilla does.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.client.FreeRotation;
import com.google.gson.JsonObject;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_789;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets {@link FreeRotation#parse} supply an element's rotation before vanilla reads it.
 */
@Environment(EnvType.CLIENT)
@Mixin(targets = "net/minecraft/class_785$class_786")
public abstract class BlockElementDeserializerMixin {
	@Inject(method = "method_3410", at = @At("HEAD"), cancellable = true)
	private void colonialdelight$freeRotation(JsonObject element, CallbackInfoReturnable<class_789> cir) {
		class_789 free = FreeRotation.parse(element);
		if (free != null) {
			// A non-null result becomes the return value and vanilla's reading is skipped; null
			// leaves vanilla to parse the rotation as usual.
			cir.setReturnValue(free);
		}
	}
}
