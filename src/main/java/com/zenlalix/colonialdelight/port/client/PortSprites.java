package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;

/**
 * Sprite texture coordinates from a fraction (0 to 1) across the sprite.
 */
@Environment(EnvType.CLIENT)
public final class PortSprites {
    /** Scale from a fraction of the sprite to sprite pixels. */
    private static final double SPRITE_SIDE_LENGTH = 16.0;

    private PortSprites() {
    }

    /** U for a given fraction across a sprite. */
    public static float u(class_1058 sprite, float fraction) {
        // Fraction times 16 gives sprite pixels, so 0.5 becomes 8, the midpoint. The sprite maps
        // that pixel value to its own U.
        return sprite.method_4580(fraction * SPRITE_SIDE_LENGTH);
    }

    /** V for a given fraction down a sprite. */
    public static float v(class_1058 sprite, float fraction) {
        return sprite.method_4570(fraction * SPRITE_SIDE_LENGTH);
    }
}
