package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.SmokeClosetBlock;
import com.zenlalix.colonialdelight.block.SmokeClosetBlockEntity;
import com.zenlalix.colonialdelight.block.SmokingRackBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ItemModelResolver;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;
import com.zenlalix.colonialdelight.port.client.LightCoordsUtil;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.jspecify.annotations.Nullable;

/**
 * Renders the smoke closet's fuel pile, its swinging door, and the items on its shelf once the
 * door is open.
 */
public class SmokeClosetRenderer implements BlockEntityRenderer<SmokeClosetBlockEntity, SmokeClosetRenderState> {

    /** Shelf item heights, in blocks above the closet's base. */
    private static final float[] SHELF_Y = {
            1.431875f,
    };

    /**
     * Plain shelf items and RackFoods meshes both use this scale.
     */
    private static final float ITEM_SCALE = 0.28f;
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final SmokeClosetDoorModel door;
    /** Apple model handed to {@link RackFoods} for shelf foods. */
    private final CiderPressAppleModel apple;

    // Fuel pile geometry.
    private static final float BED_Y = 0.13f;         // first layer's height
    /**
     * Stick pieces sit ±0.17 from the centre, while logs sit only ±0.07 (LOG_SPREAD).
     */
    private static final float PIECE_SPREAD = 0.17f;  // centre→side offset of a stick pair
    private static final float LAYER_HEIGHT = 0.0875f; // vertical step between stick layers
    // Log scale (thick, long, thick).
    private static final float LOG_LONG = 0.66f, LOG_THICK = 0.22f;
    private static final float LOG_SPREAD = 0.07f;    // centre→side offset of a log pair
    private static final float LOG_LAYER = 0.085f;    // vertical step between log layers

    public SmokeClosetRenderer(class_5614.class_5615 ctx) {
        this.door = new SmokeClosetDoorModel(ctx.method_32140(SmokeClosetDoorModel.LAYER));
        this.apple = new CiderPressAppleModel(ctx.method_32140(CiderPressAppleModel.LAYER));
    }

    @Override
    public SmokeClosetRenderState createRenderState() {
        return new SmokeClosetRenderState();
    }

    @Override
    public void extractRenderState(SmokeClosetBlockEntity be, SmokeClosetRenderState state, float partialTick,
                                   class_243 cam, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(be, state, partialTick, cam, breakProgress);
        state.facing = be.method_11010().method_11654(SmokeClosetBlock.FACING);
        // Without a level the closet counts as shut.
        state.open = be.method_10997() != null && SmokeClosetBlock.isOpen(be.method_10997(), be.method_11016());
        state.openness = be.getOpenness(partialTick);
        // The door is lit by the block above; without a level, fall back to the closet's own light.
        state.doorLight = be.method_10997() != null
                ? LightCoordsUtil.getLightCoords(be.method_10997(), be.method_11016().method_10084())
                : state.lightCoords;
        // The cast keeps the low 32 bits of the long. The same position gives the same seed every
        // frame, and slot i uses seed + i.
        int seed = (int) be.method_11016().method_10063();
        // The heat source: the top fuel item plus its count, for a stacked pile.
        state.fuel = new ItemStackRenderState();
        state.fuelCount = be.getFuel().method_7947();
        state.fuelIsLog = be.getFuel().method_31573(net.minecraft.class_3489.field_23212);
        this.itemModelResolver.updateForTopItem(state.fuel, be.getFuel(),
                class_811.field_4319, be.method_10997(), null, seed);
        // Rebuilt on each extract with one entry per slot, in the same order as stacks, so submit
        // can index both with i.
        state.items = new ArrayList<>();
        // A copy of the stack list, so later changes in the block entity don't reach the render state.
        state.stacks = List.copyOf(be.getItems());
        for (int i = 0; i < be.getItems().size(); i++) {
            // One fresh ItemStackRenderState per slot.
            ItemStackRenderState item = new ItemStackRenderState();
            this.itemModelResolver.updateForTopItem(item, be.getItems().get(i),
                    class_811.field_4319, be.method_10997(), null, seed + i);
            state.items.add(item);
        }
    }

