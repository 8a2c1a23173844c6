// Stand-in for Minecraft 1.20.1 (intermediary class_1041, Window): framebuffer size and GUI scale, no real window.
package net.minecraft;

public class class_1041 {
    public int width = 854;
    public int height = 480;
    public double scale = 2;

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public int method_4486() {
        return (int) Math.ceil(width / scale);
    }

    public int method_4502() {
        return (int) Math.ceil(height / scale);
    }
}
