/*
 * Wraps a GUI graphics object and forwards drawing calls to it: textured blits, fills, text in
 * three forms, items with decorations, and tooltips. blitSprite accepts only the sprite paths in a
 * fixed table and draws each one from a region of a single texture, throwing for any other path.
 * textRenderer returns a Drawer over the same graphics that shows hover tooltips for any effect
 * other than NONE. requestCursor does nothing.
 */
package com.zenlalix.colonialdelight.port.client;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5481;
import net.minecraft.class_5632;

/**
 * Port stand-in: a blit/fill/text/tooltip drawing surface over the wrapped GUI graphics. Most
 * methods forward straight to the matching graphics method; {@link #blitSprite} maps a few sprite
 * ids to regions of the stonecutter texture.
 */
@SuppressWarnings("unused")
@Environment(EnvType.CLIENT)
public final class GuiGraphicsExtractor {

    /**
     * Every drawing call goes to this object; graphics() exposes it for direct drawing.
     */
    private final class_332 graphics;

    public GuiGraphicsExtractor(class_332 graphics) {
        this.graphics = graphics;
    }

    /** The wrapped graphics, for callers that draw on it directly. */
    public class_332 graphics() {
        return this.graphics;
    }

    /**
     * The pipeline argument is ignored; the remaining arguments are passed on unchanged.
     */
    public void blit(RenderPipelines.Pipeline pipeline, class_2960 atlas, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        this.graphics.method_25290(atlas, x, y, u, v, width, height, texWidth, texHeight);
    }

    /**
     * The {@code [u, v]} origin within the stonecutter texture for each supported sprite path.
     */
    private static final Map<String, int[]> SPRITES_1201 = Map.of(
        "container/stonecutter/scroller", new int[]{176, 0},
        "container/stonecutter/scroller_disabled", new int[]{188, 0},
        "container/stonecutter/recipe", new int[]{0, 166},
        "container/stonecutter/recipe_selected", new int[]{0, 184},
        "container/stonecutter/recipe_highlighted", new int[]{0, 202});

    /**
     * The one texture that every mapped sprite is drawn from.
     */
    private static final class_2960 STONECUTTER = new class_2960("textures/gui/container/stonecutter.png");

    /**
     * The pipeline is ignored. For example, "container/stonecutter/recipe_selected" maps to u 0, v
     * 184, and a width by height region starting at that point is drawn at x, y.
     */
    public void blitSprite(RenderPipelines.Pipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        // Sprites are drawn from their mapped region of the stonecutter texture; unknown ones are rejected.
        int[] uv = SPRITES_1201.get(sprite.method_12832());
        // An unmapped path throws instead of silently drawing nothing, so each new sprite needs an
        // entry in the table above.
        if (uv == null) {
            throw new IllegalArgumentException("no 1.20.1 texture region for GUI sprite " + sprite);
        }
        this.graphics.method_25302(STONECUTTER, x, y, uv[0], uv[1], width, height);
    }

    /**
     * Forwards both corners and the color unchanged.
     */
    public void fill(int x0, int y0, int x1, int y1, int color) {
        this.graphics.method_25294(x0, y0, x1, y1, color);
    }

    /**
     * The three text overloads accept a component, a formatted character sequence, or a plain
     * string, and each passes the color and shadow flag through.
     */
    public void text(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        this.graphics.method_51439(font, text, x, y, color, shadow);
    }

    public void text(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        this.graphics.method_51430(font, text, x, y, color, shadow);
    }

    public void text(class_327 font, String text, int x, int y, int color, boolean shadow) {
        this.graphics.method_51433(font, text, x, y, color, shadow);
    }

    /**
     * Draws only the item; counts and other overlays come from itemDecorations.
     */
    public void item(class_1799 stack, int x, int y) {
        this.graphics.method_51427(stack, x, y);
    }

    public void itemDecorations(class_327 font, class_1799 stack, int x, int y) {
        this.graphics.method_51431(font, stack, x, y);
    }

    /**
     * Each tooltip overload forwards to the matching graphics call with the same position.
     */
    public void setTooltipForNextFrame(class_327 font, class_1799 stack, int x, int y) {
        this.graphics.method_51446(font, stack, x, y);
    }

    public void setTooltipForNextFrame(class_327 font, List<class_2561> lines, Optional<class_5632> image, int x, int y) {
        this.graphics.method_51437(font, lines, image, x, y);
    }

    public void setTooltipForNextFrame(class_327 font, class_2561 line, int x, int y) {
        this.graphics.method_51438(font, line, x, y);
    }

    /**
     * Uses the client's default font, for callers that have no font at hand.
     */
    public void setTooltipForNextFrame(class_2561 line, int x, int y) {
        this.graphics.method_51438(class_310.method_1551().field_1772, line, x, y);
    }

    /**
     * Any cursor token is accepted and ignored.
     */
    public void requestCursor(Object cursor) {
        // Cursor hints are not supported; no-op.
    }

    public ActiveTextCollector textRenderer(HoveredTextEffects hoveredTextEffects) {
        // TOOLTIP_ONLY and TOOLTIP_AND_CURSOR both turn on hover handling, because cursor changes
        // are never applied.
        return new ActiveTextCollector.Drawer(this.graphics, hoveredTextEffects != HoveredTextEffects.NONE);
    }

    /**
     * Only NONE changes behavior; the other two values act the same.
     */
    public enum HoveredTextEffects {
        NONE,
        TOOLTIP_ONLY,
        TOOLTIP_AND_CURSOR
    }
}
