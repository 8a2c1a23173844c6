// Stand-in for Minecraft 1.20.1 (intermediary class_6880, RegistryEntry): a value with its registry id, for tag tests.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);
}
