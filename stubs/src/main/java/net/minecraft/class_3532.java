// Stand-in for Minecraft 1.20.1 (intermediary class_3532, MathHelper): only what Colonial Delight uses.
package net.minecraft;

public class class_3532 {
    /**
     * Minecraft's sine and cosine read a precomputed table, so their results differ slightly from
     * these exact ones.
     */
    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float method_32750(class_5819 random, float min, float max) {
        return min + random.method_43057() * (max - min);
    }
}
