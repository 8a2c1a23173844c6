// Stand-in for Minecraft 1.20.1 (intermediary class_3542, StringIdentifiable): only what Colonial Delight uses.
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
