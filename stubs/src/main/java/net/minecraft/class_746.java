// Stand-in for Minecraft 1.20.1 (intermediary class_746, ClientPlayerEntity): the player on the client's level, with the
// client's recipe book.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_299 recipeBook = new class_299();

    public class_746(class_638 level) {
        super(level);
    }

    public class_299 method_3130() {
        return recipeBook;
    }
}
