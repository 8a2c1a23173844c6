/*
 * Draws and drives the stove screen for the pot or saucepan: the panel texture with a flame, a
 * progress arrow and, for the pot only, a water gauge, plus a lid button and a recipe book.
 * method_25426 sets up the book first, takes field_2776 from it, and only then places the recipe
 * and lid buttons. updateLidButton keeps the lid button in place and labelled, and it runs on
 * every tick. Drawing, hover tests and clicks all check widthTooNarrow together with the book's
 * open state. Flame, progress, water and lid state are all read from the StoveMenu in field_2797.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.StewStoveBlockEntity;
import com.zenlalix.colonialdelight.menu.StoveMenu;
import com.zenlalix.colonialdelight.port.client.AbstractContainerScreen;
import com.zenlalix.colonialdelight.port.client.GuiGraphicsExtractor;
import com.zenlalix.colonialdelight.port.client.MouseButtonEvent;
import com.zenlalix.colonialdelight.port.client.RenderPipelines;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_507;
import net.minecraft.class_518;
import net.minecraft.class_7919;

/**
 * Herd-Bildschirm (Topf bzw. Pfanne) mit Rezeptbuch, Deckel-Knopf, Heiz-Flamme,
 * Fortschrittspfeil und – beim Topf – Wasserstandsanzeige.
 * Statusdaten: {@link StoveMenu}.
 */
@Environment(EnvType.CLIENT)
public class StewStoveScreen extends AbstractContainerScreen<StoveMenu> implements class_518 {

    /**
     * Panel at texture origin; the flame is cut from u=176,v=0 and the arrow from u=176,v=15, all
     * with a 256×256 texture size (see extractBackground).
     */
    private static final class_2960 BACKGROUND =
            new class_2960("farmersdelight", "textures/gui/cooking_pot.png");

    /**
     * Offsets are relative to the panel origin (field_2776, field_2800); extractTooltip reuses the
     * same rectangles as hover areas, so moving an element only needs these constants changed.
     */
    private static final int HEAT_X = 47, HEAT_Y = 55, HEAT_W = 17, HEAT_H = 15;
    /**
     * ARROW_W is also the scale given to getProgressScaled, so the arrow's fill range is 0..24 px.
     */
    private static final int ARROW_X = 89, ARROW_Y = 25, ARROW_W = 24, ARROW_H = 17;
    /**
     * The 8×36 rectangle includes a 1 px border, which leaves an inner height of 34 px for the
     * water bar.
     */
    private static final int GAUGE_X = 155, GAUGE_Y = 17, GAUGE_W = 8, GAUGE_H = 36;

    // Deckel-Knopf ueberm Zutatenfach.
    private static final int LID_X = 7, LID_Y = 55, LID_W = 38, LID_H = 16;

    // Rezeptbuch-Knopf.
    private static final class_2960 RECIPE_BUTTON_LOCATION =
            new class_2960("textures/gui/recipe_button.png");

    private final StoveRecipeBookComponent recipeBook = new StoveRecipeBookComponent();
    private boolean widthTooNarrow;

    /**
     * Null until method_25426 creates it; updateLidButton checks for that.
     */
    private class_4185 lidButton;

    public StewStoveScreen(StoveMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.field_25267 = 28;
        // Below 379 px the open recipe book does not fit beside the panel. Then the screen draws
        // only the book, ignores slot hovering and swallows clicks.
        this.widthTooNarrow = this.field_22789 < 379;
        // The book is initialised before method_2595 is asked for field_2776, because the panel's
        // left edge is taken from the book.
        this.recipeBook.method_2597(this.field_22789, this.field_22790, this.field_22787, this.widthTooNarrow, this.field_2797);
        this.field_2776 = this.recipeBook.method_2595(this.field_22789, this.field_2792);
        // Rezeptbuch-Knopf 5px rechts vom linken Rand; verschiebt sich beim Auf-/Zuklappen mit.
        this.method_37063(new class_344(this.field_2776 + 5, this.field_22790 / 2 - 49, 20, 18, 0, 0, 19, RECIPE_BUTTON_LOCATION, b -> {
            // After the book toggles, field_2776 is recomputed and both the recipe button and,
            // through updateLidButton, the lid button are moved; otherwise they would keep the old
            // offset.
            this.recipeBook.method_2591();
            this.field_2776 = this.recipeBook.method_2595(this.field_22789, this.field_2792);
            b.method_48229(this.field_2776 + 5, this.field_22790 / 2 - 49);
            updateLidButton();
        }));
        this.method_25429(this.recipeBook);
        this.method_48265(this.recipeBook);
        // A click only passes StoveMenu.BUTTON_LID with the menu's field_7763 to method_2900; the
        // empty label is replaced at once by updateLidButton.
        this.lidButton = this.method_37063(class_4185.method_46430(class_2561.method_43473(), b ->
                this.field_22787.field_1761.method_2900(this.field_2797.field_7763, StoveMenu.BUTTON_LID))
                .method_46434(this.field_2776 + LID_X, this.field_2800 + LID_Y, LID_W, LID_H).method_46431());
        updateLidButton();
    }

