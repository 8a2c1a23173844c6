// Stand-in for Minecraft 1.20.1 (intermediary class_505, RecipeBookGhostSlots): the recipe shown as faded items in a menu's
// slots; each ghost cycles through its ingredient's stacks (about one a second while shift is not held).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_505 {
    public record Ghost(class_1856 ingredient, int x, int y) {
        class_1799 shown(float time) {
            class_1799[] stacks = ingredient.method_8105();
            return stacks.length == 0 ? class_1799.field_8037 : stacks[(int) (time / 30) % stacks.length];
        }
    }

    private final List<Ghost> slots = new ArrayList<>();
    private class_1860<?> recipe;
    private float time;

    public void method_2565(class_1860<?> recipe) {
        this.recipe = recipe;
    }

    public void method_2569(class_1856 ingredient, int x, int y) {
        slots.add(new Ghost(ingredient, x, y));
    }

    public void clear() {
        slots.clear();
        recipe = null;
    }

    public class_1860<?> recipe() {
        return recipe;
    }

    public List<Ghost> slots() {
        return slots;
    }

    void draw(class_332 graphics, int left, int top, float partialTick) {
        if (!class_437.method_25442()) time += partialTick;
        for (Ghost ghost : slots) {
            int x = left + ghost.x(), y = top + ghost.y();
            // Every ghost, the result included, gets this same 16-pixel tint and no stack count,
            // unlike the game, which pads the first ghost and draws its count.
            graphics.method_25294(x, y, x + 16, y + 16, 0x30FF0000);
            graphics.method_51427(ghost.shown(time), x, y);
            graphics.method_25294(x, y, x + 16, y + 16, 0x30FFFFFF);
        }
    }

    class_1799 stackAt(int left, int top, int mouseX, int mouseY) {
        for (Ghost ghost : slots) {
            int x = left + ghost.x(), y = top + ghost.y();
            if (mouseX >= x && mouseY >= y && mouseX < x + 16 && mouseY < y + 16) return ghost.shown(time);
        }
        return class_1799.field_8037;
    }
}
