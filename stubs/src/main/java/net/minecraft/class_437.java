// Stand-in for Minecraft 1.20.1 (intermediary class_437, Screen): title, size, widgets added in init, clicks to the children,
// keys to the focused child, Escape closes. Keys pressed on a screen stay held until released (for method_25442).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class class_437 {
    private static final Set<Integer> HELD = new HashSet<>();
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4185> drawables = new ArrayList<>();
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sets the client and size, drops the old widgets and runs method_25426 (called on open and resize). */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        drawables.clear();
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        drawables.add(button);
        children.add(button);
        return button;
    }

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    protected void method_48265(class_364 child) {
        focused = child;
    }

    public void method_25395(class_364 child) {
        focused = child;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    /**
     * Reads shift from keys seen by screens' key handlers, not from the window's live key state as
     * the real Screen does.
     */
    public static boolean method_25442() {
        return HELD.contains(340) || HELD.contains(344);
    }

    public void method_25420(class_332 graphics) {
        // A flat fill; the real Screen draws a gradient or a textured background.
        graphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_4185 button : drawables) button.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    public boolean method_25404(int key, int scancode, int modifiers) {
        HELD.add(key);
        // Escape closes even when method_25421 returns false; the real Screen checks it first.
        if (key == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(key, scancode, modifiers);
    }

    public boolean method_16803(int key, int scancode, int modifiers) {
        return HELD.remove(key);
    }

    /** Scrolling: none of the host's widgets scroll. */
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }
}
