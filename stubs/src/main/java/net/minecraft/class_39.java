// Stand-in for Minecraft 1.20.1 (intermediary class_39, LootTables): the vanilla loot table ids Colonial Delight names.
package net.minecraft;

public class class_39 {
    public static final class_2960 field_795 = new class_2960("minecraft", "gameplay/fishing");
}
