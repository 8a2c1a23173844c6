// Stand-in for Roughly Enough Items (Slot widget): records its entries, input/output mark and background.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;

/**
 * Records entries and marks only; each mark clears the other, and repeated entries calls
 * accumulate.
 */
public class Slot extends Widget {
    public final List<EntryStack> entries = new ArrayList<>();
    public boolean input;
    public boolean output;
    public boolean background = true;

    Slot(int x, int y) { super("slot", x, y, 0, 0); }

    public Slot entries(EntryIngredient ingredient) {
        entries.addAll(ingredient.stacks());
        return this;
    }

    public Slot markInput() {
        input = true;
        output = false;
        return this;
    }

    public Slot markOutput() {
        output = true;
        input = false;
        return this;
    }

    public Slot disableBackground() {
        background = false;
        return this;
    }

    @Override public String toString() { return super.toString() + (input ? " in " : output ? " out " : " ") + entries; }
}
