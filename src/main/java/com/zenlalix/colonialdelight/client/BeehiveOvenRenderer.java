/*
 * Copies one oven's state into a BeehiveOvenRenderState on the game thread, then draws from that
 * copy alone. extractRenderState records the facing, door openness, lights, fuel and one entry per
 * held slot in the items, stacks, kinds and blocks lists, which share slot indices. submit then
 * stacks the fuel inside, swings the door, and draws the items on top only once the door is open.
 * The two resolvers and the door model belong to the renderer and are reused for every oven it
 * extracts.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.BeehiveOvenBlock;
import com.zenlalix.colonialdelight.block.BeehiveOvenBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.BlockModelRenderState;
import com.zenlalix.colonialdelight.port.client.BlockModelResolver;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ItemModelResolver;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;
import com.zenlalix.colonialdelight.port.client.LightCoordsUtil;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.jspecify.annotations.Nullable;

public class BeehiveOvenRenderer implements BlockEntityRenderer<BeehiveOvenBlockEntity, BeehiveOvenRenderState> {

    /** The scale flat items are drawn at. */
    private static final float ITEM_SCALE = 0.22F;
    /** The height of the fuel bed, in blocks. */
    private static final float BED_Y = 0.13F;
    /** How far a stick sits from the middle, in blocks. */
    private static final float STICK_SPREAD = 0.17F;
    private static final float STICK_SCALE = 0.45F;
    /** Rise of one stick layer, in blocks. */
    private static final float STICK_LAYER = 0.028125F;
    /** A log's length and thickness, in blocks. */
    private static final float LOG_LONG = 0.8F;
    private static final float LOG_THICK = 0.26F;
    /** How far a paired log sits from the middle, in blocks. */
    private static final float LOG_SPREAD = 0.075F;
    /** Rise of one log layer, in blocks. */
    private static final float LOG_LAYER = 0.11F;

    private final ItemModelResolver itemModelResolver;
    private final BlockModelResolver blockModelResolver;
    private final BeehiveOvenDoorModel door;

    /**
     * The door model is baked from the context's layer registered under
     * BeehiveOvenDoorModel.LAYER; the resolvers start empty and are refilled on each extraction.
     */
    public BeehiveOvenRenderer(class_5614.class_5615 ctx) {
        this.itemModelResolver = new ItemModelResolver();
        this.blockModelResolver = new BlockModelResolver();
        this.door = new BeehiveOvenDoorModel(ctx.method_32140(BeehiveOvenDoorModel.LAYER));
    }

    @Override
    public BeehiveOvenRenderState createRenderState() {
        return new BeehiveOvenRenderState();
    }

    /**
     * Each call swaps in a new fuel state and new lists, so entries from an earlier extraction
     * never carry over into this one.
     */
    @Override
    public void extractRenderState(BeehiveOvenBlockEntity blockEntity, BeehiveOvenRenderState state, float partialTicks, class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);
        state.facing = blockEntity.method_11010().method_11654(BeehiveOvenBlock.FACING);
        state.openness = blockEntity.getOpenness(partialTicks);
        // The door and the items on top take the light of the block above.
        state.domeLight = blockEntity.method_10997() != null
                ? LightCoordsUtil.getLightCoords(blockEntity.method_10997(), blockEntity.method_11016().method_10084())
                : state.lightCoords;
        // The packed block position is cut to an int, so one oven keeps the same seed from frame
        // to frame and its item variants stay steady.
        int seed = (int) blockEntity.method_11016().method_10063();
        state.fuel = new ItemStackRenderState();
        state.fuelCount = blockEntity.getFuel().method_7947();
        // A block item as fuel is drawn as stacked logs, and anything else as tilted sticks.
        state.fuelIsLog = blockEntity.getFuel().method_7909() instanceof class_1747;
        this.itemModelResolver.updateForTopItem(state.fuel, blockEntity.getFuel(), class_811.field_4319, blockEntity.method_10997(), null, seed);

        state.items = new ArrayList<>();
        // An unmodifiable snapshot of the slots, so submit reads the contents as they were at
        // extraction.
        state.stacks = List.copyOf(blockEntity.getItems());
        state.kinds = new ArrayList<>();
        state.blocks = new ArrayList<>();
        for (class_1799 stack : state.stacks) {
            OvenFoods.Kind kind = OvenFoods.kind(stack);
            BlockModelRenderState block = new BlockModelRenderState();
            // Only DISH and UNBAKED stacks get a resolved block model; the others keep an empty
            // one, so blocks still lines up with stacks by slot.
            if (kind == OvenFoods.Kind.DISH || kind == OvenFoods.Kind.UNBAKED) {
                OvenFoods.resolve(stack, kind, blockModelResolver, block);
            }
            state.kinds.add(kind);
            state.blocks.add(block);
        }
        // This walks the same slots as the loop above, so items[slot] matches kinds[slot] and
        // blocks[slot].
        for (int slot = 0; slot < blockEntity.getItems().size(); slot++) {
            ItemStackRenderState itemState = new ItemStackRenderState();
            // Slot-salted so matching items in the oven do not pick the same variant.
            this.itemModelResolver.updateForTopItem(itemState, blockEntity.getItems().get(slot), class_811.field_4319, blockEntity.method_10997(), null, seed + slot);
            state.items.add(itemState);
        }
    }

    @Override
    public void submit(BeehiveOvenRenderState state, class_4587 poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        class_2350 facing = state.facing;

        // The fuel, up to six pieces in pairs, each layer turned 90 degrees
        // from the one below. Logs are laid on their side; sticks are tilted.
        if (!state.fuel.isEmpty()) {
            // Clamped to MAX_FUEL, so a larger count still draws no more than that many pieces.
            int pieces = Math.min(state.fuelCount, BeehiveOvenBlockEntity.MAX_FUEL);
            // Pieces pair up per layer and cross the layer below. With i = 3, layer is 1, which is
            // odd, so the piece runs along Z with spread +STICK_SPREAD; as a stick it sits at 0.13
            // + 0.028125 = 0.158125.
            for (int i = 0; i < pieces; i++) {
                int layer = i / 2;
                boolean alongX = (layer % 2) == 0;
                float spread = (state.fuelIsLog ? LOG_SPREAD : STICK_SPREAD)
                        * (i % 2 == 0 ? -1 : 1);
                float y = state.fuelIsLog ? 0.195F + layer * LOG_LAYER
                                          : BED_Y + layer * STICK_LAYER;
                poseStack.method_22903();
                poseStack.method_46416(0.5F, y, 0.5F);
                // Turning by the facing before the sideways shift keeps the pile's layout fixed
                // relative to the oven's front.
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
                poseStack.method_46416(alongX ? 0.0F : spread, 0.0F, alongX ? spread : 0.0F);
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(alongX ? 0.0F : 90.0F));
                if (state.fuelIsLog) {
                    // Lay the log on its side and stretch it along its length.
                    poseStack.method_22907(class_7833.field_40718.rotationDegrees(90.0F));
                    poseStack.method_22905(LOG_THICK, LOG_LONG, LOG_THICK);
                } else {
                    // The stick is tipped flat, then turned 45 degrees, then scaled the same on
                    // every axis.
                    poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
                    poseStack.method_22907(class_7833.field_40718.rotationDegrees(45.0F));
                    poseStack.method_22905(STICK_SCALE, STICK_SCALE, STICK_SCALE);
                }
                // Fuel takes the oven's own light, while the door and the items on top use
                // domeLight.
                state.fuel.submit(poseStack, collector, state.lightCoords, class_4608.field_21444, 0);
                poseStack.method_22909();
            }
        }

        // Turn the door model about the block centre to face the oven's front.
        poseStack.method_22903();
        // Moving to the top centre, turning, then moving back spins the door about the block's
        // vertical centre line; 180 minus the facing yaw points it out of the front.
        poseStack.method_46416(0.5F, 1.0F, 0.5F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - facing.method_10144()));
        poseStack.method_46416(-0.5F, 0.0F, -0.5F);
        // The break overlay is passed to the door alone, so crumbling shows on the door and not on
        // the fuel or items.
        collector.submitModel(this.door, state.openness, poseStack, BeehiveOvenDoorModel.TEXTURE,
                state.domeLight, class_4608.field_21444, 0, state.breakProgress);
        poseStack.method_22909();

        // The item states are still filled while the door is shut; they are only skipped here when
        // openness is at or below 0.001.
        if (state.openness <= 0.001F) {
            return; // closed
        }

        for (int slot = 0; slot < state.items.size(); slot++) {
            ItemStackRenderState itemState = state.items.get(slot);
            if (itemState.isEmpty()) {
                continue;
            }
            // Gives this slot's X and Z offset from the block centre for the oven's facing.
            double[] off = BeehiveOvenBlockEntity.slotXZ(facing, slot);
            poseStack.method_22903();
            // Each slot sits slightly higher than the one before so flat items do not z-fight.
            poseStack.method_46416(0.5F + (float) off[0], 1.10375F + (slot * 0.002F), 0.5F + (float) off[1]);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));

            // A slot with no recorded kind is drawn as FLAT.
            OvenFoods.Kind kind = slot < state.kinds.size() ? state.kinds.get(slot) : OvenFoods.Kind.FLAT;
            if (kind != OvenFoods.Kind.FLAT) {
                // Non-flat kinds drop slightly and are drawn by OvenFoods.submit from the stack
                // and its resolved block model, not from the item state.
                poseStack.method_46416(0.0F, -0.008F, 0.0F);
                OvenFoods.submit(state.stacks.get(slot), kind, state.blocks.get(slot), poseStack, collector, state.domeLight);
            } else {
                // Flat items are tipped to lie on the dome and shrunk to ITEM_SCALE.
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
                poseStack.method_22905(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
                itemState.submit(poseStack, collector, state.domeLight, class_4608.field_21444, 0);
            }
            poseStack.method_22909();
        }

    }
}
