// Stand-in for Minecraft 1.20.1 (intermediary class_1839, UseAction): only what Colonial Delight uses.
package net.minecraft;

public enum class_1839 {
    field_8952, field_8950, field_8946
}
