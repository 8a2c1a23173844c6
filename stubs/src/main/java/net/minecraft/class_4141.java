// Stand-in for Minecraft 1.20.1 (intermediary class_4141, MemoryModuleState): only what Colonial Delight uses.
package net.minecraft;

public enum class_4141 {
    field_18458 // registered
}
