// Stand-in for Minecraft 1.20.1 (intermediary class_1842, Potion): only what Colonial Delight uses.
package net.minecraft;

public class class_1842 {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41179.method_10221(this));
    }
}
