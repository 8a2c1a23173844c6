// Stand-in for Minecraft 1.20.1 (intermediary class_1294, StatusEffects): only the vanilla effects Colonial Delight names.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5904 = register("speed", class_4081.field_18271, 0x7CAFC6);
    public static final class_1291 field_5917 = register("haste", class_4081.field_18271, 0xD9C043);
    public static final class_1291 field_5910 = register("strength", class_4081.field_18271, 0x932423);
    public static final class_1291 field_5916 = register("nausea", class_4081.field_18272, 0x551D4A);
    public static final class_1291 field_5924 = register("regeneration", class_4081.field_18271, 0xCD5CAB);
    public static final class_1291 field_5907 = register("resistance", class_4081.field_18271, 0x99453A);
    public static final class_1291 field_5918 = register("fire_resistance", class_4081.field_18271, 0xE49A3A);
    public static final class_1291 field_5925 = register("night_vision", class_4081.field_18271, 0x1F1FA1);
    public static final class_1291 field_5914 = register("health_boost", class_4081.field_18271, 0xF87D23);
    public static final class_1291 field_5898 = register("absorption", class_4081.field_18271, 0x2552A5);
    public static final class_1291 field_5926 = register("luck", class_4081.field_18271, 0x339900);

    /**
     * Each effect here is a plain instance with no raw numeric id and no attribute modifiers,
     * where the game gives speed, strength and others modifiers.
     */
    private static class_1291 register(String path, class_4081 category, int color) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", path), new class_1291(category, color));
    }
}
