// Stand-in for Roughly Enough Items (me.shedaniel.math.Point): only what Colonial Delight uses.
package me.shedaniel.math;

public class Point {
    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override public String toString() { return "(" + x + ", " + y + ")"; }
}
