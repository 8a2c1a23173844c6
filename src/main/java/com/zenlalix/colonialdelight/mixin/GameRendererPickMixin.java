package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.client.StationPick;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the game's crosshair pick, lets an open smoke closet or beehive oven door take the hit.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererPickMixin {
	@Inject(method = "method_3190", at = @At("TAIL"))
	private void colonialdelight$pickStationDoor(float tickDelta, CallbackInfo ci) {
		StationPick.afterPick(class_310.method_1551(), tickDelta);
	}
}
