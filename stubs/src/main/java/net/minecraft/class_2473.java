// Stand-in for Minecraft 1.20.1 (intermediary class_2473, SaplingBlock): only what Colonial Delight uses.
package net.minecraft;

public class class_2473 extends class_2248 {
    public static final class_2758 field_10918 = class_2758.method_11867("stage", 0, 1);
    private final class_2647 generator;

    public class_2473(class_2647 generator, class_4970.class_2251 settings) {
        super(settings);
        this.generator = generator;
        method_9590(method_9564().method_11657(field_10918, 0));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10918);
    }

    /** Stands on dirt or farmland. */
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 floor = world.method_8320(pos.method_10074());
        // Only the dirt and farmland blocks count here; Minecraft's sapling accepts any block in
        // the dirt tag, such as grass.
        return floor.method_27852(class_2246.field_10566) || floor.method_27852(class_2246.field_10362);
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // There is no light check here; Minecraft's sapling grows only at light level 9 or more.
        if (random.method_43048(7) != 0) return;
        if (state.method_11654(field_10918) == 0) world.method_8652(pos, state.method_11657(field_10918, 1), 4);
        else generator.method_11431(world, pos, state, random);
    }
}