    // --------------------------------------------------------- Deckel-Knopf

    /**
     * Deckel-Knopf spiegeln: Mit <em>abgezogenem</em> Deckel braucht der Herd
     * Zutaten (und der Topf Wasser); der Tooltip nennt den Grund.
     */
    private void updateLidButton() {
        if (this.lidButton == null) return;
        // Position is set again on every call because field_2776 shifts whenever the book is
        // toggled.
        this.lidButton.method_46421(this.field_2776 + LID_X);
        this.lidButton.method_46419(this.field_2800 + LID_Y);
        // The label names the action a click performs: with the lid off it shows the lid_on key.
        boolean off = this.field_2797.isLidOff();
        this.lidButton.method_25355(class_2561.method_43471(off
                ? "gui.colonialdelight.stove.lid_on"
                : "gui.colonialdelight.stove.lid_off"));
        // Wasser braucht nur der Topf.
        String why = !off ? null
                : !this.field_2797.hasIngredients() ? "message.colonialdelight.stove.empty"
                : this.field_2797.isPot() && this.field_2797.getWater() < StewStoveBlockEntity.WATER_FULL ? "message.colonialdelight.stove.needs_water"
                : null;
        // The button is enabled only when no reason was found, so with the lid on it is always
        // enabled. Example: lid off, ingredients present, pot with water below WATER_FULL gives
        // needs_water, and the button is disabled. A saucepan skips the water check.
        this.lidButton.field_22763 = why == null;
        // When blocked, the tooltip shows the reason; otherwise it shows a hint for the pending
        // action.
        this.lidButton.method_47400(class_7919.method_47407(class_2561.method_43471(
                why != null ? why
                        : off ? "gui.colonialdelight.stove.lid_on.tip"
                              : "gui.colonialdelight.stove.lid_off.tip")));
    }

    @Override
    public void method_37432() {
        // Each tick updates the book and refreshes the lid button, so lid, ingredient and water
        // changes in the menu show up without any event.
        super.method_37432();
        this.recipeBook.method_2590();
        updateLidButton();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // When the window is narrow and the book is open, only the background and the book are
        // drawn, and the panel and its slots are skipped.
        if (this.recipeBook.method_2605() && this.widthTooNarrow) {
            this.method_25420(graphics);
            this.recipeBook.method_25394(graphics, mouseX, mouseY, partialTick);
        } else {
            this.renderScreen(graphics, mouseX, mouseY, partialTick);
            this.recipeBook.method_25394(graphics, mouseX, mouseY, partialTick);
            this.recipeBook.method_2581(graphics, this.field_2776, this.field_2800, false, partialTick);
        }
        // Tooltips are drawn in both branches, and the book's tooltip is drawn last.
        this.method_2380(graphics, mouseX, mouseY);
        this.recipeBook.method_2601(graphics, this.field_2776, this.field_2800, mouseX, mouseY);
    }

    @Override
    protected boolean method_2378(int x, int y, int width, int height, double mouseX, double mouseY) {
        // Hovering reports false while the book covers the screen, which also silences the flame
        // and gauge tooltips, since those use this test.
        return (!this.widthTooNarrow || !this.recipeBook.method_2605()) && super.method_2378(x, y, width, height, mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The book sees the click first and takes focus if it uses it. Otherwise, in narrow mode
        // with the book open, the click is swallowed by returning true, and the slots never
        // receive it.
        if (this.recipeBook.method_25402(event.x(), event.y(), event.button())) {
            this.method_25395(this.recipeBook);
            return true;
        }
        return this.widthTooNarrow && this.recipeBook.method_2605()
                || super.mouseClicked(event, doubleClick);
    }

    @Override
    protected boolean method_2381(double mouseX, double mouseY, int guiLeft, int guiTop, int button) {
        // Example: guiLeft 100 and field_2792 176 make x=276 outside and x=275 inside. The result
        // is true only if the point is outside the panel and method_2598 also agrees.
        boolean outside = mouseX < guiLeft || mouseY < guiTop
                || mouseX >= guiLeft + this.field_2792 || mouseY >= guiTop + this.field_2779;
        return outside && this.recipeBook.method_2598(mouseX, mouseY, this.field_2776, this.field_2800, this.field_2792, this.field_2779, button);
    }

    @Override
    protected void method_2383(class_1735 slot, int slotId, int mouseButton, class_1713 type) {
        super.method_2383(slot, slotId, mouseButton, type);
        // The slot is handled first, then the book is told which slot was clicked.
        this.recipeBook.method_2600(slot);
    }

    @Override
    public void method_16891() {
        this.recipeBook.method_2592();
    }

    @Override
    public class_507 method_2659() {
        return this.recipeBook;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = this.field_2776, y = this.field_2800;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x, y, 0, 0, this.field_2792, this.field_2779, 256, 256);

        if (this.field_2797.isLit())
            graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x + HEAT_X, y + HEAT_Y, 176, 0, HEAT_W, HEAT_H, 256, 256);

