// Stand-in for Roughly Enough Items (EntryStack of an item stack): only what Colonial Delight uses.
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.rei.api.client.gui.Renderer;
import net.minecraft.class_1799;

public record EntryStack(class_1799 value) implements Renderer {
    @Override public String toString() { return value.method_7947() + " " + value.method_7909(); }
}
