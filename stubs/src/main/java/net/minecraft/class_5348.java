// Stand-in for Minecraft 1.20.1 (intermediary class_5348, StringVisitable): only what Colonial Delight uses.
package net.minecraft;

public interface class_5348 {
    String getString();
}
