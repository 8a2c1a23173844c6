package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.menu.SawBenchMenu;
import com.zenlalix.colonialdelight.port.client.AbstractContainerScreen;
import com.zenlalix.colonialdelight.port.client.CursorTypes;
import com.zenlalix.colonialdelight.port.client.GuiGraphicsExtractor;
import com.zenlalix.colonialdelight.port.client.MouseButtonEvent;
import com.zenlalix.colonialdelight.port.client.RenderPipelines;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * The saw bench's screen, worked like the stonecutter's: the cuts the input allows are a
 * scrolling grid of buttons (four across, three rows shown), and pressing one selects it on both
 * sides. Drawn on the stonecutter's panel and sprites.
 */
@Environment(EnvType.CLIENT)
public class SawBenchScreen extends AbstractContainerScreen<SawBenchMenu> {

    private static final class_2960 BACKGROUND = new class_2960("textures/gui/container/stonecutter.png");
    private static final class_2960 SCROLLER = new class_2960("container/stonecutter/scroller");
    private static final class_2960 SCROLLER_DISABLED = new class_2960("container/stonecutter/scroller_disabled");
    private static final class_2960 RECIPE = new class_2960("container/stonecutter/recipe");
    private static final class_2960 RECIPE_SELECTED = new class_2960("container/stonecutter/recipe_selected");
    private static final class_2960 RECIPE_HIGHLIGHTED = new class_2960("container/stonecutter/recipe_highlighted");

    /** The button grid: its top-left corner on the panel, cell size and shape. */
    private static final int GRID_X = 52, GRID_Y = 14, CELL_W = 16, CELL_H = 18, COLUMNS = 4, ROWS = 3;
    private static final int SHOWN = COLUMNS * ROWS;
    /** The scroller knob and the track it runs in. */
    private static final int SCROLLER_X = 119, SCROLLER_Y = 15, SCROLLER_W = 12, SCROLLER_H = 15, TRACK_H = 54;

    /** 0 = top of the list, 1 = bottom. */
    private float scrollOffs;
    /** Whether the knob is being dragged; set by a click on the track. */
    private boolean scrolling;
    /** Index of the first button shown, always a multiple of {@link #COLUMNS}. */
    private int startIndex;
    /** Whether the input has cuts to show. */
    private boolean displayRecipes;

    public SawBenchScreen(SawBenchMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title, 176, 166);
        // The menu calls back after every change of the input, on the client as it syncs.
        menu.registerUpdateListener(this::containerChanged);
    }

    /** Left edge of the button with the given index among those shown. */
    private int cellX(int shown) {
        return this.field_2776 + GRID_X + shown % COLUMNS * CELL_W;
    }

    /** Top edge of the button's cell; the item inside sits 2 px lower. */
    private int cellY(int shown) {
        return this.field_2800 + GRID_Y + shown / COLUMNS * CELL_H;
    }

    /** The index of the button under the mouse, or -1. */
    private int recipeAt(double mouseX, double mouseY) {
        if (!this.displayRecipes) return -1;
        int end = Math.min(this.startIndex + SHOWN, this.field_2797.getVisibleRecipes().size());
        for (int index = this.startIndex; index < end; index++) {
            double dx = mouseX - cellX(index - this.startIndex);
            double dy = mouseY - cellY(index - this.startIndex);
            if (dx >= 0 && dy >= 0 && dx < CELL_W && dy < CELL_H) return index;
        }
        return -1;
    }

    private boolean overScroller(double mouseX, double mouseY) {
        int x = this.field_2776 + SCROLLER_X, y = this.field_2800 + GRID_Y - 5;
        return mouseX >= x && mouseX < x + SCROLLER_W && mouseY >= y && mouseY < y + TRACK_H;
    }

    private boolean isScrollBarActive() {
        return this.displayRecipes && this.field_2797.getVisibleRecipes().size() > SHOWN;
    }

    /** Rows that do not fit in the grid: 3 rows show, so 14 cuts (4 rows) leave 1. */
    private int offscreenRows() {
        return (this.field_2797.getVisibleRecipes().size() + COLUMNS - 1) / COLUMNS - ROWS;
    }

    private void scrollTo(float offs) {
        this.scrollOffs = Math.max(0.0F, Math.min(1.0F, offs));
        // Rounded to the nearest whole row.
        this.startIndex = (int) (this.scrollOffs * offscreenRows() + 0.5) * COLUMNS;
    }

    private void containerChanged() {
        this.displayRecipes = this.field_2797.hasInputItem();
        // With no input, or fewer cuts than the current scroll, the list goes back to the top.
        if (!this.displayRecipes || this.startIndex >= this.field_2797.getVisibleRecipes().size()) {
            this.scrollOffs = 0.0F;
            this.startIndex = 0;
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int x = this.field_2776, y = this.field_2800;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x, y, 0, 0, this.field_2792, this.field_2779, 256, 256);
        // The knob travels 41 px down the scroll track.
        int knob = (int) (41.0F * this.scrollOffs);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, isScrollBarActive() ? SCROLLER : SCROLLER_DISABLED,
                x + SCROLLER_X, y + SCROLLER_Y + knob, SCROLLER_W, SCROLLER_H);

        if (this.displayRecipes) {
            int selected = this.field_2797.getSelectedRecipeIndex();
            int hovered = recipeAt(mouseX, mouseY);
            var entries = this.field_2797.getVisibleRecipes().entries();
            int end = Math.min(this.startIndex + SHOWN, entries.size());
            for (int index = this.startIndex; index < end; index++) {
                int cx = cellX(index - this.startIndex), cy = cellY(index - this.startIndex);
                class_2960 sprite = index == selected ? RECIPE_SELECTED
                        : index == hovered ? RECIPE_HIGHLIGHTED
                        : RECIPE;
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, cx, cy + 1, CELL_W, CELL_H);
                graphics.item(entries.get(index).recipe().optionDisplay(), cx, cy + 2);
            }
            if (hovered >= 0) graphics.requestCursor(CursorTypes.POINTING_HAND);
        }
        if (this.scrolling || overScroller(mouseX, mouseY)) {
            graphics.requestCursor(isScrollBarActive() ? CursorTypes.RESIZE_NS : CursorTypes.NOT_ALLOWED);
        }
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractTooltip(graphics, mouseX, mouseY);
        int hovered = recipeAt(mouseX, mouseY);
        if (hovered >= 0) {
            class_1799 stack = this.field_2797.getVisibleRecipes().entries().get(hovered).recipe().optionDisplay();
            graphics.setTooltipForNextFrame(this.field_22793, stack, mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        this.scrolling = false;
        int index = recipeAt(event.x(), event.y());
        // The client selects at once so the result shows without waiting; the server is told by
        // button id, which is the index in the offered list on both sides.
        if (index >= 0 && this.field_2797.method_7604(this.field_22787.field_1724, index)) {
            this.field_22787.field_1761.method_2900(this.field_2797.field_7763, index);
            return true;
        }
        if (overScroller(event.x(), event.y())) {
            this.scrolling = true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (this.scrolling && isScrollBarActive()) {
            // The knob's centre follows the mouse, 7.5 px below its top edge.
            int top = this.field_2800 + GRID_Y;
            scrollTo(((float) event.y() - top - 7.5F) / (TRACK_H - SCROLLER_H));
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        this.scrolling = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // One notch moves one row.
        if (isScrollBarActive()) {
            scrollTo(this.scrollOffs - (float) amount / offscreenRows());
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }
}
