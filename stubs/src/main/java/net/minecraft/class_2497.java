// Stand-in for Minecraft 1.20.1 (intermediary class_2497, NbtInt): a int tag.
package net.minecraft;

public class class_2497 extends class_2514 {
    public class_2497(int value) {
        super(value, 3, "");
    }
}
