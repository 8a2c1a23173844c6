// Stand-in for Minecraft 1.20.1 (intermediary class_3620, MapColor): only what Colonial Delight uses.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16004 = new class_3620(7, 0x007C00);
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);
    public static final class_3620 field_15987 = new class_3620(15, 0xD87F33);
    public static final class_3620 field_15978 = new class_3620(21, 0x4C4C4C);
    public static final class_3620 field_16009 = new class_3620(26, 0x664C33);
    public static final class_3620 field_16020 = new class_3620(28, 0x993333);
    public static final class_3620 field_16013 = new class_3620(36, 0xD1B1A1);
    public static final class_3620 field_15988 = new class_3620(37, 0x9F5224);

    final int id, color;

    /**
     * Unlike Minecraft, the constructor does not record the colour in a table looked up by id.
     */
    private class_3620(int id, int color) { this.id = id; this.color = color; }
}
