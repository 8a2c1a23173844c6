/*
 * Where the lectern screen builds its page source from the lectern's book, this substitutes a
 * source backed by a cookbook's page list, so cookbooks show their own pages.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.item.ColonialCookbookItem;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3872;
import net.minecraft.class_3935;
import net.minecraft.class_5348;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Shows a cookbook's own pages when it lies on a lectern.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_3935.class)
public abstract class LecternScreenMixin {
	@ModifyExpressionValue(method = "method_17574", at = @At(
		value = "INVOKE",
		target = "Lnet/minecraft/class_3872$class_3931;method_17562(Lnet/minecraft/class_1799;)Lnet/minecraft/class_3872$class_3931;"))
	private class_3872.class_3931 colonialdelight$ourBookPages(class_3872.class_3931 access) {
		// Reads the book from the lectern menu when the page source is built.
		class_1799 book = ((class_3935) (Object) this).method_17573().method_17418();
		if (book.method_7909() instanceof ColonialCookbookItem item) {
			List<class_2561> pages = item.pages();
			// Page count and each page index go straight to the cookbook's list.
			return new class_3872.class_3931() {
				@Override
				public int method_17560() {
					return pages.size();
				}

				@Override
				public class_5348 method_17561(int index) {
					return pages.get(index);
				}
			};
		}
		// Any other book keeps vanilla's page source.
		return access;
	}
}
