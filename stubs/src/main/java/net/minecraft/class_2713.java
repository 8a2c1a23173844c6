// Stand-in for Minecraft 1.20.1 (intermediary class_2713, the unlock-recipes packet): only what Colonial Delight uses.
package net.minecraft;

public class class_2713 {
    /** The packet's action. */
    public enum class_2714 {
        field_12415
    }
}
