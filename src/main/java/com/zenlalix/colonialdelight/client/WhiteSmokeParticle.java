/*
 * Defines a light gray smoke particle whose tint is fixed in its constructor, plus a provider that
 * builds it at full size from a sprite set.
 */
package com.zenlalix.colonialdelight.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_4794;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Light gray smoke particle with a fixed color.
 */
@Environment(EnvType.CLIENT)
public class WhiteSmokeParticle extends class_4794 {
    protected WhiteSmokeParticle(class_638 level, double x, double y, double z,
                                 double xa, double ya, double za, float size, class_4002 sprites) {
        super(level, x, y, z, 0.1f, 0.1f, 0.1f, xa, ya, za, size, sprites, 0.3f, 8, -0.1f, true);
        // These three assignments run after super, so their fixed values win over anything the
        // superclass constructor set in the same fields.
        this.field_3861 = 0.72941176f;
        this.field_3842 = 0.69411767f;
        this.field_3859 = 0.76078431f;
    }

    /** Creates the particle at full size. */
    public record Provider(class_4002 sprites) implements class_707<class_2400> {
        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                                      double xa, double ya, double za) {
            // Passes 1.0f as the size argument, so every particle this provider creates is full
            // size.
            return new WhiteSmokeParticle(level, x, y, z, xa, ya, za, 1.0f, sprites);
        }
    }
}
