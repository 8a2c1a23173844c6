// Stand-in for Minecraft 1.20.1 (intermediary class_4538, WorldView): only what Colonial Delight uses.
package net.minecraft;

public interface class_4538 extends class_1920 {}
