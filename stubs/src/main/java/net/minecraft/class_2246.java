// Stand-in for Minecraft 1.20.1 (intermediary class_2246, Blocks): only the vanilla blocks Colonial Delight names
// (plus dirt and farmland for saplings and crops to stand on, a campfire for the mod's campfire checks and water for
// the fish trap to sit in), under their vanilla ids.
package net.minecraft;

public class class_2246 {
    /**
     * Air here is a plain block flagged as air and replaceable, not vanilla's separate air block
     * class.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(air()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(planks(true)));
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(planks(true)));
    public static final class_2248 field_10148 = register("birch_planks", new class_2248(planks(true)));
    public static final class_2248 field_10334 = register("jungle_planks", new class_2248(planks(true)));
    public static final class_2248 field_10218 = register("acacia_planks", new class_2248(planks(true)));
    public static final class_2248 field_10075 = register("dark_oak_planks", new class_2248(planks(true)));
    public static final class_2248 field_37577 = register("mangrove_planks", new class_2248(planks(true)));
    public static final class_2248 field_42751 = register("cherry_planks", new class_2248(planks(true)));
    public static final class_2248 field_40294 = register("bamboo_planks", new class_2248(planks(true)));
    public static final class_2248 field_22126 = register("crimson_planks", new class_2248(planks(false)));
    public static final class_2248 field_22127 = register("warped_planks", new class_2248(planks(false)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10362 = register("farmland", new class_2248(class_4970.class_2251.method_9637().method_9632(0.6f)));
    public static final class_2248 field_16999 = register("sweet_berry_bush", new class_3830(
            class_4970.class_2251.method_9637().method_9640().method_9634().method_9626(class_2498.field_17580)));
    public static final class_2248 field_17350 = register("campfire", new class_3922(
            class_4970.class_2251.method_9637().method_9632(2.0f).method_9626(class_2498.field_11547)
                    .method_9631(state -> state.method_11654(class_3922.field_17352) ? 15 : 0).method_22488().method_50013()));
    /**
     * Water is a plain block that only reports still water's fluid state; vanilla uses a fluid
     * block with its own level property and flow.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(water()) {
        @Override public class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15785(); }
    });

    private static class_4970.class_2251 air() {
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_9634();
        settings.air = true;
        settings.replaceable = true;
        return settings;
    }

    private static class_4970.class_2251 water() {
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_9634().method_9632(100f);
        settings.replaceable = true;
        return settings;
    }

    private static class_4970.class_2251 planks(boolean burnable) {
        // Every plank shares this one map colour here, where vanilla gives each wood its own.
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_31710(class_3620.field_15996)
                .method_51368(class_2766.field_12651).method_9629(2.0f, 3.0f).method_9626(class_2498.field_11547);
        return burnable ? settings.method_50013() : settings;
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_39197(class_7923.field_41175,
                class_5321.method_29179(class_7924.field_41254, new class_2960("minecraft", id)), block);
    }
}
