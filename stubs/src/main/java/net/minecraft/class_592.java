// Stand-in for Minecraft 1.20.1 (intermediary class_592, LargePufferfishEntityModel): a puffed-up pufferfish: body and two blue side fins. Geometry is this stand-in's own.
package net.minecraft;

public class class_592<T extends class_1297> extends class_3879 {
    private final class_630 root;

    public class_592(class_630 root) {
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
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(-4, -8, -4, 8, 8, 8), class_5603.method_32090(0, 22, 0));
        root.method_32117("left_blue_fin", class_5606.method_32108().method_32101(24, 16).method_32097(0, 0, 0, 2, 1, 2), class_5603.method_32090(4, 16, -3));
        root.method_32117("right_blue_fin", class_5606.method_32108().method_32101(24, 19).method_32097(-2, 0, 0, 2, 1, 2), class_5603.method_32090(-4, 16, -3));
        return class_5607.method_32110(data, 32, 32);
    }
}
