// Stand-in for Farmer's Delight (Refabricated) RecipeWrapper: only what Colonial Delight uses.
package vectorwing.farmersdelight.refabricated.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/** An inventory view of an ItemStackHandler, for recipe matching. */
public class RecipeWrapper implements class_1263 {
    private final ItemStackHandler inv;

    public RecipeWrapper(ItemStackHandler inv) {
        this.inv = inv;
    }

    @Override public int method_5439() { return inv.getSlots(); }
    @Override public class_1799 method_5438(int slot) { return inv.getStackInSlot(slot); }
    @Override public class_1799 method_5434(int slot, int amount) { return inv.getStackInSlot(slot).method_7971(amount); }
    @Override public void method_5447(int slot, class_1799 stack) { inv.setStackInSlot(slot, stack); }
    @Override public void method_5431() {}
    @Override public boolean method_5443(class_1657 player) { return false; }

    @Override
    public boolean method_5442() {
        for (int i = 0; i < inv.getSlots(); i++) if (!inv.getStackInSlot(i).method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 out = inv.getStackInSlot(slot);
        inv.setStackInSlot(slot, class_1799.field_8037);
        return out;
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < inv.getSlots(); i++) inv.setStackInSlot(i, class_1799.field_8037);
    }
}
