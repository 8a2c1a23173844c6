// Stand-in for Roughly Enough Items (Widget): records what it is and where the category placed it (width/height only for the recipe base).
package me.shedaniel.rei.api.client.gui.widgets;

public class Widget {
    public final String kind;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    Widget(String kind, int x, int y, int width, int height) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override public String toString() { return kind + "@" + x + "," + y; }
}
