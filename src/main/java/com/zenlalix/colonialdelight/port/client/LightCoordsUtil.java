/*
 * Static helper that returns the packed light value at a block position by delegating to the world
 * renderer's light lookup on the given level view. The private constructor prevents instances.
 */
package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_761;

@Environment(EnvType.CLIENT)
public final class LightCoordsUtil {
    private LightCoordsUtil() {
    }

    public static int getLightCoords(class_1920 blockAndTintGetter, class_2338 blockPos) {
        return class_761.method_23794(blockAndTintGetter, blockPos);
    }
}
