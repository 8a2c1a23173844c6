// Stand-in for Minecraft 1.20.1 (intermediary class_5819, Random): only what Colonial Delight uses, backed by java.util.Random.
package net.minecraft;

/**
 * Gives random sources as wrappers over java.util.Random, seeded freshly or by the caller.
 */
public interface class_5819 {
    float method_43057();

    double method_43058();

    int method_43048(int bound);

    void method_43052(long seed);

    static class_5819 method_43047() {
        return method_43049(new java.util.Random().nextLong());
    }

    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public float method_43057() { return random.nextFloat(); }

            public double method_43058() { return random.nextDouble(); }

            public int method_43048(int bound) { return random.nextInt(bound); }

            public void method_43052(long seed) { random.setSeed(seed); }
        };
    }
}
