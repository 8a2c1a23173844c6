// Stand-in for Roughly Enough Items (me.shedaniel.math.Rectangle): only what Colonial Delight uses.
package me.shedaniel.math;

public class Rectangle {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getY() { return y; }

    public int getCenterX() { return x + width / 2; }
}
