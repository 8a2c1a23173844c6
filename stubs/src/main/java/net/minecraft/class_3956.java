// Stand-in for Minecraft 1.20.1 (intermediary class_3956, RecipeType): an identity key; registered in class_7923.field_41188.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {}
