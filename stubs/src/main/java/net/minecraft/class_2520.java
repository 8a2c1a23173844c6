// Stand-in for Minecraft 1.20.1 (intermediary class_2520, NbtElement): only what Colonial Delight uses.
package net.minecraft;

public interface class_2520 {
    /** Tag type id: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte method_10711();

    class_2520 method_10707();
}
