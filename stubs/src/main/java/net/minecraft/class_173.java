// Stand-in for Minecraft 1.20.1 (intermediary class_173, LootContextTypes): the loot context kinds used.
package net.minecraft;

public class class_173 {
    public static final class_176 field_1172 = new class_176("minecraft:block");
    public static final class_176 field_1176 = new class_176("minecraft:fishing");
}
