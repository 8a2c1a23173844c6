/*
 * Non-instantiable holder for the Baked record, which wraps one resolved sprite;
 * ItemStackRenderState.pickParticleMaterial returns it.
 */
package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;

@Environment(EnvType.CLIENT)
public final class Material {
    private Material() {
    }

    /** A resolved sprite. */
    public record Baked(class_1058 sprite) {
    }
}
