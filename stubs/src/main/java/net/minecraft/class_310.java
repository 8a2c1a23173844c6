// Stand-in for Minecraft 1.20.1 (intermediary class_310, MinecraftClient): one client holding font, mouse, window, resources and the open screen.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312();
    private final class_1041 window = new class_1041();
    private final class_3300 resources = new class_3300() {
    };
    /** The open screen, or null. */
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resources;
    }

    /** Opens the screen (initialised at the window's GUI size), or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
