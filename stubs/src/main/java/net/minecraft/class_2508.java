// Stand-in for Minecraft 1.20.1 (intermediary class_2508, SignBlock): only what Colonial Delight uses.
package net.minecraft;

public class class_2508 extends class_2248 {
    public class_2508(class_4970.class_2251 settings, class_4719 woodType) {
        super(settings);
    }
}
