package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.SmokingRackBlock;
import com.zenlalix.colonialdelight.block.SmokingRackBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ItemModelResolver;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.jspecify.annotations.Nullable;

/**
 * Draws the foods laid on the smoking rack: one per hang point, foods with a {@link RackFoods}
 * mesh as that mesh and anything else as its flat item lying on the slats.
 */
@Environment(EnvType.CLIENT)
public class SmokingRackRenderer implements BlockEntityRenderer<SmokingRackBlockEntity, SmokingRackRenderState> {

    /** Top of the rack's slats, in blocks: the 3 px frame (the layout's surface, 9/48). */
    private static final float SURFACE_Y = 0.1875f;
    /** Item scale, the same as the hang-point layout's, so the outlines fit what is drawn. */
    private static final float ITEM_SCALE = 0.34f;

    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    /** Apple model handed to {@link RackFoods} for apples on the rack. */
    private final CiderPressAppleModel apple;

    public SmokingRackRenderer(class_5614.class_5615 ctx) {
        this.apple = new CiderPressAppleModel(ctx.method_32140(CiderPressAppleModel.LAYER));
    }

    @Override
    public SmokingRackRenderState createRenderState() {
        return new SmokingRackRenderState();
    }

    @Override
    public void extractRenderState(SmokingRackBlockEntity be, SmokingRackRenderState state, float partialTick,
                                   class_243 cam, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(be, state, partialTick, cam, breakProgress);
        state.facing = be.method_11010().method_11654(SmokingRackBlock.FACING);
        // The same rack gets the same seed every frame, and slot i uses seed + i, so item variants
        // stay put.
        int seed = (int) be.method_11016().method_10063();
        // A copy, so later changes in the block entity don't reach the render state.
        state.stacks = List.copyOf(be.getItems());
        // One entry per slot, empty ones included, so the index stays the slot number slotXZ takes.
        state.items = new ArrayList<>();
        for (int i = 0; i < state.stacks.size(); i++) {
            ItemStackRenderState item = new ItemStackRenderState();
            this.itemModelResolver.updateForTopItem(item, state.stacks.get(i),
                    class_811.field_4319, be.method_10997(), null, seed + i);
            state.items.add(item);
        }
    }

    @Override
    public void submit(SmokingRackRenderState state, class_4587 pose, SubmitNodeCollector collector,
                       CameraRenderState camera) {
        class_2350 facing = state.facing;
        for (int i = 0; i < state.items.size(); i++) {
            ItemStackRenderState item = state.items.get(i);
            if (item.isEmpty()) continue;
            double[] xz = SmokingRackBlockEntity.slotXZ(facing, i);
            // A stacks list shorter than items counts the missing entries as empty.
            class_1799 stored = i < state.stacks.size() ? state.stacks.get(i) : class_1799.field_8037;
            pose.method_22903();
            if (RackFoods.handles(stored)) {
                // Meshed foods sit slightly into the slats, as on the closet's shelf.
                pose.method_46416(0.5f + (float) xz[0], SURFACE_Y - 0.008f, 0.5f + (float) xz[1]);
                RackFoods.submit(stored, facing, ITEM_SCALE, this.apple, pose, collector, state.lightCoords);
            } else {
                // The flat item is centred on its own thickness, so it is lifted by half of it
                // (1/32 of its scale) to lie on the slats rather than in them.
                pose.method_46416(0.5f + (float) xz[0], SURFACE_Y + ITEM_SCALE / 32f, 0.5f + (float) xz[1]);
                // Turn to the facing, then lay the flat item down.
                pose.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
                pose.method_22907(class_7833.field_40714.rotationDegrees(90f));
                pose.method_22905(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
                item.submit(pose, collector, state.lightCoords, class_4608.field_21444, 0);
            }
            pose.method_22909();
        }
    }
}
