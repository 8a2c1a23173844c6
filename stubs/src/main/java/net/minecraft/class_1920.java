// Stand-in for Minecraft 1.20.1 (intermediary class_1920, BlockRenderView): a block view the renderer reads light and tints from.
package net.minecraft;

public interface class_1920 extends class_1922 {}
