// Stand-in for Minecraft 1.20.1 (intermediary class_1959, Biome): a biome is known by its id (standin.DataPack.biome); its tags come from the data pack.
package net.minecraft;

public final class class_1959 {}
