/*
 * Once the server recipe book has finished sending its update to a player, follows it with the
 * stove book settings packet.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.menu.StoveBooks;

import java.util.List;

import net.minecraft.class_2713;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3439;
import net.minecraft.class_3441;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Follows the recipe book packet with the stove book settings.
 */
@Mixin(class_3441.class)
public abstract class ServerRecipeBookMixin {
	@Inject(method = "method_14899", at = @At("TAIL"))
	private void colonialdelight$sendStoveBooks(class_2713.class_2714 state, class_3222 player, List<class_2960> recipes, CallbackInfo ci) {
		// The mixin instance is the recipe book, cast through Object; sendTo skips clients that
		// cannot receive the packet.
		StoveBooks.sendTo(player, (class_3439) (Object) this);
	}
}
