// Stand-in for Minecraft 1.20.1 (intermediary class_5421, RecipeBookCategory): recipe book kinds; Colonial Delight's are added by the launcher's enum extension.
package net.minecraft;

public enum class_5421 {}
