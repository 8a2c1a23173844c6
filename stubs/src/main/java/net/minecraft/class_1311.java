// Stand-in for Minecraft 1.20.1 (intermediary class_1311, SpawnGroup): only what Colonial Delight uses.
package net.minecraft;

public enum class_1311 {
    field_6294, // creature
    field_17715 // misc
}
