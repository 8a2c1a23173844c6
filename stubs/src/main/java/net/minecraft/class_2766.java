// Stand-in for Minecraft 1.20.1 (intermediary class_2766, Instrument): only what Colonial Delight uses.
package net.minecraft;

public enum class_2766 implements class_3542 {
    field_12651;

    public String method_15434() { return "bass"; }
}
