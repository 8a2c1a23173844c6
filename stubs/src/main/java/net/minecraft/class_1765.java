// Stand-in for Minecraft 1.20.1 (intermediary class_1765, TallBlockItem): only what Colonial Delight uses.
package net.minecraft;

public class class_1765 extends class_1747 {
    public class_1765(class_2248 block, class_1793 settings) {
        super(block, settings);
    }
}
