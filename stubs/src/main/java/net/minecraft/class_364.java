// Stand-in for Minecraft 1.20.1 (intermediary class_364, Element): a screen child that takes clicks and, when focused, keys.
package net.minecraft;

public interface class_364 {
    boolean method_25402(double mouseX, double mouseY, int button);

    default boolean method_25404(int key, int scancode, int modifiers) {
        return false;
    }
}
