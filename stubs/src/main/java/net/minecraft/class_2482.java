// Stand-in for Minecraft 1.20.1 (intermediary class_2482, SlabBlock): only what Colonial Delight uses.
package net.minecraft;

public class class_2482 extends class_2248 {
    public class_2482(class_4970.class_2251 settings) {
        super(settings);
    }
}
