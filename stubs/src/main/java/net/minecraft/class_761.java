// Stand-in for Minecraft 1.20.1 (intermediary class_761, WorldRenderer): packed light at a block, from the view's states
// (no light engine: sky 15 when only air is above, block light from the brightest luminance here or one block away, less 1).
package net.minecraft;

public class class_761 {
    public static int method_23794(class_1920 world, class_2338 pos) {
        int block = world.method_8320(pos).method_26213();
        for (class_2350 d : class_2350.values()) block = Math.max(block, world.method_8320(pos.method_10093(d)).method_26213() - 1);
        int top = world instanceof class_1937 level ? level.method_31600() : pos.method_10264() + 64;
        int sky = 15;
        for (int y = pos.method_10264() + 1; y < top && sky > 0; y++) {
            if (!world.method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) sky = 0;
        }
        return sky << 20 | block << 4;
    }
}
