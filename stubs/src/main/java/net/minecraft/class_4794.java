// Stand-in for Minecraft 1.20.1 (intermediary class_4794, AscendingParticle): a smoke-like particle: jittered start
// velocity, grey shade, lifetime from the base age and size, negative gravity to rise, drag 0.96; its sprite follows its
// age through the provider and its quad grows to full size early in its life.
package net.minecraft;

public class class_4794 extends class_4003 {
    private final class_4002 sprites;

    protected class_4794(class_638 level, double x, double y, double z, float randomVelocityX, float randomVelocityY,
                         float randomVelocityZ, double vx, double vy, double vz, float scaleMultiplier, class_4002 sprites,
                         float colorMultiplier, int baseMaxAge, float gravityStrength, boolean collidesWithWorld) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.drag = 0.96f;
        this.field_3852 = (field_3840.method_43057() - 0.5) * 0.2 * randomVelocityX + vx;
        this.field_3869 = (field_3840.method_43057() - 0.5) * 0.2 * randomVelocityY + vy;
        this.field_3850 = (field_3840.method_43057() - 0.5) * 0.2 * randomVelocityZ + vz;
        float shade = field_3840.method_43057() * colorMultiplier;
        method_3084(shade, shade, shade);
        this.field_17867 *= 0.75f * scaleMultiplier;
        this.field_3847 = Math.max(1, (int) (baseMaxAge / (field_3840.method_43057() * 0.8 + 0.2) * scaleMultiplier));
        this.field_3844 = gravityStrength;
        this.collidesWithWorld = collidesWithWorld;
        this.field_17886 = sprites.method_18138(field_3866, field_3847);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    @Override
    public float method_18132(float partialTick) {
        return field_17867 * class_3532.method_15363((field_3866 + partialTick) / field_3847 * 32.0f, 0.0f, 1.0f);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        if (isAlive()) field_17886 = sprites.method_18138(field_3866, field_3847);
    }
}
