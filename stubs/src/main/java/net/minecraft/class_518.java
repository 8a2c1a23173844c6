// Stand-in for Minecraft 1.20.1 (intermediary class_518, RecipeBookProvider): a screen that carries a recipe book.
package net.minecraft;

public interface class_518 {
    void method_16891();

    class_507 method_2659();
}
