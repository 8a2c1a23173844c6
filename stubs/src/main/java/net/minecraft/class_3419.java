// Stand-in for Minecraft 1.20.1 (intermediary class_3419, SoundCategory): only what Colonial Delight uses.
package net.minecraft;

public enum class_3419 {
    field_15245, // block
    field_15248, // player
    field_15254  // neutral
}
