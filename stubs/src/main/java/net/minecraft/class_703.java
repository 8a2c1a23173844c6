// Stand-in for Minecraft 1.20.1 (intermediary class_703, Particle): position, velocity, colour and lifetime on a client
// level. Each tick it ages (dying at its max age), falls by its gravity, moves (stopped by block collision shapes when it
// collides with the world) and slows by drag; sprite particles draw themselves through class_4003.method_3074.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected final class_5819 field_3840 = class_5819.method_43047();
    protected double field_3858, field_3838, field_3856;
    protected double field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    protected boolean field_3845;
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;
    protected float field_3861 = 1, field_3842 = 1, field_3859 = 1;
    protected float drag = 0.98f;
    protected boolean collidesWithWorld = true;
    private float width = 0.6f, height = 1.8f;
    private boolean dead;

    protected class_703(class_638 level, double x, double y, double z) {
        this.field_3851 = level;
        method_3080(0.2f, 0.2f);
        method_3063(x, y, z);
        field_3858 = x;
        field_3838 = y;
        field_3856 = z;
        field_3847 = (int) (4.0f / (field_3840.method_43057() * 0.9f + 0.1f));
    }

    public abstract class_3999 method_18122();

    protected void method_3080(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void method_3084(float red, float green, float blue) {
        field_3861 = red;
        field_3842 = green;
        field_3859 = blue;
    }

    public void method_3063(double x, double y, double z) {
        field_3874 = x;
        field_3854 = y;
        field_3871 = z;
    }

    public void method_3085() {
        dead = true;
    }

    public boolean isAlive() {
        return !dead;
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= drag;
        field_3869 *= drag;
        field_3850 *= drag;
        if (field_3845) {
            field_3852 *= 0.7;
            field_3850 *= 0.7;
        }
    }

    /** Moves by the offset; with world collision a block's shape stops the move on that axis (landing when falling). */
    public void method_3069(double dx, double dy, double dz) {
        field_3845 = false;
        if (collidesWithWorld) {
            // Unlike Minecraft, which sweeps the particle's whole bounding box through the world's
            // collision shapes, this stub tests single points: the centre pushed half the width
            // ahead on x and z, the top when rising, and the floor straight below the centre when
            // falling.
            double half = width / 2;
            if (dx != 0 && (solid(field_3874 + dx + Math.signum(dx) * half, field_3854, field_3871))) dx = field_3852 = 0;
            if (dz != 0 && (solid(field_3874, field_3854, field_3871 + dz + Math.signum(dz) * half))) dz = field_3850 = 0;
            if (dy > 0 && solid(field_3874, field_3854 + dy + height, field_3871)) dy = field_3869 = 0;
            if (dy < 0) {
                double floor = floorBelow(field_3874, field_3854 + dy, field_3871);
                if (floor > field_3854 + dy) {
                    dy = Math.min(0, floor - field_3854);
                    field_3845 = true;
                }
            }
        }
        method_3063(field_3874 + dx, field_3854 + dy, field_3871 + dz);
    }

    private boolean solid(double x, double y, double z) {
        class_2338 pos = class_2338.method_49638(new class_243(x, y, z));
        class_2680 state = field_3851.method_8320(pos);
        for (class_238 box : state.method_26204().method_9549(state, field_3851, pos, class_3726.method_16194()).method_1090())
            if (box.method_1006(new class_243(x - pos.method_10263(), y - pos.method_10264(), z - pos.method_10260()))) return true;
        return false;
    }

    /** The top of the collision shape under the point in its block, or -infinity. */
    private double floorBelow(double x, double y, double z) {
        class_2338 pos = class_2338.method_49638(new class_243(x, y, z));
        class_2680 state = field_3851.method_8320(pos);
        double top = Double.NEGATIVE_INFINITY;
        double lx = x - pos.method_10263(), lz = z - pos.method_10260();
        for (class_238 box : state.method_26204().method_9549(state, field_3851, pos, class_3726.method_16194()).method_1090())
            if (lx >= box.field_1323 && lx < box.field_1320 && lz >= box.field_1321 && lz < box.field_1324)
                top = Math.max(top, pos.method_10264() + box.field_1325);
        return top;
    }
}
