// Stand-in for Roughly Enough Items (Widgets factory): only what Colonial Delight uses.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import net.minecraft.class_2561;

public final class Widgets {
    private Widgets() {}

    /**
     * This only records the bounds. REI's recipe base draws a panel, but this one draws nothing.
     */
    public static Widget createRecipeBase(Rectangle bounds) {
        return new Widget("recipe_base", bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public static Slot createSlot(Point point) { return new Slot(point.x, point.y); }

    public static Arrow createArrow(Point point) { return new Arrow(point.x, point.y); }

    public static Widget createResultSlotBackground(Point point) {
        return new Widget("result_slot_background", point.x, point.y, 0, 0);
    }

    public static Label createLabel(Point point, class_2561 text) { return new Label(point.x, point.y, text); }
}
