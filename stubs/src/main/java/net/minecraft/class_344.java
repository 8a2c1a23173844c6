// Stand-in for Minecraft 1.20.1 (intermediary class_344, TexturedButtonWidget): a button drawn from a texture region,
// moved down by the hover offset while hovered.
package net.minecraft;

public class class_344 extends class_4185 {
    private final class_2960 texture;
    private final int u;
    private final int v;
    private final int hoveredVOffset;

    public class_344(int x, int y, int width, int height, int u, int v, int hoveredVOffset, class_2960 texture,
                     class_4185.class_4241 onPress) {
        super(x, y, width, height, class_2561.method_43473(), onPress);
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.hoveredVOffset = hoveredVOffset;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (field_22764)
            graphics.method_25302(texture, x, y, u, v + (isHovered(mouseX, mouseY) ? hoveredVOffset : 0), width, height);
    }
}
