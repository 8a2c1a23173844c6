// Stand-in for Minecraft 1.20.1 (intermediary class_3872, BookScreen): only what Colonial Delight uses.
package net.minecraft;

public class class_3872 {
    public static final class_2960 field_17117 = new class_2960("textures/gui/book.png");
}
