// Stand-in for Minecraft 1.20.1 (intermediary class_507, RecipeBookWidget): the recipe book beside a recipe menu's panel.
// Open/closed and "craftable only" are the client player's book flags for the menu's book kind. When open it draws its
// panel, the craftable toggle, the tabs (class_314.method_30285 of the book kind) and up to 20 recipes of the selected tab
// (the level's recipes filed there by class_299.method_1400), craftable ones (from the menu's grid and player slots) on
// the light background. Clicking a recipe asks the menu to fill its grid (class_636.method_2912); a failed fill shows the
// recipe as ghost items (method_2596).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class class_507 implements class_364 {
    protected static final class_2960 field_3097 = new class_2960("textures/gui/recipe_book.png");
    private static final class_5455 NO_REGISTRIES = new class_5455() {
    };
    protected final class_505 field_3092 = new class_505();
    protected class_361 field_3088;
    protected class_1729<?> field_3095;
    private class_310 client;
    private int parentWidth, parentHeight, leftOffset;
    private boolean narrow;
    private List<class_314> tabs = List.of();
    private class_314 tab;
    private final List<class_1860<?>> shown = new ArrayList<>();

    public void method_2597(int parentWidth, int parentHeight, class_310 client, boolean narrow, class_1729<?> handler) {
        this.client = client;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.narrow = narrow;
        this.field_3095 = handler;
        this.leftOffset = narrow ? 0 : 86;
        this.tabs = class_314.method_30285(handler.method_30264());
        this.tab = tabs.isEmpty() ? null : tabs.get(0);
        this.field_3088 = new class_361(left() + 110, top() + 12, 26, 16, book().method_30176(handler.method_30264()));
        method_2585();
        method_2592();
    }

    protected void method_2585() {
        field_3088.method_1962(152, 41, 28, 18, field_3097);
    }

    protected class_2561 method_17064() {
        return class_2561.method_43471("gui.recipebook.toggleRecipes.craftable");
    }

    private class_299 book() {
        return client.field_1724.method_3130();
    }

    private int left() {
        return (parentWidth - 147) / 2 - leftOffset;
    }

    private int top() {
        return (parentHeight - 166) / 2;
    }

    public boolean method_2605() {
        return book().method_14887(field_3095.method_30264());
    }

    public void method_2591() {
        book().method_14884(field_3095.method_30264(), !method_2605());
        method_2592();
    }

    public int method_2595(int width, int backgroundWidth) {
        return method_2605() && !narrow ? 177 + (width - backgroundWidth - 200) / 2 : (width - backgroundWidth) / 2;
    }

    public void method_2590() {
        if (method_2605()) method_2592();
    }

    public void method_2592() {
        shown.clear();
        if (tab == null || !method_2605()) return;
        boolean craftableOnly = book().method_30176(field_3095.method_30264());
        for (class_1860<?> recipe : book().recipes(tab, client.field_1724.method_37908().method_8433())) {
            // Only the first 20 matching recipes are kept, one button each and no further pages,
            // unlike the game, which groups recipes and pages through all of them.
            if (shown.size() < 20 && (!craftableOnly || craftable(recipe))) shown.add(recipe);
        }
    }

    /** Whether one set of the recipe's ingredients can be taken from the menu's grid and player-inventory slots. */
    private boolean craftable(class_1860<?> recipe) {
        Map<class_1799, Integer> left = new HashMap<>();
        for (int i = 0; i < field_3095.field_7761.size(); i++) {
            class_1735 slot = field_3095.field_7761.get(i);
            boolean grid = i < field_3095.method_7658() && field_3095.method_32339(i);
            if ((grid || slot.field_7871 instanceof class_1661) && slot.method_7681())
                left.put(slot.method_7677(), slot.method_7677().method_7947());
        }
        for (class_1856 ingredient : recipe.method_8117()) {
            if (ingredient.method_8105().length == 0) continue;
            class_1799 from = left.keySet().stream().filter(s -> left.get(s) > 0 && ingredient.method_8093(s)).findFirst().orElse(null);
            if (from == null) return false;
            left.merge(from, -1, Integer::sum);
        }
        return true;
    }

    public void method_2600(class_1735 slot) {
        if (slot != null && field_3095.field_7761.indexOf(slot) < field_3095.method_7658()) {
            field_3092.clear();
            if (method_2605()) method_2592();
        }
    }

    public void method_2596(class_1860<?> recipe, List<class_1735> slots) {
        field_3092.method_2565(recipe);
        class_1735 result = slots.get(field_3095.method_7655());
        field_3092.method_2569(class_1856.method_8101(recipe.method_8110(NO_REGISTRIES)), result.field_7873, result.field_7872);
        method_12816(field_3095.method_7653(), field_3095.method_7656(), field_3095.method_7655(), recipe, recipe.method_8117().iterator(), 0);
    }

    /** Puts the inputs, in order, as ghosts on the grid's slots (row by row, skipping the result slot). */
    public void method_12816(int gridWidth, int gridHeight, int resultSlot, class_1860<?> recipe, Iterator<class_1856> inputs, int amount) {
        // Inputs fill consecutive grid slots whatever the recipe's width and height, unlike the
        // game, which places a shaped recipe's inputs by its own shape.
        for (int slot = 0; slot < gridWidth * gridHeight + 1 && inputs.hasNext(); slot++) {
            if (slot == resultSlot) continue;
            class_1856 input = inputs.next();
            class_1735 target = field_3095.field_7761.get(slot);
            if (input.method_8105().length > 0) field_3092.method_2569(input, target.field_7873, target.field_7872);
        }
    }

    private int[] resultAt(int i) {
        return new int[]{left() + 11 + 25 * (i % 5), top() + 31 + 25 * (i / 5)};
    }

    private static boolean within(double mouseX, double mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseY >= y && mouseX < x + w && mouseY < y + h;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!method_2605()) return;
        int left = left(), top = top();
        graphics.method_25302(field_3097, left, top, 1, 1, 147, 166);
        field_3088.draw(graphics, mouseX, mouseY);
        for (int i = 0; i < tabs.size(); i++) {
            int x = left - 30, y = top + 3 + 27 * i;
            graphics.method_25302(field_3097, x, y, tabs.get(i) == tab ? 188 : 153, 2, 35, 27);
            List<class_1799> icons = tabs.get(i).icons();
            for (int k = 0; k < icons.size(); k++) graphics.method_51427(icons.get(k), x + 9 - 3 * k, y + 5);
        }
        for (int i = 0; i < shown.size(); i++) {
            int[] at = resultAt(i);
            graphics.method_25302(field_3097, at[0], at[1], craftable(shown.get(i)) ? 29 : 54, 206, 25, 25);
            graphics.method_51427(shown.get(i).method_8110(NO_REGISTRIES), at[0] + 4, at[1] + 4);
        }
    }

    public void method_2581(class_332 graphics, int x, int y, boolean notInventory, float partialTick) {
        // The notInventory flag is ignored, unlike the game, which then draws the first ghost, the
        // result, on a larger padded square.
        field_3092.draw(graphics, x, y, partialTick);
    }

    public void method_2601(class_332 graphics, int x, int y, int mouseX, int mouseY) {
        if (method_2605()) {
            for (int i = 0; i < shown.size(); i++) {
                int[] at = resultAt(i);
                if (within(mouseX, mouseY, at[0], at[1], 25, 25))
                    graphics.method_51446(client.field_1772, shown.get(i).method_8110(NO_REGISTRIES), mouseX, mouseY);
            }
            if (field_3088.contains(mouseX, mouseY))
                graphics.method_51438(client.field_1772, field_3088.toggled() ? method_17064()
                        : class_2561.method_43471("gui.recipebook.toggleRecipes.all"), mouseX, mouseY);
        }
        class_1799 ghost = field_3092.stackAt(x, y, mouseX, mouseY);
        if (!ghost.method_7960()) graphics.method_51446(client.field_1772, ghost, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!method_2605()) return false;
        class_5421 type = field_3095.method_30264();
        if (field_3088.contains(mouseX, mouseY)) {
            field_3088.setToggled(!book().method_30176(type));
            book().method_30177(type, field_3088.toggled());
            method_2592();
            return true;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (within(mouseX, mouseY, left() - 30, top() + 3 + 27 * i, 35, 27)) {
                tab = tabs.get(i);
                method_2592();
                return true;
            }
        }
        // The button argument is never read, so any mouse button crafts here, while in the game a
        // right click on a recipe group shows its alternatives.
        for (int i = 0; i < shown.size(); i++) {
            int[] at = resultAt(i);
            if (within(mouseX, mouseY, at[0], at[1], 25, 25)) {
                field_3092.clear();
                client.field_1761.method_2912(field_3095.field_7763, shown.get(i), class_437.method_25442());
                if (narrow) method_2591();
                return true;
            }
        }
        return false;
    }

    public boolean method_2598(double mouseX, double mouseY, int x, int y, int backgroundWidth, int backgroundHeight, int button) {
        if (!method_2605()) return true;
        boolean outsidePanel = mouseX < x || mouseY < y || mouseX >= x + backgroundWidth || mouseY >= y + backgroundHeight;
        boolean onBook = x - 147 < mouseX && mouseX < x && y < mouseY && mouseY < y + backgroundHeight;
        boolean onTab = mouseX >= left() - 30 && mouseX < left() + 5 && mouseY >= top() + 3 && mouseY < top() + 3 + 27 * tabs.size();
        return outsidePanel && !onBook && !onTab;
    }
}
