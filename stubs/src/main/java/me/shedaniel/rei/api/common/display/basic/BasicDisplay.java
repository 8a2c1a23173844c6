// Stand-in for Roughly Enough Items (BasicDisplay): only what Colonial Delight uses (inputs, outputs, the recipe id).
package me.shedaniel.rei.api.common.display.basic;

import java.util.List;
import java.util.Optional;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.class_2960;

public abstract class BasicDisplay {
    protected final List<EntryIngredient> inputs;
    protected final List<EntryIngredient> outputs;
    protected final Optional<class_2960> location;

    public BasicDisplay(List<EntryIngredient> inputs, List<EntryIngredient> outputs, Optional<class_2960> location) {
        this.inputs = inputs;
        this.outputs = outputs;
        this.location = location;
    }

    public abstract CategoryIdentifier<?> getCategoryIdentifier();

    public List<EntryIngredient> getInputEntries() { return inputs; }

    public List<EntryIngredient> getOutputEntries() { return outputs; }

    public Optional<class_2960> getDisplayLocation() { return location; }
}
