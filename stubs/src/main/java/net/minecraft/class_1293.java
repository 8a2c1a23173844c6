// Stand-in for Minecraft 1.20.1 (intermediary class_1293, StatusEffectInstance): only what Colonial Delight uses.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int duration, amplifier;
    private final boolean particles;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true, true);
    }

    /**
     * Ambient and icon are dropped here, where the game stores and reports both.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.particles = particles;
    }

    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    public boolean method_5581() { return particles; }

    @Override
    public String toString() {
        return type + " x" + (amplifier + 1) + ", " + duration + " ticks";
    }
}
