// Stand-in for Minecraft 1.20.1 (intermediary class_4099, BlockPosLookTarget): only what Colonial Delight uses.
package net.minecraft;

public record class_4099(class_2338 pos) {}
