// Stand-in for Minecraft 1.20.1 (intermediary class_1743, AxeItem): strips a log or wood block to the stripped block that
// Fabric's StrippableBlockRegistry names, keeping its axis, and wears the axe by one. Anything else passes.
package net.minecraft;

import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;

public class class_1743 extends class_1792 {
    public class_1743(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 stripped = StrippableBlockRegistry.getStrippedBlockState(level.method_8320(pos));
        if (stripped == null) return class_1269.field_5811;
        level.method_8652(pos, stripped, 11);
        class_1657 player = context.method_8036();
        if (player != null) context.method_8041().method_7956(1, player, p -> p.method_20236(context.method_20287()));
        return class_1269.method_29236(level.method_8608());
    }
}
