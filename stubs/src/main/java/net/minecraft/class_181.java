// Stand-in for Minecraft 1.20.1 (intermediary class_181, LootContextParameters): the loot context keys used.
package net.minecraft;

public class class_181 {
    public static final class_169<class_1297> field_1226 = new class_169<>("minecraft:this_entity");
    public static final class_169<class_243> field_24424 = new class_169<>("minecraft:origin");
    public static final class_169<class_2680> field_1224 = new class_169<>("minecraft:block_state");
    public static final class_169<class_2586> field_1228 = new class_169<>("minecraft:block_entity");
    public static final class_169<class_1799> field_1229 = new class_169<>("minecraft:tool");
}
