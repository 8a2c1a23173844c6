// Stand-in for Minecraft 1.20.1 (intermediary class_1656, PlayerAbilities): only what Colonial Delight uses.
package net.minecraft;

public class class_1656 {
    public boolean field_7477; // creative mode
}
