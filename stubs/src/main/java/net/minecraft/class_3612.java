// Stand-in for Minecraft 1.20.1 (intermediary class_3612, Fluids): only what Colonial Delight uses.
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = new class_3611(new class_2960("empty"), 0);
    public static final class_3611 field_15910 = new class_3611(new class_2960("water"), 5);
}
