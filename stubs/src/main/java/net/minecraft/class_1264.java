// Stand-in for Minecraft 1.20.1 (intermediary class_1264, ItemScatterer): drops become item entities in the level.
package net.minecraft;

public class class_1264 {
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), inventory.method_5438(i));
    }

    public static void method_17349(class_1937 world, class_2338 pos, class_2371<class_1799> stacks) {
        for (class_1799 stack : stacks) method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), stack);
    }

    /** One item entity per non-empty stack, somewhere inside the block cell holding x, y, z; the stack is handed over. */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (stack.method_7960()) return;
        class_5819 r = world.method_8409();
        world.method_8649(new class_1542(world, Math.floor(x) + 0.125 + r.method_43058() * 0.75, Math.floor(y) + 0.125 + r.method_43058() * 0.75,
                Math.floor(z) + 0.125 + r.method_43058() * 0.75, stack.method_7972()));
        stack.method_7939(0);
    }
}
