package com.zenlalix.colonialdelight.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4002;
import net.minecraft.class_663;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the sprite of the vanilla landing-honey particle provider so the
 *  spirit splash particle can reuse it. */
@Environment(EnvType.CLIENT)
@Mixin(class_663.class_11919.class)
public interface HoneyLandProviderAccessor {
    /**
     * ParticleResourcesMixin casts the vanilla landing-honey provider to this interface to read
     * field_62603 as its sprite.
     */
    @Accessor("field_62603")
    class_4002 colonialdelight$sprite();
}