    @Override
    public void submit(SmokeClosetRenderState state, class_4587 pose, SubmitNodeCollector collector,
                       CameraRenderState camera) {
        class_2350 facing = state.facing;

        // Fuel pile: up to 8 pieces, two per layer, stacked from the floor.
        if (!state.fuel.isEmpty()) {
            // At most 8 pieces, which makes four layers. With 5 fuel, pieces 0..4 fall in layers
            // 0, 0, 1, 1, 2. The top layer holds only piece 4, on the -1 side.
            int visible = Math.min(state.fuelCount, SmokeClosetBlockEntity.MAX_FUEL);
            boolean logs = state.fuelIsLog;
            for (int i = 0; i < visible; i++) {
                int layer = i / 2;
                // Layers alternate direction; the two pieces of a layer sit either side of centre.
                boolean acrossSeam = layer % 2 == 0;
                float sign = (i % 2 == 0) ? -1 : 1;
                float off = sign * (logs ? LOG_SPREAD : PIECE_SPREAD);
                // Even layers are offset along z. Odd layers are offset along x and turned 90°, so
                // each layer crosses the one below.
                float ox = acrossSeam ? 0 : off, oz = acrossSeam ? off : 0;
                // Layer 3 of logs sits at 0.185 + 3 × 0.085 = 0.44, and layer 3 of sticks at 0.13
                // + 3 × 0.0875 = 0.3925.
                float y = logs ? 0.185f + layer * LOG_LAYER
                        : BED_Y + layer * LAYER_HEIGHT;
                pose.method_22903();
                pose.method_46416(0.5f, y, 0.5f);
                // The facing turn comes before the offset, so the offsets follow the
                // block's facing rather than the world axes.
                pose.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
                pose.method_46416(ox, 0f, oz);
                pose.method_22907(class_7833.field_40716.rotationDegrees(acrossSeam ? 0f : 90f));
                if (logs) {
                    pose.method_22907(class_7833.field_40718.rotationDegrees(90f));
                    pose.method_22905(LOG_THICK, LOG_LONG, LOG_THICK);
                    state.fuel.submit(pose, collector, state.lightCoords, class_4608.field_21444, 0);
                } else {
                    // Other fuel is drawn as sticks.
                    int light = state.lightCoords;
                    // light is copied before the lambda, so the lambda keeps this value whenever
                    // it runs.
                    collector.submitCustomGeometry(pose, RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE),
                            (ps, c) -> DrinkStationMeshes.draw(OvenFoods.STICK, ps, c, light, 0xFFFFFFFF));
                }
                pose.method_22909();
            }
        }

        // The door, turned to the block's facing and swung by its openness.
        pose.method_22903();
        pose.method_46416(0.5f, 1f, 0.5f);
        // The door turns about x, z = 0.5 while lifted 1 block. The 180 here is absent from the
        // fuel and shelf turns, so it flips the door relative to them.
        pose.method_22907(class_7833.field_40716.rotationDegrees(180 - facing.method_10144()));
        pose.method_46416(-0.5f, 0f, -0.5f);
        collector.submitModel(this.door, state.openness, pose, SmokeClosetDoorModel.TEXTURE,
                state.doorLight, class_4608.field_21444, 0, state.breakProgress);
        pose.method_22909();

        // A small threshold rather than 0 keeps float noise from drawing shelf items behind a shut
        // door.
        if (state.openness <= 0.001f) return; // hidden behind the closed door

        List<ItemStackRenderState> items = state.items;
        for (int i = 0; i < items.size(); i++) {
            ItemStackRenderState renderState = items.get(i);
            if (renderState.isEmpty()) continue;
            // Four slots per shelf index SHELF_Y, which has one entry. So items must hold at most
            // 4 slots, and slot 4 would throw ArrayIndexOutOfBoundsException.
            int shelf = i / 4;
            // Slot offsets are scaled to 80%, drawing them toward the block centre.
            double[] xz = SmokingRackBlockEntity.slotXZ(facing, i % 4);

            // This guards against a stacks list shorter than items. A missing entry is treated as
            // class_1799.field_8037.
            net.minecraft.class_1799 stored = i < state.stacks.size() ? state.stacks.get(i) : net.minecraft.class_1799.field_8037;
            if (RackFoods.handles(stored)) {
                // Foods with their own mesh sit slightly lower on the shelf.
                pose.method_22903();
                pose.method_46416(0.5f + (float) xz[0] * 0.8f, SHELF_Y[shelf] - 0.008f,
                        0.5f + (float) xz[1] * 0.8f);
                RackFoods.submit(stored, facing, ITEM_SCALE, this.apple, pose,
                        collector, state.lightCoords);
                pose.method_22909();
            } else {
                pose.method_22903();
                pose.method_46416(0.5f + (float) xz[0] * 0.8f, SHELF_Y[shelf], 0.5f + (float) xz[1] * 0.8f);
                // Turn to the facing, then stand the flat item upright.
                pose.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
                pose.method_22907(class_7833.field_40714.rotationDegrees(90f));
                pose.method_22905(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
                renderState.submit(pose, collector, state.lightCoords, class_4608.field_21444, 0);
                pose.method_22909();
            }
        }
    }
}
