/*
 * Adds two particle providers at the end of a client particle-resource method. It reads the
 * integer-keyed provider map, finds two existing providers under their registry keys, and takes
 * their sprites through the accessor interfaces. It then stores new spirit providers under the mod
 * particle types' own keys.
 */
package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.client.SpiritDripParticle;
import com.zenlalix.colonialdelight.registry.CDParticles;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11939;
import net.minecraft.class_2398;
import net.minecraft.class_707;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Registers the providers for the spirit drip and splash particles, reusing
 *  the sprites of the vanilla falling and landing honey providers. */
@Environment(EnvType.CLIENT)
@Mixin(class_11939.class)
public abstract class ParticleResourcesMixin {
	/**
	 * Runs at TAIL, after the injected method's own body, so anything that body puts into the map
	 * is present for the lookups below.
	 */
	@Inject(method = "method_74302", at = @At("TAIL"))
	private void colonialdelight$registerProviders(CallbackInfo ci) {
		Int2ObjectMap<class_707<?>> providers =
			((class_11939) (Object) this).method_74292();
		// Requires a provider under this key whose class the accessor mixin targets; otherwise the
		// cast or the sprite call below fails.
		HoneyFallProviderAccessor fall = (HoneyFallProviderAccessor) providers.get(
			class_7923.field_41180.method_10206(class_2398.field_20535)
		);
		HoneyLandProviderAccessor land = (HoneyLandProviderAccessor) providers.get(
			class_7923.field_41180.method_10206(class_2398.field_20536)
		);
		// Int2ObjectMap.put replaces any provider already stored under the same key, so a rerun of
		// the method leaves one entry per particle type.
		providers.put(
			class_7923.field_41180.method_10206(CDParticles.SPIRIT_DRIP),
			new SpiritDripParticle.FallProvider(fall.colonialdelight$sprite())
		);
		providers.put(
			class_7923.field_41180.method_10206(CDParticles.SPIRIT_SPLASH),
			new SpiritDripParticle.SplashProvider(land.colonialdelight$sprite())
		);
	}
}
