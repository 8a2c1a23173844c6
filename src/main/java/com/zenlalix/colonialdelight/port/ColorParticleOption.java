/*
 * Holds one packed ARGB int as a particle option and moves it between three forms: command text, a
 * network buffer and a Codec. The type factory builds the particle type, whose codec and
 * deserializer both rebuild options through create bound to that same type, so method_10295
 * reports it back. The getters unpack the channels as 0–1 floats, and method_10294 and
 * method_10293 write the int back out in the network and text forms.
 */
package com.zenlalix.colonialdelight.port;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2540;
import net.minecraft.class_7923;

/**
 * A particle option carrying a single packed ARGB colour, read from commands,
 * the network and codecs.
 */
public final class ColorParticleOption implements class_2394 {

    private final class_2396<ColorParticleOption> type;
    /** Packed ARGB. */
    private final int color;

    private ColorParticleOption(class_2396<ColorParticleOption> type, int color) {
        this.type = type;
        this.color = color;
    }

    public static ColorParticleOption create(class_2396<ColorParticleOption> type, int color) {
        return new ColorParticleOption(type, color);
    }

    public static ColorParticleOption create(class_2396<ColorParticleOption> type,
                                             float r, float g, float b) {
        // Each channel is scaled to 0–255 and rounded, with alpha forced to 0xFF; e.g. r=1, g=0.5,
        // b=0 gives 0xFF000000 | 255<<16 | 128<<8 | 0 = 0xFFFF8000. Channels are expected in 0–1:
        // nothing clamps them, and a value past 1 spills into the next channel's bits.
        return create(type, 0xFF000000 | (Math.round(r * 255f) << 16)
                | (Math.round(g * 255f) << 8) | Math.round(b * 255f));
    }

    public static class_2396<ColorParticleOption> type(boolean alwaysShow) {
        return new class_2396<ColorParticleOption>(alwaysShow, DESERIALIZER) {
            @Override
            public Codec<ColorParticleOption> method_29138() {
                // The codec form is the bare int, and `this` is the anonymous type being built, so
                // decoded options carry the same type instance as options read by the
                // deserializer.
                return Codec.INT
                        .xmap(c -> ColorParticleOption.create(this, c), o -> o.color);
            }
        };
    }

    private static final class_2394.class_2395<ColorParticleOption> DESERIALIZER =
            new class_2394.class_2395<ColorParticleOption>() {
                @Override
                public ColorParticleOption method_10296(class_2396<ColorParticleOption> type,
                                                        StringReader reader)
                        throws CommandSyntaxException {
                    // Command syntax is a space after the particle id and then a decimal int, the
                    // same form method_10293 writes.
                    reader.expect(' ');
                    return ColorParticleOption.create(type, reader.readInt());
                }

                @Override
                public ColorParticleOption method_10297(class_2396<ColorParticleOption> type,
                                                        class_2540 buf) {
                    return ColorParticleOption.create(type, buf.readInt());
                }
            };

    public float getRed() { return ((color >> 16) & 0xFF) / 255f; }

    public float getGreen() { return ((color >> 8) & 0xFF) / 255f; }

    public float getBlue() { return (color & 0xFF) / 255f; }

    /**
     * The unsigned shift makes alpha 0xFF read as 255 rather than -1 after sign extension.
     */
    public float getAlpha() { return (color >>> 24) / 255f; }

    @Override
    public class_2396<ColorParticleOption> method_10295() {
        return type;
    }

    @Override
    public void method_10294(class_2540 buf) {
        buf.writeInt(color);
    }

    @Override
    public String method_10293() {
        // Prints the registry id, a space and the signed decimal colour, so opaque white
        // (0xFFFFFFFF) prints as -1, which readInt parses back.
        return class_7923.field_41180.method_10221(type) + " " + color;
    }
}
