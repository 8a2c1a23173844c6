// Stand-in for Minecraft 1.20.1 (intermediary class_437, Screen): title, size, buttons added in init, Escape closes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sets the client and size, drops the old buttons and runs method_25426 (called on open and resize). */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25420(class_332 graphics) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_4185 button : buttons) button.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    public boolean method_25404(int key, int scancode, int modifiers) {
        if (key != 256) return false;
        method_25419();
        return true;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 b : List.copyOf(buttons))
            if (b.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }
}
