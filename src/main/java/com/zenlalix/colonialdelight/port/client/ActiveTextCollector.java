package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5481;

import org.jspecify.annotations.Nullable;

/**
 * Port stand-in: an accept-based text sink handed out by
 * {@code GuiGraphicsExtractor.textRenderer(HoveredTextEffects)}. Implementations either draw the
 * text (optionally showing the hovered style's tooltip) or look up the style at a point.
 */
@Environment(EnvType.CLIENT)
public interface ActiveTextCollector {

    void accept(int x, int y, class_5481 text);

    default void accept(int x, int y, class_2561 text) {
        this.accept(x, y, text.method_30937());
    }

    /** Accepts the text aligned relative to {@code x} by its width in the default font. */
    default void accept(TextAlignment alignment, int x, int y, class_2561 text) {
        // Width is measured with the default font, whatever font the implementation draws with.
        class_327 font = class_310.method_1551().field_1772;
        int textWidth = font.method_27525(text);
        int left = switch (alignment) {
            case LEFT -> x;
            // Integer division rounds the half-width down: a 15-pixel text centred on x = 100
            // starts at 93.
            case CENTER -> x - textWidth / 2;
            case RIGHT -> x - textWidth;
        };
        // Right alignment makes the text end at x: 40 pixels wide at x = 200 starts at 160.
        this.accept(left, y, text);
    }

    /** Draws the text; with hover handling, also shows the tooltip of the style under the mouse. */
    final class Drawer implements ActiveTextCollector {

        private final class_332 graphics;
        private final boolean handleHover;

        Drawer(class_332 graphics, boolean handleHover) {
            this.graphics = graphics;
            this.handleHover = handleHover;
        }

        @Override
        public void accept(int x, int y, class_5481 text) {
            class_327 font = class_310.method_1551().field_1772;
            this.graphics.method_51430(font, text, x, y, -1, false);
            if (this.handleHover) {
                class_310 mc = class_310.method_1551();
                // Mouse position converted from window pixels to scaled GUI coordinates.
                double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
                // Same conversion for Y, e.g. a 1080-pixel-tall window at GUI height 270 maps
                // pixel 540 to 135.
                double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
                // The hover band is 9 pixels tall from y; a mouse exactly at y + 9 is outside.
                if (mouseY >= y && mouseY < y + 9) {
                    // Column relative to the line start, after truncating the mouse X; a null
                    // style means no text at that column.
                    class_2583 style = font.method_27527().method_30876(text, (int) mouseX - x);
                    if (style != null && style.method_10969() != null) {
                        // The tooltip is placed at the truncated mouse position.
                        this.graphics.method_51441(font, style, (int) mouseX, (int) mouseY);
                    }
                }
            }
        }
    }

    /** Finds the style of the first accepted line that lies under a point, without drawing. */
    final class ClickableStyleFinder implements ActiveTextCollector {

        private final class_327 font;
        private final int x;
        private final int y;
        private @Nullable class_2583 result;

        public ClickableStyleFinder(class_327 font, int x, int y) {
            this.font = font;
            this.x = x;
            this.y = y;
        }

        @Override
        public void accept(int x, int y, class_5481 text) {
            // Only the first line whose band holds the point is looked up; if that lookup finds no
            // style, result stays null and a later line can still match.
            if (this.result == null && this.y >= y && this.y < y + 9) {
                this.result = this.font.method_27527().method_30876(text, this.x - x);
            }
        }

        /**
         * Null until some accepted line yields a style.
         */
        public @Nullable class_2583 result() {
            return this.result;
        }
    }
}
