// Stand-in for Minecraft 1.20.1 (intermediary class_2596): only what Colonial Delight uses.
package net.minecraft;

public interface class_2596<T> {}
