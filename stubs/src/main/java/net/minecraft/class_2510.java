// Stand-in for Minecraft 1.20.1 (intermediary class_2510, StairsBlock): only what Colonial Delight uses.
package net.minecraft;

public class class_2510 extends class_2248 {
    public class_2510(class_2680 baseState, class_4970.class_2251 settings) {
        super(settings);
    }
}
