// Stand-in for Minecraft 1.20.1 (intermediary class_1814, Rarity): only what Colonial Delight uses.
package net.minecraft;

public enum class_1814 {
    field_8906(class_124.field_1068), field_8903(class_124.field_1075);

    public final class_124 field_8908;

    class_1814(class_124 formatting) {
        this.field_8908 = formatting;
    }
}
