// Stand-in for Minecraft 1.20.1 (intermediary class_1321, TameableEntity): only what Colonial Delight uses.
package net.minecraft;

public abstract class class_1321 extends class_1429 {
    private boolean tamed, sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public boolean method_6181() { return tamed; }
    public boolean method_24345() { return sitting; }
}
