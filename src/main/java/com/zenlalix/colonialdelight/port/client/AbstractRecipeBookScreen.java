package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10260;
import net.minecraft.class_1661;
import net.minecraft.class_1729;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_507;

/**
 * Recipe book screen base that routes vanilla's background and tooltip drawing
 * through {@link #extractBackground} and {@link #extractTooltip}, handing
 * subclasses a {@code GuiGraphicsExtractor} wrapped around the graphics.
 */
@Environment(EnvType.CLIENT)
public abstract class AbstractRecipeBookScreen<T extends class_1729> extends class_10260<T> {
    protected AbstractRecipeBookScreen(T abstractContainerMenu, class_507<?> recipeBookComponent, class_1661 inventory, class_2561 component) {
        super(abstractContainerMenu, recipeBookComponent, inventory, component);
    }

    /** Background hook — draw everything that belongs below the items. Default body
     *  is a no-op. */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Final so subclasses draw backgrounds only through extractBackground; note the hook takes
     * partialTick last.
     */
    @Override
    protected final void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // Each call wraps the graphics in a new GuiGraphicsExtractor.
        extractBackground(new GuiGraphicsExtractor(graphics), mouseX, mouseY, partialTick);
    }

    /** Tooltip hook — default is vanilla's tooltip drawing. */
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Calls super directly; going through this.method_2380 would reenter extractTooltip and
        // recurse forever.
        super.method_2380(graphics.graphics(), mouseX, mouseY);
    }

    /* Vanilla's tooltip draw call, routed into extractTooltip. */
    @Override
    protected final void method_2380(class_332 graphics, int x, int y) {
        // Final so overriding extractTooltip is the only way to change tooltip drawing.
        extractTooltip(new GuiGraphicsExtractor(graphics), x, y);
    }
}
