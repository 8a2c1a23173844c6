package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.CiderPressBlock;
import com.zenlalix.colonialdelight.block.CiderPressBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;

import org.jspecify.annotations.Nullable;

/** Presses a screw down over a bed of apples or canes that squash as the plate comes down. */
public class CiderPressRenderer implements BlockEntityRenderer<CiderPressBlockEntity, CiderPressRenderState> {

    /** Interior basket floor in block-local space. */
    private static final float BASKET_FLOOR = 2.25F / 16.0F;

    /** Height of the resting screw plate, in model pixels. */
    private static final float PLATE_REST = 11.0F;

    /** Pieces the bed shows at most. */
    private static final int FRUIT_SHOWN = 4;

    /** Where the four apples sit on the bed, in model pixels. */
    private static final float APPLE_SPREAD = 2.0F;

    /** Clearance kept between an apple's stalk and the plate, in model pixels. */
    private static final float STALK_CLEARANCE = 0.2F;

    /** Tint of fully pressed apples. */
    private static final int POMACE_TINT = 0xFF8C6A46;

    /** Offset of each cane from the bed centre, in model pixels. */
    private static final float CANE_SPREAD = 1.6F;

    /** Tint of fully pressed cane. */
    private static final int BAGASSE_TINT = 0xFFC9BF8A;

    private final CiderPressScrewModel screw;
    private final CiderPressAppleModel apple;
    private final CiderPressCaneModel cane;

    public CiderPressRenderer(class_5614.class_5615 context) {
        this.screw = new CiderPressScrewModel(context.method_32140(CiderPressScrewModel.LAYER));
        this.apple = new CiderPressAppleModel(context.method_32140(CiderPressAppleModel.LAYER));
        this.cane = new CiderPressCaneModel(context.method_32140(CiderPressCaneModel.LAYER));
    }

    @Override
    public CiderPressRenderState createRenderState() {
        return new CiderPressRenderState();
    }

    @Override
    public void extractRenderState(CiderPressBlockEntity press, CiderPressRenderState state, float partialTicks, class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(press, state, partialTicks, cameraPosition, breakProgress);
        state.facing = press.method_11010().method_11654(CiderPressBlock.FACING);
        state.turns = press.getShownTurns(partialTicks);
        state.pressed = press.getPressFraction(partialTicks);
        class_1799 fruit = press.getFruit();
        state.fruitCount = fruit.method_7947();
        state.pomace = press.getPomace();
        // Leftover pomace from cane is recognised by the cane juice it produced.
        state.cane = fruit.method_31574(class_1802.field_17531) || fruit.method_7960() && press.getJuice().method_31574(CDItems.CANE_JUICE);
    }

    @Override
    public void submit(CiderPressRenderState state, class_4587 poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.method_22903();
        poseStack.method_46416(0.5F, 0.0F, 0.5F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - state.facing.method_10144()));
        poseStack.method_46416(-0.5F, 0.0F, -0.5F);

        // Unpressed fruit is shown while there is any, otherwise the pomace left behind.
        int pieces = state.fruitCount > 0 ? state.fruitCount : state.pomace;
        if (pieces > 0) {
            // Space between the basket floor and the underside of the plate, in model pixels.
            float plateBottom = PLATE_REST - state.pressed * CiderPressBlockEntity.PLATE_TRAVEL * 16.0F;
            float room = plateBottom - BASKET_FLOOR * 16.0F;
            // Any count above four still draws only four pieces.
            int shown = Math.min(pieces, FRUIT_SHOWN);
            if (state.cane) {
                // Two layers of cane share the room under the plate.
                float height = Math.min(1.0F, room / (2.0F * CiderPressCaneModel.SIZE));
                float crush = 1.0F - height;
                // Pomace alone always shows the full bagasse tint. With fruit present, the tint
                // deepens with the crush.
                int tint = lerpColor(0xFFFFFFFF, BAGASSE_TINT, state.fruitCount > 0 ? crush : 1.0F);
                for (int i = 0; i < shown; i++) {
                    // Pieces 0 and 1 lie one way, offset along Z; pieces 2 and 3 are turned 90
                    // degrees, offset along X, and lifted one squashed layer.
                    boolean across = i >= 2;
                    float offset = (i % 2 == 0 ? -1 : 1) * CANE_SPREAD;
                    // The second pair lies across the first, on top of it.
                    float lift = across ? CiderPressCaneModel.SIZE * height : 0.0F;
                    poseStack.method_22903();
                    poseStack.method_46416(0.5F + (across ? offset : 0.0F) / 16.0F, BASKET_FLOOR + lift / 16.0F, 0.5F + (across ? 0.0F : offset) / 16.0F);
                    if (across)
                        poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
                    collector.submitModel(this.cane, height, poseStack, this.cane.method_23500(CiderPressCaneModel.TEXTURE), state.lightCoords, class_4608.field_21444, tint, null, 0, state.breakProgress);
                    poseStack.method_22909();
                }
            } else {
                // The stalk clearance is kept free. Example: with pressed 1, (2.75 - 0.2) / 5.25 ≈
                // 0.486, so the stalk top sits 2.55 pixels up, just under the plate.
                float height = Math.min(1.0F, (room - STALK_CLEARANCE) / CiderPressAppleModel.FULL);
                float crush = 1.0F - height;
                int tint = lerpColor(0xFFFFFFFF, POMACE_TINT, state.fruitCount > 0 ? crush : 1.0F);
                for (int i = 0; i < shown; i++) {
                    // Pieces 0..3 land at (-2,-2), (2,-2), (-2,2) and (2,2) pixels from the
                    // centre.
                    float dx = (i % 2 == 0 ? -1 : 1) * APPLE_SPREAD;
                    float dz = (i / 2 == 0 ? -1 : 1) * APPLE_SPREAD;
                    poseStack.method_22903();
                    poseStack.method_46416(0.5F + dx / 16.0F, BASKET_FLOOR, 0.5F + dz / 16.0F);
                    // Turn each apple a quarter further than the last so they don't all look alike.
                    poseStack.method_22907(class_7833.field_40716.rotationDegrees(i * 90.0F));
                    collector.submitModel(this.apple, height, poseStack, this.apple.method_23500(CiderPressAppleModel.TEXTURE), state.lightCoords, class_4608.field_21444, tint, null, 0, state.breakProgress);
                    poseStack.method_22909();
                }
            }
        }

        // Drawn at the facing-turned pose, outside the per-piece offsets. The screw sinks by its
        // own setupAnim from the same state.
        collector.submitModel(this.screw, state, poseStack, CiderPressScrewModel.TEXTURE, state.lightCoords, class_4608.field_21444, 0, state.breakProgress);

        poseStack.method_22909();
    }

    /** Blends two colours per channel; the result is always opaque. */
    private static int lerpColor(int from, int to, float t) {
        int a = 0xFF;
        // Each channel is cast to int, so fractional parts are dropped. Only bits 0 to 23 of
        // either colour are read.
        int r = (int) class_3532.method_16439(t, (from >> 16) & 0xFF, (to >> 16) & 0xFF);
        int g = (int) class_3532.method_16439(t, (from >> 8) & 0xFF, (to >> 8) & 0xFF);
        int b = (int) class_3532.method_16439(t, from & 0xFF, to & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
