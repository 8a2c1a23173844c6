// Stand-in for Minecraft 1.20.1 (intermediary class_3829, Clearable): only what Colonial Delight uses.
package net.minecraft;

public interface class_3829 {
    void method_5448();
}
