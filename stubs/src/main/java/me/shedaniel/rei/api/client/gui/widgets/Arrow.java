// Stand-in for Roughly Enough Items (Arrow widget): records its animation duration.
package me.shedaniel.rei.api.client.gui.widgets;

public class Arrow extends Widget {
    public double animationTicks = -1;

    Arrow(int x, int y) { super("arrow", x, y, 0, 0); }

    public Arrow animationDurationTicks(double ticks) {
        animationTicks = ticks;
        return this;
    }
}
