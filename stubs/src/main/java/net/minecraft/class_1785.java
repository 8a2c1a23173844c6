// Stand-in for Minecraft 1.20.1 (intermediary class_1785, BucketItem): only what Colonial Delight uses.
package net.minecraft;

public class class_1785 extends class_1792 {
    private final class_3611 fluid;

    public class_1785(class_3611 fluid, class_1793 settings) {
        super(settings);
        this.fluid = fluid;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + fluid + "]";
    }
}
