// Stand-in for Minecraft 1.20.1 (net.minecraft.server.MinecraftServer): only what Colonial Delight uses.
package net.minecraft.server;

import net.minecraft.class_60;
import net.minecraft.standin.DataPack;

public class MinecraftServer {
    public class_60 method_3857() { return DataPack.loot(); }
}
