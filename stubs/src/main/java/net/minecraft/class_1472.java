// Stand-in for Minecraft 1.20.1 (intermediary class_1472, SheepEntity): only what Colonial Delight uses.
package net.minecraft;

public class class_1472 extends class_1429 {
    public class_1472(class_1299<? extends class_1472> type, class_1937 world) { super(type, world); }
}
