/*
 * Intercepts the written-book page count lookup for any stack holding a cookbook item and returns
 * the size of its page list instead.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.item.ColonialCookbookItem;

import net.minecraft.class_1799;
import net.minecraft.class_1843;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A cookbook's page count comes from its own page list.
 */
@Mixin(class_1843.class)
public abstract class WrittenBookPageCountMixin {
	@Inject(method = "method_17443", at = @At("HEAD"), cancellable = true)
	private static void colonialdelight$ourBookPages(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
		if (stack.method_7909() instanceof ColonialCookbookItem book) {
			// Returning here skips vanilla's count for cookbooks; other stacks keep it.
			cir.setReturnValue(book.pages().size());
		}
	}
}
