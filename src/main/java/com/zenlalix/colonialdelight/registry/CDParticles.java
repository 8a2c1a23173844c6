/*
 * Registers three particle types when the class loads: two colour-carrying types made by the
 * register(String) helper, and one simple Fabric type.
 */
package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.port.ColorParticleOption;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public final class CDParticles {
    private CDParticles() {
    }

    // Spirit drips and splashes; both carry a colour.
    public static final class_2396<ColorParticleOption> SPIRIT_DRIP =
            register("spirit_drip");
    public static final class_2396<ColorParticleOption> SPIRIT_SPLASH =
            register("spirit_splash");

    /**
     * Each call creates a new ColorParticleOption type, so drip and splash are separate types that
     * differ only by id.
     */
    private static class_2396<ColorParticleOption> register(String name) {
        return class_2378.method_10230(class_7923.field_41180, CDIds.of(name),
                ColorParticleOption.type(false));
    }

    public static final class_2400 WHITE_SMOKE = class_2378.method_10230(
            class_7923.field_41180, CDIds.of("white_smoke"), FabricParticleTypes.simple());

    /**
     * Empty; calling it forces the registrations above to run.
     */
    public static void register() {
    }
}
