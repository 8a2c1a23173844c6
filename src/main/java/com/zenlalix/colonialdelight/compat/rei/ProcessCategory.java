/*
 * One REI panel layout shared by every process category: a row of input slots, an arrow, then
 * wider result slots, all centred, with an optional label underneath. Each instance carries its
 * identifier, key suffix, icon and Amount mode. getDisplayWidth and setupDisplay add up the same
 * row width, and the panel is at least 16 wider than the row it lays out.
 */
package com.zenlalix.colonialdelight.compat.rei;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.class_1935;
import net.minecraft.class_2561;

public class ProcessCategory implements DisplayCategory<ProcessDisplay> {
    /**
     * Horizontal steps: each input advances 18, each result 26, the arrow 24, with a gap of 5 on
     * each side of the arrow.
     */
    private static final int SLOT = 18;
    private static final int RESULT = 26;
    private static final int ARROW = 24;
    private static final int GAP = 5;

    private final CategoryIdentifier<ProcessDisplay> id;
    private final String key;
    private final class_1935 icon;
    private final Amount amount;

    public enum Amount {
        SECONDS,
        COUNT,
        NONE
    }

    public ProcessCategory(CategoryIdentifier<ProcessDisplay> id, String key, class_1935 icon, Amount amount) {
        this.id = id;
        this.key = key;
        this.icon = icon;
        this.amount = amount;
    }

    @Override
    public CategoryIdentifier<? extends ProcessDisplay> getCategoryIdentifier() {
        return id;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471("rei.colonialdelight." + key);
    }

    @Override
    public Renderer getIcon() {
        return EntryStacks.of(icon);
    }

    @Override
    public int getDisplayWidth(ProcessDisplay display) {
        // Two inputs and one output give 2*18 + 5 + 24 + 5 + 26 = 96, plus 16 padding is 112, so
        // the floor of 170 wins; only rows wider than 154 exceed it.
        int width = display.getInputEntries().size() * SLOT + GAP + ARROW + GAP
                + display.getOutputEntries().size() * RESULT;
        return Math.max(170, width + 16);
    }

    @Override
    public int getDisplayHeight() {
        // 48 leaves room for the label drawn 24 below the slot row; NONE panels have no label and
        // use 36.
        return amount == Amount.NONE ? 36 : 48;
    }

    @Override
    public List<Widget> setupDisplay(ProcessDisplay display, Rectangle bounds) {
        List<Widget> widgets = new ArrayList<>();
        widgets.add(Widgets.createRecipeBase(bounds));

        List<EntryIngredient> inputs = display.getInputEntries();
        List<EntryIngredient> outputs = display.getOutputEntries();
        // Must equal the sum in getDisplayWidth, so the row is centred inside the panel width
        // chosen there.
        int width = inputs.size() * SLOT + GAP + ARROW + GAP + outputs.size() * RESULT;
        int x = bounds.getCenterX() - width / 2;
        int y = bounds.getY() + 10;

        for (EntryIngredient input : inputs) {
            widgets.add(Widgets.createSlot(new Point(x, y)).entries(input).markInput());
            x += SLOT;
        }
        x += GAP;
        widgets.add(Widgets.createArrow(new Point(x, y))
                .animationDurationTicks(Math.max(20, display.amount())));
        x += ARROW + GAP;
        for (EntryIngredient output : outputs) {
            // Each result sits 4 into its 26-wide step and has its own background, so the slot's
            // own background is turned off.
            widgets.add(Widgets.createResultSlotBackground(new Point(x + 4, y)));
            widgets.add(Widgets.createSlot(new Point(x + 4, y)).entries(output)
                    .disableBackground().markOutput());
            x += RESULT;
        }

        if (amount != Amount.NONE) {
            // SECONDS uses integer division, so 30 shows as 1 and 100 as 5; COUNT shows the amount
            // unchanged.
            Object shown = amount == Amount.SECONDS ? display.amount() / 20 : display.amount();
            widgets.add(Widgets.createLabel(
                            new Point(bounds.getCenterX(), y + 24),
                            class_2561.method_43469("rei.colonialdelight." + key + ".detail", shown))
                    .centered()
                    .noShadow()
                    .color(0xFF404040, 0xFFBBBBBB));
        }
        return widgets;
    }
}
