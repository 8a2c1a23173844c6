// Stand-in for Minecraft 1.20.1 (intermediary class_1723, PlayerScreenHandler): only what Colonial Delight uses.
package net.minecraft;

public class class_1723 {
    public static final class_2960 field_21668 = class_1059.field_5275;
}
