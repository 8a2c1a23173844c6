// Stand-in for Minecraft 1.20.1 (intermediary class_5602, EntityModelLayers): only the layers Colonial Delight names.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27692 = new class_5601(new class_2960("cod"), "main");
    public static final class_5601 field_27592 = new class_5601(new class_2960("salmon"), "main");
    public static final class_5601 field_27671 = new class_5601(new class_2960("tropical_fish_small"), "main");
    public static final class_5601 field_27672 = new class_5601(new class_2960("tropical_fish_small"), "pattern");
    public static final class_5601 field_27587 = new class_5601(new class_2960("pufferfish_big"), "main");

    private class_5602() {}
}
