// Stand-in for Minecraft 1.20.1 (intermediary class_4184, Camera): where the view is; tests place it with method_19322.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);

    public class_243 method_19326() { return pos; }

    public void method_19322(class_243 pos) { this.pos = pos; }
}
