// Stand-in for Minecraft 1.20.1 (intermediary class_2503, NbtLong): a long tag.
package net.minecraft;

public class class_2503 extends class_2514 {
    public class_2503(long value) {
        super(value, 4, "L");
    }
}
