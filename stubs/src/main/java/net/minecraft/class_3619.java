// Stand-in for Minecraft 1.20.1 (intermediary class_3619, PistonBehavior): only what Colonial Delight uses.
package net.minecraft;

public enum class_3619 { field_15971 }
