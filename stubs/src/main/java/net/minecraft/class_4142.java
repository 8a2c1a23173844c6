// Stand-in for Minecraft 1.20.1 (intermediary class_4142, WalkTarget): only what Colonial Delight uses.
package net.minecraft;

public record class_4142(class_2338 pos, float speed, int completionRange) {}
