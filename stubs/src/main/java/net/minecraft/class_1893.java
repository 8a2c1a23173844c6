// Stand-in for Minecraft 1.20.1 (intermediary class_1893, Enchantments): only the enchantments Colonial Delight names.
package net.minecraft;

public class class_1893 {
    public static final class_1887 field_9130 = class_2378.method_10230(class_7923.field_41176, new class_2960("minecraft", "fortune"), new class_1887());
}
