// Stand-in for Minecraft 1.20.1 (intermediary class_2302, CropBlock): only what Colonial Delight uses.
package net.minecraft;

public abstract class class_2302 extends class_2248 {
    public static final class_2758 field_10835 = class_2758.method_11867("age", 0, 7);

    protected class_2302(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(method_9824(), 0));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10835);
    }

    protected abstract class_1935 method_9832();

    public class_2758 method_9824() { return field_10835; }
    public int method_9827() { return 7; }
    public int method_9829(class_2680 state) { return state.method_11654(method_9824()); }
    public class_2680 method_9828(int age) { return method_9564().method_11657(method_9824(), age); }
    public boolean method_9825(class_2680 state) { return method_9829(state) >= method_9827(); }

    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return new class_1799(method_9832());
    }

    public boolean method_9542(class_2680 state) { return !method_9825(state); }

    // One growth stage per random tick, one chance in four; farmland below is required to stay.
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int age = method_9829(state);
        // Vanilla also needs light level 9 and sets the odds from nearby moisture, not a fixed one
        // in four.
        if (age < method_9827() && random.method_43048(4) == 0) world.method_8652(pos, method_9828(age + 1), 2);
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Vanilla additionally requires enough light or open sky.
        return world.method_8320(pos.method_10074()).method_27852(class_2246.field_10362);
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
                                  class_2338 pos, class_2338 neighborPos) {
        return method_9558(state, world, pos) ? state : class_2246.field_10124.method_9564();
    }
}
