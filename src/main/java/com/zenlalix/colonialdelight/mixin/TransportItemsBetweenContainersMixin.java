/*
 * Runs after a container-target search and can replace its result with a feeding trough. It reuses
 * the search class's own helpers to walk the block entities of loaded chunks around the body
 * entity. Only troughs strictly closer than the current best are tested. A trough wins only when
 * the target-building helper returns non-null for it.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.block.FeedingTroughBlockEntity;

import java.util.Optional;
import java.util.Set;

import net.minecraft.class_11568;
import net.minecraft.class_1314;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4208;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Extends the container search to feeding troughs: scans the loaded chunks
 *  within range for trough block entities and returns the nearest usable one
 *  if it is closer than the target vanilla found. */
@Mixin(class_11568.class)
public abstract class TransportItemsBetweenContainersMixin {
	/**
	 * Shadowed helper giving the area box that is passed on to method_72409 for each candidate.
	 */
	@Shadow
	protected abstract class_238 method_72444(class_1314 body);

	/**
	 * Shadowed integer range, converted below into a radius counted in chunks.
	 */
	@Shadow
	protected abstract int method_74871(class_1314 body);

	/**
	 * Builds a target for one block entity, or returns null when it cannot be used; only non-null
	 * results are kept below.
	 */
	@Shadow
	protected abstract class_11568.class_11572 method_72409(
		class_1314 body, class_1937 level, class_2586 blockEntity,
		Set<class_4208> visited, Set<class_4208> unreachable, class_238 area
	);

	/**
	 * Injected at RETURN and cancellable so setReturnValue can swap in a different result.
	 */
	@Inject(method = "method_74957", at = @At("RETURN"), cancellable = true)
	private void colonialdelight$troughsToo(class_3218 level, class_1314 body,
	                                        CallbackInfoReturnable<Optional<class_11568.class_11572>> cir) {
		Optional<class_11568.class_11572> found = cir.getReturnValue();
		// Distance from the found target to the body; with no result, Double.MAX_VALUE lets any
		// trough qualify.
		double best = found.map(t -> t.comp_4427().method_19770(body.method_73189())).orElse(Double.MAX_VALUE);
		class_238 area = this.method_72444(body);
		// An absent value falls back to an empty immutable set, so the helper always gets a set.
		Set<class_4208> visited = body.method_18868().method_18904(class_4140.field_61254).orElse(Set.of());
		Set<class_4208> unreachable = body.method_18868().method_18904(class_4140.field_62429).orElse(Set.of());
		class_11568.class_11572 trough = null;
		// The chunk radius is floorDiv(range, 16) + 1; for range 24 that is 1 + 1 = 2, so chunks
		// up to two away from the body's chunk are visited.
		for (class_1923 chunkPos : class_1923.method_19280(new class_1923(body.method_24515()), Math.floorDiv(this.method_74871(body), 16) + 1).toList()) {
			class_2818 chunk = level.method_14178().method_21730(chunkPos.field_9181, chunkPos.field_9180);
			// A null chunk is skipped.
			if (chunk == null) {
				continue;
			}
			for (class_2586 candidate : chunk.method_12214().values()) {
				if (!(candidate instanceof FeedingTroughBlockEntity)) {
					continue;
				}
				double d = candidate.method_11016().method_19770(body.method_73189());
				// Strict < keeps the earlier candidate on ties and calls the helper only for
				// candidates closer than the best so far.
				if (d < best) {
					class_11568.class_11572 target = this.method_72409(body, level, candidate, visited, unreachable, area);
					if (target != null) {
						trough = target;
						// best is tightened only after a usable target, so a nearer trough that
						// the helper rejects does not block a farther usable one.
						best = d;
					}
				}
			}
		}
		// With no usable trough, the original result, empty or not, is returned unchanged.
		if (trough != null) {
			cir.setReturnValue(Optional.of(trough));
		}
	}
}
