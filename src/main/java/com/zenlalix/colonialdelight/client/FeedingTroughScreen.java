package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.menu.FeedingTroughMenu;
import com.zenlalix.colonialdelight.port.client.AbstractContainerScreen;
import com.zenlalix.colonialdelight.port.client.GuiGraphicsExtractor;
import com.zenlalix.colonialdelight.port.client.RenderPipelines;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * The feeding trough's screen: a hopper-sized panel with the trough's one food slot in the
 * middle of the top row and the player inventory below. Slots and labels come from the
 * vanilla container screen; this draws only the panel.
 */
@Environment(EnvType.CLIENT)
public class FeedingTroughScreen extends AbstractContainerScreen<FeedingTroughMenu> {

    /** The panel, 176 x 133 at the sheet's top left, with the food slot frame at (79, 19). */
    private static final class_2960 BACKGROUND = CDIds.of("textures/gui/container/feeding_trough.png");
    private static final int WIDTH = 176, HEIGHT = 133;

    public FeedingTroughScreen(FeedingTroughMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title, WIDTH, HEIGHT);
        // The inventory label sits above the inventory, which starts at y 51 (FeedingTroughMenu).
        this.field_25270 = HEIGHT - 94;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, this.field_2776, this.field_2800, 0, 0,
                this.field_2792, this.field_2779, 256, 256);
    }
}
