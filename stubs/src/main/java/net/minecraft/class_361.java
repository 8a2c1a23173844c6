// Stand-in for Minecraft 1.20.1 (intermediary class_361, ToggleButtonWidget): an on/off button drawn from a texture region
// (shifted right when on, down while hovered).
package net.minecraft;

public class class_361 {
    private final int x, y, width, height;
    private boolean toggled;
    private class_2960 texture;
    private int u, v, pressedUOffset, hoverVOffset;

    public class_361(int x, int y, int width, int height, boolean toggled) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.toggled = toggled;
    }

    public void method_1962(int u, int v, int pressedUOffset, int hoverVOffset, class_2960 texture) {
        this.u = u;
        this.v = v;
        this.pressedUOffset = pressedUOffset;
        this.hoverVOffset = hoverVOffset;
        this.texture = texture;
    }

    public boolean toggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Always draws; Minecraft's widget has a visible flag and draws nothing while it is off.
     */
    public void draw(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_25302(texture, x, y, u + (toggled ? pressedUOffset : 0), v + (contains(mouseX, mouseY) ? hoverVOffset : 0), width, height);
    }
}
