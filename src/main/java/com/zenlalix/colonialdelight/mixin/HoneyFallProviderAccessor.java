package com.zenlalix.colonialdelight.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4002;
import net.minecraft.class_663;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the sprite of the vanilla falling-honey particle provider so the
 *  spirit drip particle can reuse it. */
@Environment(EnvType.CLIENT)
@Mixin(class_663.class_11917.class)
public interface HoneyFallProviderAccessor {
    /**
     * ParticleResourcesMixin casts the vanilla falling-honey provider to this interface to read
     * field_62601 as its sprite.
     */
    @Accessor("field_62601")
    class_4002 colonialdelight$sprite();
}
