// Stand-in for Minecraft 1.20.1 (intermediary class_10, NavigationType): only what Colonial Delight uses.
package net.minecraft;

public enum class_10 { field_50, field_48, field_51 }
