// Stand-in for Minecraft 1.20.1 (intermediary class_2741, Properties): only what Colonial Delight uses.
package net.minecraft;

public class class_2741 {
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2746 field_16561 = class_2746.method_11825("hanging");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2754<class_2350> field_12481 =
            class_2754.method_11849("facing", class_2350.class, class_2350.class_2353.field_11062);
    public static final class_2754<class_2350.class_2351> field_12529 =
            class_2754.method_11849("axis", class_2350.class_2351.class, class_2350.class_2351::method_10179);
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
}
