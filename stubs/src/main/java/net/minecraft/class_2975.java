// Stand-in for Minecraft 1.20.1 (intermediary class_2975, ConfiguredFeature): only named as a registry key type.
package net.minecraft;

public class class_2975<FC, F> {}
