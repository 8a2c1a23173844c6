// Stand-in for Minecraft 1.20.1 (intermediary class_474, PageTurnWidget): a 23x13 book arrow button drawn from the book texture.
package net.minecraft;

public class class_474 extends class_4185 {
    private final boolean forward;

    public class_474(int x, int y, boolean forward, class_4185.class_4241 onPress, boolean playSound) {
        super(x, y, 23, 13, class_2561.method_43473(), onPress);
        this.forward = forward;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (field_22764)
            graphics.method_25302(class_3872.field_17117, x, y, isHovered(mouseX, mouseY) ? 23 : 0, forward ? 192 : 205, 23, 13);
    }
}
