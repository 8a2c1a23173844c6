// Stand-in for Minecraft 1.20.1 (intermediary class_2481, NbtByte): a byte tag.
package net.minecraft;

public class class_2481 extends class_2514 {
    public class_2481(byte value) {
        super(value, 1, "b");
    }
}
