// Stand-in for Minecraft 1.20.1 (intermediary class_3737, Waterloggable): only what Colonial Delight uses.
package net.minecraft;

public interface class_3737 {}
