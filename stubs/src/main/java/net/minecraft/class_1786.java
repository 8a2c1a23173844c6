// Stand-in for Minecraft 1.20.1 (intermediary class_1786, FlintAndSteelItem): only what Colonial Delight uses.
package net.minecraft;

public class class_1786 extends class_1792 {
    public class_1786(class_1793 settings) {
        super(settings);
    }

    /** Lights an unlit block that has the lit property (campfires, candles); wears the lighter by one. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        if (!state.method_28498(class_2741.field_12548) || state.method_11654(class_2741.field_12548)) return class_1269.field_5814;
        class_1657 player = context.method_8036();
        level.method_8396(player, pos, class_3417.field_15145, class_3419.field_15245, 1.0F, level.method_8409().method_43057() * 0.4F + 0.8F);
        level.method_8652(pos, state.method_11657(class_2741.field_12548, true), 11);
        if (player != null) context.method_8041().method_7956(1, player, p -> p.method_20236(context.method_20287()));
        return class_1269.method_29236(level.method_8608());
    }
}
