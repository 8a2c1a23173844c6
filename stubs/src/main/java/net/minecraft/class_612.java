// Stand-in for Minecraft 1.20.1 (intermediary class_612, TropicalFishEntityModel (small shape)): a small tropical fish: body, fins; tail swings. Geometry is this stand-in's own.
package net.minecraft;

/**
 * Unlike the game's small tropical fish model, this class declares no setAngles, so nothing here
 * swings tail.
 */
public class class_612<T extends class_1297> extends class_3879 {
    private final class_630 root;

    public class_612(class_630 root) {
        super(class_1921::method_23578);
        this.root = root;
    }

    public class_630 method_32008() { return root; }

    @Override public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay,
                                      float red, float green, float blue, float alpha) {
        root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }

    /** Built upside down in pixels, standing on y = 24. */
    static class_5607 definition() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(-1, -1.5F, 0, 2, 3, 6), class_5603.method_32090(0, 20.5F, 0));
        root.method_32117("top_fin", class_5606.method_32108().method_32101(10, 9).method_32097(0, -4.5F, 0, 0, 3, 6), class_5603.method_32090(0, 20.5F, 0));
        root.method_32117("left_fin", class_5606.method_32108().method_32101(2, 16).method_32097(0, 0, 0, 2, 2, 0), class_5603.method_32091(1, 20.5F, 1, 0, -0.8F, 0));
        root.method_32117("right_fin", class_5606.method_32108().method_32101(2, 12).method_32097(-2, 0, 0, 2, 2, 0), class_5603.method_32091(-1, 20.5F, 1, 0, 0.8F, 0));
        root.method_32117("tail", class_5606.method_32108().method_32101(22, 0).method_32097(0, -1.5F, 0, 0, 3, 4), class_5603.method_32090(0, 20.5F, 6));
        return class_5607.method_32110(data, 32, 32);
    }
}
