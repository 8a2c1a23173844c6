// Stand-in for Minecraft 1.20.1 (intermediary class_2494, NbtFloat): a float tag.
package net.minecraft;

public class class_2494 extends class_2514 {
    public class_2494(float value) {
        super(value, 5, "f");
    }
}
