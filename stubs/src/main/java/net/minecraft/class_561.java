// Stand-in for Minecraft 1.20.1 (intermediary class_561, CodEntityModel): a cod: body, head, fins; tail_fin swings. Geometry is this stand-in's own.
package net.minecraft;

/**
 * Unlike the game's cod model, this class declares no setAngles, so nothing here swings tail_fin.
 */
public class class_561<T extends class_1297> extends class_3879 {
    private final class_630 root;

    public class_561(class_630 root) {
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
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(-1, -2, 0, 2, 4, 7), class_5603.method_32090(0, 21.5F, 0));
        root.method_32117("head", class_5606.method_32108().method_32101(0, 11).method_32097(-1, -2, -3, 2, 4, 3), class_5603.method_32090(0, 21.5F, 0));
        root.method_32117("top_fin", class_5606.method_32108().method_32101(18, 0).method_32097(0, -3, 0, 0, 1, 6), class_5603.method_32090(0, 21.5F, 0));
        root.method_32117("left_fin", class_5606.method_32108().method_32101(24, 12).method_32097(0, 0, 0, 2, 0, 2), class_5603.method_32091(1, 23, 1, 0, 0, 0.6F));
        root.method_32117("right_fin", class_5606.method_32108().method_32101(24, 16).method_32097(-2, 0, 0, 2, 0, 2), class_5603.method_32091(-1, 23, 1, 0, 0, -0.6F));
        root.method_32117("tail_fin", class_5606.method_32108().method_32101(20, 18).method_32097(0, -2, 0, 0, 4, 4), class_5603.method_32090(0, 21.5F, 7));
        return class_5607.method_32110(data, 32, 32);
    }
}
