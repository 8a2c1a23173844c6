// Stand-in for Minecraft 1.20.1 (intermediary class_2551, WallSignBlock): only what Colonial Delight uses.
package net.minecraft;

public class class_2551 extends class_2248 {
    public class_2551(class_4970.class_2251 settings, class_4719 woodType) {
        super(settings);
    }
}
