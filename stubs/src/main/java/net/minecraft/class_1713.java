// Stand-in for Minecraft 1.20.1 (intermediary class_1713, SlotActionType): the kinds of slot click a container screen sends.
package net.minecraft;

public enum class_1713 {
    field_7790,
    field_7794
}
