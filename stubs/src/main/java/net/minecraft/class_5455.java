// Stand-in for Minecraft 1.20.1 (intermediary class_5455, DynamicRegistryManager): only passed through to recipes.
package net.minecraft;

public interface class_5455 {}
