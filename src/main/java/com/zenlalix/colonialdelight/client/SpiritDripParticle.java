package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.ColorParticleOption;
import com.zenlalix.colonialdelight.port.client.PortSprites;
import com.zenlalix.colonialdelight.registry.CDParticles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * The spirit drip — one class drives both particle types.
 * <p>
 * <b>Drip</b> ({@link #FallProvider}): hangs in place for {@link #HANG_TICKS} while swelling from a
 * small mote to a full drop, then falls. On landing it spawns a spirit splash in its colour and
 * plays a drip sound.
 * <p>
 * <b>Splash</b> ({@link #SplashProvider}): a small, short-lived particle that falls with drag.
 */
@Environment(EnvType.CLIENT)
public class SpiritDripParticle extends class_4003 {
    /**
     * True for the drip (FallProvider) and false for the splash (SplashProvider). Only drips hang,
     * splash on landing and play the sound.
     */
    private final boolean falling;
    /** UV crop within the sprite, {u0, u1, v0, v1}, read by the {@code method_18133()} family. */
    private final float[] crop;

    public static final int HANG_TICKS = 20;

    // Drop size while hanging: grows from DROP_START to DROP_FULL.
    private static final float DROP_START = 0.009375f; // the small mote
    /**
     * DROP_START is 0.3 × DROP_FULL (0.3 × 0.03125 = 0.009375).
     */
    private static final float DROP_FULL = 0.125f / 4f;      // 0.03125 — the full drop

    private int hang;       // remaining hang ticks (drip only)
    /**
     * The hanging Y is hangY + (DROP_FULL - size). That is 0.021875 above hangY for the mote and
     * hangY itself at full size, so the drop sags as it swells.
     */
    private double hangY;   // fixed Y for the hanging phase
    private float oQuadSize; // previous tick's size, for interpolation

    private SpiritDripParticle(class_638 level, double x, double y, double z, class_1058 sprite,
                               ColorParticleOption color, boolean falling) {
        super(level, x, y, z);
        method_18141(sprite);
        method_3080(0.01f, 0.01f);
        this.falling = falling;
        method_3084(color.getRed(), color.getGreen(), color.getBlue());
        if (falling) {
            // The order is {u0, u1, v0, v1}, matching the four overrides below. The drip uses a
            // 0.25 × 0.25 patch of the sprite and the splash a 0.5 × 0.5 patch.
            this.crop = new float[]{0.375f, 0.625f, 0.125f, 0.375f};
            this.hang = HANG_TICKS;
            this.hangY = y;
            // hangSize(HANG_TICKS) has t = 0, so this is DROP_START.
            this.field_17867 = hangSize(HANG_TICKS);    // starts as the mote
            method_3063(x, y + (DROP_FULL - this.field_17867), z);
            this.field_3858 = this.field_3874;
            this.field_3838 = this.field_3854;
            this.field_3856 = this.field_3871;
            this.field_3844 = 0.01f;
            // A random value of 0.5 gives 64 / 0.6 ≈ 106 ticks, and 0 gives 320. This only counts
            // down after hanging ends.
            this.field_3847 = (int) (64.0 / (this.field_3840.method_43057() * 0.8 + 0.2));
        } else {
            this.crop = new float[]{0.25f, 0.75f, 0.1875f, 0.6875f};
            // 0.0625, twice the full drop size.
            this.field_17867 = 0.25f / 4f;
            this.field_3844 = 0.06f;
            // Same formula at a quarter of the scale: a value of 0.5 gives about 26 ticks.
            this.field_3847 = (int) (16.0 / (this.field_3840.method_43057() * 0.8 + 0.2));
        }
        this.oQuadSize = this.field_17867;
    }

    // One crop for the whole particle.
    @Override protected float method_18133() { return PortSprites.u(field_17886, crop[0]); }

    @Override protected float method_18134() { return PortSprites.u(field_17886, crop[1]); }

    @Override protected float method_18135() { return PortSprites.v(field_17886, crop[2]); }

    @Override protected float method_18136() { return PortSprites.v(field_17886, crop[3]); }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    /** Drop size for the ticks left hanging — ease-in (t^2) from mote to full drop. */
    private float hangSize(int ticksLeft) {
        // 20 ticks left gives t = 0 and none left gives t = 1. With 10 left the size is 0.009375 +
        // 0.021875 × 0.25 ≈ 0.0148.
        float t = 1f - ticksLeft / (float) HANG_TICKS;
        return DROP_START + (DROP_FULL - DROP_START) * t * t;
    }

    @Override
    public float method_18132(float partialTick) {
        // Interpolate the size between ticks.
        return class_3532.method_16439(partialTick, this.oQuadSize, this.field_17867);
    }

    @Override
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        // Saved before any size change, so method_18132 interpolates from the last tick's size.
        this.oQuadSize = this.field_17867;
        // Hanging returns early, so the lifetime countdown and movement start only once hang
        // reaches 0. Splashes start with hang at 0.
        if (hang > 0) {
            // Hanging: swell in place, offset from the fixed hang height by the size.
            hang--;
            this.field_17867 = hangSize(hang);
            method_3063(field_3874, hangY + (DROP_FULL - this.field_17867), field_3871);
            return;
        }
        // This is a post-decrement, so the check sees the value from before this tick's decrement.
        if (field_3847-- <= 0) {
            method_3085();
            return;
        }
        field_3869 -= field_3844;
        method_3069(field_3852, field_3869, field_3850);
        // Only drips spawn a splash, so splashes never chain.
        if (falling && field_3845) {
            method_3085();
            // Landed: spawn a splash in the drop's colour and play the drip sound.
            this.field_3851.method_8406(ColorParticleOption.create(CDParticles.SPIRIT_SPLASH, this.field_3861, this.field_3842, this.field_3859),
                    this.field_3874, this.field_3854, this.field_3871, 0.0, 0.0, 0.0);
            float volume = class_3532.method_32750(field_3840, 0.15f, 0.3f);
            float pitch = class_3532.method_32750(field_3840, 0.9f, 1.1f);
            this.field_3851.method_8486(this.field_3874, this.field_3854, this.field_3871, class_3417.field_28037, class_3419.field_15245, volume, pitch, false);
        } else {
            // Air drag.
            field_3852 *= 0.98f;
            field_3869 *= 0.98f;
            field_3850 *= 0.98f;
        }
    }

    /**
     * Both providers build the same particle and differ only in the falling flag.
     */
    public record SplashProvider(class_4002 sprites) implements class_707<ColorParticleOption> {
        @Override
        public class_703 method_3090(ColorParticleOption options, class_638 level, double x, double y, double z, double xAux, double yAux, double zAux) {
            return new SpiritDripParticle(level, x, y, z, sprites.method_18139(level.method_8409()), options, false);
        }
    }

    public record FallProvider(class_4002 sprites) implements class_707<ColorParticleOption> {
        @Override
        public class_703 method_3090(ColorParticleOption options, class_638 level, double x, double y, double z, double xAux, double yAux, double zAux) {
            return new SpiritDripParticle(level, x, y, z, sprites.method_18139(level.method_8409()), options, true);
        }
    }
}
