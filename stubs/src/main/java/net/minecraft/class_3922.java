// Stand-in for Minecraft 1.20.1 (intermediary class_3922, CampfireBlock): only what Colonial Delight uses.
package net.minecraft;

public class class_3922 extends class_2248 {
    public static final class_2746 field_17352 = class_2741.field_12548;
    public static final class_2746 field_17353 = class_2746.method_11825("signal_fire");
    public static final class_2754<class_2350> field_17564 = class_2741.field_12481;

    public class_3922(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_17352, true).method_11657(field_17353, false)
                .method_11657(field_17564, class_2350.field_11043));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_17352, field_17353, field_17564);
    }

    /**
     * Minecraft sets lit, signal fire and waterlogged from the placement spot; here lit is fixed
     * true.
     */
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(field_17352, true).method_11657(field_17564, ctx.method_8042());
    }
}
