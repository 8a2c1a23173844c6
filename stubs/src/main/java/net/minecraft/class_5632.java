// Stand-in for Minecraft 1.20.1 (intermediary class_5632, TooltipData): only what Colonial Delight uses.
package net.minecraft;

public interface class_5632 {
}
