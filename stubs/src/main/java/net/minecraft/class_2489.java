// Stand-in for Minecraft 1.20.1 (intermediary class_2489, NbtDouble): a double tag.
package net.minecraft;

public class class_2489 extends class_2514 {
    public class_2489(double value) {
        super(value, 6, "d");
    }
}
