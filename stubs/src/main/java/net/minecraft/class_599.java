// Stand-in for Minecraft 1.20.1 (intermediary class_599, SalmonEntityModel): a salmon: front and back body halves (body_back swings), head, fins. Geometry is this stand-in's own.
package net.minecraft;

/**
 * Unlike the game's salmon model, this class declares no setAngles, so nothing here swings
 * body_back.
 */
public class class_599<T extends class_1297> extends class_3879 {
    private final class_630 root;

    public class_599(class_630 root) {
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
        root.method_32117("body_front", class_5606.method_32108().method_32101(0, 0).method_32097(-1.5F, -2.5F, -3, 3, 5, 6), class_5603.method_32090(0, 19, 0));
        class_5610 back = root.method_32117("body_back", class_5606.method_32108().method_32101(0, 13).method_32097(-1.5F, -2.5F, 0, 3, 5, 6), class_5603.method_32090(0, 19, 3));
        back.method_32117("back_fin", class_5606.method_32108().method_32101(20, 10).method_32097(0, -2.5F, 0, 0, 5, 5), class_5603.method_32090(0, 0, 6));
        root.method_32117("head", class_5606.method_32108().method_32101(22, 0).method_32097(-1, -2, -3, 2, 4, 3), class_5603.method_32090(0, 19.5F, -3));
        root.method_32117("top_front_fin", class_5606.method_32108().method_32101(4, 2).method_32097(0, -1.5F, 0, 0, 1.5F, 3), class_5603.method_32090(0, 16.5F, -1));
        root.method_32117("left_fin", class_5606.method_32108().method_32101(2, 0).method_32097(0, 0, 0, 2, 0, 2), class_5603.method_32091(1.5F, 21.5F, -1, 0, 0, 0.8F));
        root.method_32117("right_fin", class_5606.method_32108().method_32101(0, 24).method_32097(-2, 0, 0, 2, 0, 2), class_5603.method_32091(-1.5F, 21.5F, -1, 0, 0, -0.8F));
        return class_5607.method_32110(data, 32, 32);
    }
}
