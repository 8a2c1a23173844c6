/*
 * Draws the dresser: its doors through DresserDoorModel, an item lying on the board and one item
 * per shelf slot. extractRenderState resolves a fresh item state for the board and for each of the
 * DresserBlockEntity.SHELF_SLOTS shelves, seeding them from the block position, and records
 * facing, door texture and openness. submit turns the frame to the facing about the block centre
 * and hands openness to the door model. It then places and scales each non-empty item with fit, so
 * its model bounds stay within a fixed space.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.DresserBlock;
import com.zenlalix.colonialdelight.block.DresserBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ItemModelResolver;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import java.util.ArrayList;

import net.minecraft.class_1820;
import net.minecraft.class_1831;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.jspecify.annotations.Nullable;

public class DresserRenderer implements BlockEntityRenderer<DresserBlockEntity, DresserRenderState> {

    private static final float ITEM_SCALE = 0.25f;
    /// Space, in pixels, each shelf item must fit in.
    private static final double SLOT_WIDE = 4, SLOT_TALL = 5.5, SLOT_DEEP = 5;
    /// Space, in pixels, the board item must fit in.
    private static final double BOARD_WIDE = 7, BOARD_DEEP = 7;
    private static final double BOARD_TALL = 4;
    /// Largest scale for the board item, and the extra factor for tools.
    private static final float BOARD_ITEM_SCALE = 0.375f;
    /**
     * So a tool's cap is 0.375 × 0.75 = 0.28125.
     */
    private static final float TOOL_ON_BOARD = 0.75f;
    /// Z offset, in pixels, for tools on the board.
    private static final double TOOL_FORWARD = 1;

    /// Largest scale ≤ 0.5 at which the item's model bounds fit the given space (in pixels).
    private static float fit(ItemStackRenderState item, double wide, double tall, double deep) {
        // Extents from method_17939, method_17940 and method_17941 are floored at 1e-4, so a flat
        // or empty box cannot divide by zero. The result is the tightest space/16/extent over the
        // three axes, capped at 0.5; e.g. a 1×1×1 box in a shelf slot gives min(0.25, 0.34375,
        // 0.3125) = 0.25.
        class_238 box = item.getModelBoundingBox();
        double x = Math.max(box.method_17939(), 1e-4);
        double y = Math.max(box.method_17940(), 1e-4);
        double z = Math.max(box.method_17941(), 1e-4);
        return (float) Math.min(0.5,
                Math.min(wide / 16 / x, Math.min(tall / 16 / y, deep / 16 / z)));
    }

    private final DresserDoorModel doors;
    private final ItemModelResolver itemModelResolver;

    public DresserRenderer(class_5614.class_5615 context) {
        // Builds the door model from the part tree that context.method_32140 returns for
        // DresserDoorModel.LAYER.
        this.doors = new DresserDoorModel(context.method_32140(DresserDoorModel.LAYER));
        this.itemModelResolver = new ItemModelResolver();
    }

    @Override
    public DresserRenderState createRenderState() {
        return new DresserRenderState();
    }

    @Override
    public void extractRenderState(DresserBlockEntity blockEntity, DresserRenderState state, float partialTicks,
            class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);
        state.facing = blockEntity.method_11010().method_11654(DresserBlock.FACING);
        state.doorTexture = DresserDoorModel.sheetFor(blockEntity.method_11010().method_26204());
        state.openness = blockEntity.getOpenness(partialTicks);
        // The board uses seed + 1 and shelf slot s uses seed + s, all from the block position's
        // method_10063 value.
        int seed = (int) blockEntity.method_11016().method_10063();
        // Fresh item states and a fresh list on each extract, so no items from a previous frame
        // carry over.
        state.boardItem = new ItemStackRenderState();
        itemModelResolver.updateForTopItem(state.boardItem, blockEntity.getBoardItem(),
                class_811.field_4319, blockEntity.method_10997(), null, seed + 1);
        state.shelves = new ArrayList<>();
        // Tools and shears count as tools on the board.
        state.boardItemIsTool = blockEntity.getBoardItem().method_7909() instanceof class_1831
                || blockEntity.getBoardItem().method_7909() instanceof class_1820;
        for (int slot = 0; slot < DresserBlockEntity.SHELF_SLOTS; slot++) {
            ItemStackRenderState itemState = new ItemStackRenderState();
            itemModelResolver.updateForTopItem(itemState, blockEntity.getShelf(slot),
                    class_811.field_4319, blockEntity.method_10997(), null, seed + slot);
            state.shelves.add(itemState);
        }
    }

    @Override
    public void submit(DresserRenderState state, class_4587 poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        poseStack.method_22903();
        poseStack.method_46416(0.5f, 0f, 0.5f);
        // Turns by 180 minus the facing's method_10144 value about the block centre, so the doors
        // and items are placed in the dresser's own frame.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180 - state.facing.method_10144()));
        poseStack.method_46416(-0.5f, 0f, -0.5f);
        // The door model takes openness as its animation input; its setupAnim eases it and swings
        // the doors up to 90 degrees.
        collector.submitModel(this.doors, state.openness, poseStack, state.doorTexture, state.lightCoords,
                class_4608.field_21444, 0, state.breakProgress);

        // Item lying on the board, scaled to fit it; tools are smaller and offset.
        if (!state.boardItem.isEmpty()) {
            poseStack.method_22903();
            // Tools sit one pixel lower in z than BOARD_Z; BOARD_Z is in pixels, hence the
            // division by 16.
            double onBoardZ = DresserBlockEntity.BOARD_Z - (state.boardItemIsTool ? TOOL_FORWARD : 0);
            poseStack.method_22904(0.40625, 1.09375, onBoardZ / 16);
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90));  // lay the item flat
            // Deep and tall are passed in each other's places, matching the item being laid flat.
            // E.g. a 1×1×0.0625 box fits at 0.4375, so a non-tool uses 0.375 and a tool 0.28125.
            float onBoard = Math.min(BOARD_ITEM_SCALE * (state.boardItemIsTool ? TOOL_ON_BOARD : 1),
                    fit(state.boardItem, BOARD_WIDE, BOARD_DEEP, BOARD_TALL));
            poseStack.method_22905(onBoard, onBoard, onBoard);
            state.boardItem.submit(poseStack, collector, state.lightCoords, class_4608.field_21444, 0);
            poseStack.method_22909();
        }

        // Iterates the list built in extract, so its length matches SHELF_SLOTS.
        for (int slot = 0; slot < state.shelves.size(); slot++) {
            ItemStackRenderState itemState = state.shelves.get(slot);
            if (!itemState.isEmpty()) {
                // Each slot's x comes from SHELF_X in pixels; every shelf item sits 9 pixels above
                // the block's top at a fixed z of 0.65625.
                double x = DresserBlockEntity.SHELF_X[slot];
                double y = 9.0;
                poseStack.method_22903();
                poseStack.method_22904(x / 16, 1 + y / 16, 0.65625);
                float scale = fit(itemState, SLOT_WIDE, SLOT_TALL, SLOT_DEEP);
                poseStack.method_22905(scale, scale, scale);
                itemState.submit(poseStack, collector, state.lightCoords, class_4608.field_21444, 0);
                poseStack.method_22909();
            }
        }
        // Closes the facing entry opened at the start of submit.
        poseStack.method_22909();
    }
}
