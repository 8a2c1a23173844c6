// Stand-in for Minecraft 1.20.1 (intermediary class_1887, Enchantment): only what Colonial Delight uses.
package net.minecraft;

public class class_1887 {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41176.method_10221(this));
    }
}
