// Stand-in for Minecraft 1.20.1 (intermediary class_7699, FeatureSet): only what Colonial Delight uses.
package net.minecraft;

public final class class_7699 {}
