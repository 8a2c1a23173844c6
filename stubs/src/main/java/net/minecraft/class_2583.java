// Stand-in for Minecraft 1.20.1 (intermediary class_2583, Style): only what Colonial Delight uses. Unset fields are null.
package net.minecraft;

/**
 * This stub keeps Object's identity equals, so two styles with the same fields differ, unlike the
 * game's Style, which compares its fields.
 */
public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null);
    private final Integer color;
    private final Boolean bold;
    private final Boolean underlined;
    private final class_2558 clickEvent;
    private final class_2568 hoverEvent;

    private class_2583(Integer color, Boolean bold, Boolean underlined, class_2558 clickEvent, class_2568 hoverEvent) {
        this.color = color;
        this.bold = bold;
        this.underlined = underlined;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb, bold, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_30938(boolean underline) {
        return new class_2583(color, bold, underline, clickEvent, hoverEvent);
    }

    public class_2583 method_10958(class_2558 click) {
        return new class_2583(color, bold, underlined, click, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(color, bold, underlined, clickEvent, hover);
    }

    public class_2558 method_10970() {
        return clickEvent;
    }

    public class_2568 method_10969() {
        return hoverEvent;
    }

    /** This style with its unset fields taken from {@code parent}. */
    public class_2583 method_27702(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                underlined != null ? underlined : parent.underlined,
                clickEvent != null ? clickEvent : parent.clickEvent, hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }

    /**
     * Only field_1067 sets a flag here, and any other formatting becomes a colour; the game's
     * Style gives formattings such as underline and reset their own effect.
     */
    class_2583 withFormatting(class_124 formatting) {
        return formatting == class_124.field_1067 ? new class_2583(color, true, underlined, clickEvent, hoverEvent)
                : method_36139(formatting.color);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", underlined=" + underlined + ", click=" + clickEvent + ", hover=" + hoverEvent + "}";
    }
}
