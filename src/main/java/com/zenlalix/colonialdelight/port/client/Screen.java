package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Port stand-in: a screen base offering {@link GuiGraphicsExtractor}-based render hooks
 * ({@code extractBackground}, {@code extractRenderState}) and event-based key and mouse handlers,
 * driven from the vanilla render, key and mouse entry points.
 */
@Environment(EnvType.CLIENT)
public abstract class Screen extends class_437 {

    protected Screen(class_2561 title) {
        super(title);
    }

    /** Draws the screen background; dims the screen as vanilla does by default. */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics.graphics());
    }

    /** Draws the screen contents; runs the vanilla render (its widgets) by default. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Calls the superclass render, not this class's final override, which would route back
        // here and recurse.
        super.method_25394(graphics.graphics(), mouseX, mouseY, partialTick);
    }

    // Background first, then the contents over it, through one wrapper.
    @Override
    public final void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor(graphics);
        this.extractBackground(extractor, mouseX, mouseY, partialTick);
        this.extractRenderState(extractor, mouseX, mouseY, partialTick);
    }

    // The vanilla (key, scancode, modifiers) entry point is wrapped into a KeyEvent.
    @Override
    public final boolean method_25404(int key, int scancode, int modifiers) {
        return this.keyPressed(new KeyEvent(key, scancode, modifiers));
    }

    /** Handles a key; the vanilla handling (Escape closes) by default. */
    public boolean keyPressed(KeyEvent event) {
        return super.method_25404(event.key(), event.scancode(), event.modifiers());
    }

    // The vanilla (x, y, button) mouse entry point is wrapped into a MouseButtonEvent.
    @Override
    public final boolean method_25402(double x, double y, int button) {
        // Double clicks are never reported here; the flag is always false.
        return this.mouseClicked(new MouseButtonEvent(x, y, button), false);
    }

    /** Handles a click; the vanilla handling (the widgets) by default. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Goes to the superclass handler directly; calling the final entry point would loop back
        // through the wrapper.
        return super.method_25402(event.x(), event.y(), event.button());
    }
}
