// Stand-in for Roughly Enough Items (Label widget): records its text, alignment, shadow and colours.
package me.shedaniel.rei.api.client.gui.widgets;

import net.minecraft.class_2561;

/**
 * Records text and style only; colours stay -1 until set, nothing is drawn.
 */
public class Label extends Widget {
    public final class_2561 text;
    public boolean centered;
    public boolean shadow = true;
    public int color = -1;
    public int darkColor = -1;

    Label(int x, int y, class_2561 text) {
        super("label", x, y, 0, 0);
        this.text = text;
    }

    public Label centered() {
        centered = true;
        return this;
    }

    public Label noShadow() {
        shadow = false;
        return this;
    }

    public Label color(int color, int darkColor) {
        this.color = color;
        this.darkColor = darkColor;
        return this;
    }

    @Override public String toString() { return super.toString() + " \"" + text.getString() + "\""; }
}
