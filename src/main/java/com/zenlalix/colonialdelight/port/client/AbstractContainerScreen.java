package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Port stand-in: a container screen base offering {@link GuiGraphicsExtractor}-based hooks
 * ({@code extractBackground}, {@code extractTooltip}) and event-based mouse handlers, driven from
 * the vanilla render, background, tooltip and mouse entry points.
 */
@Environment(EnvType.CLIENT)
public abstract class AbstractContainerScreen<T extends class_1703> extends class_465<T> {

    protected AbstractContainerScreen(T menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    protected AbstractContainerScreen(T menu, class_1661 inventory, class_2561 title, int imageWidth, int imageHeight) {
        super(menu, inventory, title);
        // Replaces the size set by the superclass constructor.
        this.field_2792 = imageWidth;
        this.field_2779 = imageHeight;
    }

    /** Draws the screen background; does nothing by default. */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** Draws the tooltip; delegates to the vanilla tooltip pass by default. */
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Calls the superclass tooltip pass, not this class's final override, which would route
        // back here and recurse.
        super.method_2380(graphics.graphics(), mouseX, mouseY);
    }

    // Renders the screen, then the tooltip on top.
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.renderScreen(graphics, mouseX, mouseY, partialTick);
        // The tooltip pass runs after the full render so tooltips draw on top of slots and items.
        this.method_2380(graphics, mouseX, mouseY);
    }

    // Dims the background, then runs the vanilla container render.
    protected final void renderScreen(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Dimming must come first; the vanilla render then draws the panel and slots over it.
        this.method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    // Vanilla background pass, forwarded to extractBackground.
    protected final void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // A new wrapper per call; note extractBackground takes the mouse position before the
        // partial tick.
        this.extractBackground(new GuiGraphicsExtractor(graphics), mouseX, mouseY, partialTick);
    }

    @Override
    protected final void method_2380(class_332 graphics, int mouseX, int mouseY) {
        this.extractTooltip(new GuiGraphicsExtractor(graphics), mouseX, mouseY);
    }

    // The vanilla (x, y, button) mouse entry points are wrapped into a MouseButtonEvent.
    @Override
    public final boolean method_25402(double x, double y, int button) {
        // Double clicks are never reported here; the flag is always false.
        return this.mouseClicked(new MouseButtonEvent(x, y, button), false);
    }

    public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
        // Goes to the superclass handler directly; calling the final entry point would loop back
        // through the wrapper.
        return super.method_25402(e.x(), e.y(), e.button());
    }

    @Override
    public final boolean method_25403(double x, double y, int button, double dx, double dy) {
        // dx and dy pass through unchanged; only position and button are wrapped.
        return this.mouseDragged(new MouseButtonEvent(x, y, button), dx, dy);
    }

    public boolean mouseDragged(MouseButtonEvent e, double dx, double dy) {
        return super.method_25403(e.x(), e.y(), e.button(), dx, dy);
    }

    @Override
    public final boolean method_25406(double x, double y, int button) {
        // Overriding the event form is the way to change release handling, since this entry point
        // is final.
        return this.mouseReleased(new MouseButtonEvent(x, y, button));
    }

    public boolean mouseReleased(MouseButtonEvent e) {
        return super.method_25406(e.x(), e.y(), e.button());
    }
}
