// Stand-in for Minecraft 1.20.1 (intermediary class_4003, SpriteBillboardParticle): a particle drawn as one camera-facing
// quad of its sprite at its size (0.1 to 0.2 blocks by default); method_3074 draws it (the camera is never turned here).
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

    /** Draws the quad: centred on the interpolated position less the camera's, half-size method_18132, in the colour, over the sprite's uv. */
    public void method_3074(class_4588 buffer, class_4184 camera, float partialTick) {
        class_243 cam = camera.method_19326();
        float x = (float) (field_3858 + (field_3874 - field_3858) * partialTick - cam.field_1352);
        float y = (float) (field_3838 + (field_3854 - field_3838) * partialTick - cam.field_1351);
        float z = (float) (field_3856 + (field_3871 - field_3856) * partialTick - cam.field_1350);
        float size = method_18132(partialTick);
        float[][] corners = {{1, -1, method_18134(), method_18136()}, {1, 1, method_18134(), method_18135()},
                {-1, 1, method_18133(), method_18135()}, {-1, -1, method_18133(), method_18136()}};
        for (float[] c : corners) {
            buffer.method_22912(x + c[0] * size, y + c[1] * size, z).method_22913(c[2], c[3])
                    .method_22915(field_3861, field_3842, field_3859, 1.0F).method_22921(0xF0, 0xF0).method_1344();
        }
    }
}
