// Stand-in for Minecraft 1.20.1 (intermediary class_4003, SpriteBillboardParticle): a particle drawn as one camera-facing
// quad of its sprite at its size (0.1 to 0.2 blocks by default).
package net.minecraft;

public abstract class class_4003 extends class_703 {
    protected class_1058 field_17886;
    protected float field_17867;

    protected class_4003(class_638 level, double x, double y, double z) {
        super(level, x, y, z);
        field_17867 = 0.1f * (field_3840.method_43057() * 0.5f + 0.5f) * 2.0f;
    }

    protected void method_18141(class_1058 sprite) {
        field_17886 = sprite;
    }

    public float method_18132(float partialTick) {
        return field_17867;
    }

    protected float method_18133() {
        return field_17886.method_4594();
    }

    protected float method_18134() {
        return field_17886.method_4577();
    }

    protected float method_18135() {
        return field_17886.method_4593();
    }

    protected float method_18136() {
        return field_17886.method_4575();
    }
}
