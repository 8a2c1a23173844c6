// Stand-in for Minecraft 1.20.1 (intermediary class_3468, Stats): only the stats Colonial Delight names, by vanilla id.
package net.minecraft;

public class class_3468 {
    public static final class_3448<class_1792> field_15372 = new class_3448<>("used");
    public static final class_2960 field_15430 = new class_2960("minecraft", "fill_cauldron");
    public static final class_2960 field_15373 = new class_2960("minecraft", "use_cauldron");
}