        // The arrow is drawn arrow+1 px wide: progress scaled to 12 draws 13 px, and 0 draws
        // nothing.
        int arrow = this.field_2797.getProgressScaled(ARROW_W);
        if (arrow > 0)
            graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x + ARROW_X, y + ARROW_Y, 176, 15, arrow + 1, ARROW_H, 256, 256);
        // Wassermesser nur beim Topf.
        if (this.field_2797.isPot()) {
            int gx = x + GAUGE_X, gy = y + GAUGE_Y;
            // Dunkler Rahmen, heller Rand, grauer Innenraum, Fuellung von unten
            // als blauer Balken (Wasserstand 0..3).
            graphics.fill(gx, gy, gx + GAUGE_W, gy + GAUGE_H, 0xFF373737);
            // Layering: the dark fill covers 8×36, the white fill leaves dark only on the top row
            // and left column, and the grey fill (6×34) leaves white on the right column and
            // bottom row.
            graphics.fill(gx + 1, gy + 1, gx + GAUGE_W, gy + GAUGE_H, 0xFFFFFFFF);
            graphics.fill(gx + 1, gy + 1, gx + GAUGE_W - 1, gy + GAUGE_H - 1, 0xFF8B8B8B);
            int inner = GAUGE_H - 2;
            // Water is clamped at WATER_FULL, so the bar never exceeds 34 px. Multiplying before
            // dividing keeps precision; with a WATER_FULL of 4 and water 1, the fill is 34*1/4 = 8
            // px, with the fraction dropped.
            int filled = inner * Math.min(this.field_2797.getWater(), StewStoveBlockEntity.WATER_FULL) / StewStoveBlockEntity.WATER_FULL;
            if (filled > 0)
                graphics.fill(gx + 1, gy + 1 + inner - filled, gx + GAUGE_W - 1, gy + 1 + inner,
                        0xFF3F76E4); // kräftig blau
        }
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Servier-Info beim Ergebnisslot: Gericht und Gefaess, in dem es serviert wird.
        if (this.field_2797.method_34255().method_7960()
                && this.field_2787 != null
                && this.field_2787 == this.field_2797.field_7761.get(StewStoveBlockEntity.SLOT_DISH)
                && this.field_2787.method_7681()) {
            // This branch runs only when method_34255 is empty and the hovered slot field_2787 is
            // the SLOT_DISH slot holding an item. It replaces the normal tooltip entirely: the
            // dish name is styled by the stack's method_7932 formatting, and a served-in line is
            // added.
            class_1799 dish = this.field_2787.method_7677();
            class_1799 in = this.field_2797.getServedIn();
            List<class_2561> lines = new ArrayList<>();
            lines.add(dish.method_7964().method_27661().method_27692(dish.method_7932().field_8908));
            // The served-in line is left out when getServedIn returns an empty stack.
            if (!in.method_7960())
                lines.add(class_2561.method_43469("gui.colonialdelight.stove.served_in", in.method_7964())
                        .method_27692(class_124.field_1080));
            graphics.setTooltipForNextFrame(this.field_22793, lines, Optional.empty(), mouseX, mouseY);
            return;
        }
        // The default tooltip comes first. The flame area is tested before the gauge, and the
        // water tooltip shows the raw getWater value against WATER_FULL.
        super.extractTooltip(graphics, mouseX, mouseY);
        // Flammen-Tooltip; Wasser-Tooltip nur fuer den Wassermesser (Topf).
        if (this.method_2378(HEAT_X, HEAT_Y, HEAT_W, HEAT_H, mouseX, mouseY))
            graphics.setTooltipForNextFrame(
                    class_2561.method_43471(this.field_2797.isLit() ? "gui.colonialdelight.stove.lit" : "gui.colonialdelight.stove.not_lit"),
                    mouseX, mouseY);
        else if (this.field_2797.isPot() && this.method_2378(GAUGE_X, GAUGE_Y, GAUGE_W, GAUGE_H, mouseX, mouseY))
            graphics.setTooltipForNextFrame(
                    class_2561.method_43469("gui.colonialdelight.stove.water", this.field_2797.getWater(), StewStoveBlockEntity.WATER_FULL),
                    mouseX, mouseY);
    }
}
