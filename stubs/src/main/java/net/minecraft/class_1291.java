// Stand-in for Minecraft 1.20.1 (intermediary class_1291, StatusEffect): only what Colonial Delight uses.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;

    /**
     * The colour is dropped here, where the game keeps it for the effect's colour getter.
     */
    public class_1291(class_4081 category, int color) {
        this.category = category;
    }

    public class_4081 method_18792() { return category; }

    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return "effect." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41174.method_10221(this));
    }
}
