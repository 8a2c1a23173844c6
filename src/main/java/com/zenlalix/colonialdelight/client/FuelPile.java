package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_7923;

import org.joml.Quaternionf;
import org.jspecify.annotations.Nullable;

/**
 * Draws held fuel: a bed of small lumps made from the fuel's sprite, or logs
 * and sticks stacked from their item. Positions are in sixteenths of a block.
 */
@Environment(EnvType.CLIENT)
public final class FuelPile {

    private FuelPile() {
    }

    private static final RackFoods.Profile LUMP = new RackFoods.Profile(1, 1, 5, 0, 0);
    /**
     * BED_Y is 0.58 sixteenths, the height of the bed surface in blocks.
     */
    private static final float SIZE = 0.3f, BED_Y = 0.03625f;

    /** Each lump: x, z, height (0 lies on the bed), yaw and tilt. */
    private static final float[][] LAYOUT = {
            { 8.0f, 5.0f, 0, 40, 0 }, { 5.7f, 8.7f, 0, 137, 0 },
            { 10.3f, 8.7f, 0, 251, 0 }, { 8.0f, 7.9f, 1.95f, 172, 12 },
            { 3.6f, 4.5f, 0, 318, 0 }, { 12.3f, 4.6f, 0, 64, 0 },
            { 5.4f, 5.7f, 2.12f, 83, -10 }, { 10.6f, 5.7f, 2.08f, 206, 14 },
    };
    public static final int MAX = LAYOUT.length;

    /** A log's length and thickness, its offset from the centre line, and the height of each course. */
    private static final float LOG_LONG = 0.66f, LOG_THICK = 0.22f, LOG_SPREAD = 0.07f, LOG_LAYER = 0.34f / 4;
    /** A stick's offset from the centre line, its scale, and the height of each course. */
    private static final float STICK_SPREAD = 0.15f, STICK_SCALE = 0.4f, STICK_LAYER = 0.1f / 4;

    /** A fuel item's item sprite, or {@code null} for an empty stack. */
    public static @Nullable class_2960 sprite(class_1799 fuel) {
        if (fuel.method_7960()) return null;
        // Built from the item's registry id, so minecraft:coal gives minecraft:item/coal.
        class_2960 id = class_7923.field_41178.method_10221(fuel.method_7909());
        return new class_2960(id.method_12836(), "item/" + id.method_12832());
    }

    /** Lay the first {@code pieces} lumps of the pile, up to {@link #MAX}, the whole bed turned by the yaw. */
    public static void submit(class_2960 sprite, int pieces, float yawDegrees,
                              class_4587 poseStack, SubmitNodeCollector collector, int light) {
        // Counts above MAX are capped; zero or a negative count draws nothing.
        int lumps = Math.min(pieces, MAX);
        poseStack.method_22903();
        poseStack.method_46416(0.5f, 0, 0.5f);
        // Turn the whole bed about the block's centre.
        poseStack.method_22907(new Quaternionf().rotationY((float) Math.toRadians(yawDegrees)));
        poseStack.method_46416(-0.5f, 0, -0.5f);
        for (int i = 0; i < lumps; i++) {
            float[] layout = LAYOUT[i];
            poseStack.method_22903();
            // Height 0 sits on the bed at BED_Y; any other height is in sixteenths above the
            // floor.
            poseStack.method_46416(layout[0] / 16f, layout[2] > 0 ? layout[2] / 16f : BED_Y, layout[1] / 16f);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(layout[3]));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(layout[4]));
            RackFoods.submitRaised(sprite, LUMP, SIZE, poseStack, collector, light);
            poseStack.method_22909();
        }
        poseStack.method_22909();
    }

    /** Logs or sticks from their item, two to a course, courses alternating like a stack. */
    public static void submitWood(ItemStackRenderState wood, boolean logs, int pieces, class_2350 facing,
                                  class_4587 poseStack, SubmitNodeCollector collector, int light) {
        for (int i = 0; i < pieces; i++) {
            // Two pieces to a course; each course turns 90 degrees from the one below.
            int layer = i / 2;
            boolean alongX = layer % 2 == 0;
            float spread = logs ? LOG_SPREAD : STICK_SPREAD;
            // Even pieces go to the negative side of the centre line, odd to the positive.
            float side = (i % 2 == 0 ? -1 : 1) * spread;
            // Logs are raised off the bed; sticks lie on it.
            float y = logs ? 0.09125f + layer * LOG_LAYER : BED_Y + layer * STICK_LAYER;
            poseStack.method_22903();
            poseStack.method_46416(0.5f, y, 0.5f);
            // The facing turn comes before the course offset, so the whole stack turns with the
            // block.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
            poseStack.method_46416(alongX ? 0 : side, 0, alongX ? side : 0);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(alongX ? 0f : 90f));
            if (logs) {
                // The roll about Z lays the model's Y down, so LOG_LONG on Y becomes the log's
                // horizontal length.
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(90));
                poseStack.method_22905(LOG_THICK, LOG_LONG, LOG_THICK);
            } else {
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(90));
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(45));
                poseStack.method_22905(STICK_SCALE, STICK_SCALE, STICK_SCALE);
            }
            wood.submit(poseStack, collector, light, class_4608.field_21444, 0);
            poseStack.method_22909();
        }
    }
}
