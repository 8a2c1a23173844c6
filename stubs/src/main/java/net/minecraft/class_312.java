// Stand-in for Minecraft 1.20.1 (intermediary class_312, Mouse): the cursor position in window pixels (no GLFW; tests set x/y).
package net.minecraft;

public class class_312 {
    public double x;
    public double y;

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }
}
