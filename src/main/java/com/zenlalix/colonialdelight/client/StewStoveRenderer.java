/*
 * Draws a stew stove's fuel, vessel, contents and lid. extractRenderState copies facing, vessel,
 * lid openness, fuel, water, dish and ingredient models from the block entity into
 * StewStoveRenderState, and submit draws from that state alone. It draws the fuel pile, then, if
 * there is a pot or pan, the vessel turned to the stove's facing, a liquid or dish surface, the
 * ingredients and the lid. Mesh positions are in pixels and become block units when divided by 16.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.StewStoveBlock;
import com.zenlalix.colonialdelight.block.StewStoveBlockEntity;
import com.zenlalix.colonialdelight.block.StoveVessel;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ItemModelResolver;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3489;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.joml.Quaternionf;
import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class StewStoveRenderer implements BlockEntityRenderer<StewStoveBlockEntity, StewStoveRenderState> {
    /**
     * Item scales for pot and pan, passed to IngredientLayout.place as each vessel's base size.
     */
    private static final float POT_ITEM = 0.22F;
    private static final float PAN_ITEM = 0.16F;
    /**
     * Pixels each later ingredient sits above the one before it.
     */
    private static final float STACK_STEP = 0.1F;
    /**
     * Pixels kept clear of the vessel wall, taken off the inner radius before placing ingredients.
     */
    private static final float WALL_CLEAR = 0.25F;

    private final ItemModelResolver itemModelResolver = new ItemModelResolver();

    public StewStoveRenderer(class_5614.class_5615 context) {}

    @Override
    public StewStoveRenderState createRenderState() {
        return new StewStoveRenderState();
    }

    @Override
    public void extractRenderState(StewStoveBlockEntity stove, StewStoveRenderState state, float partialTicks,
            class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(stove, state, partialTicks, cameraPosition, breakProgress);
        class_2680 blockState = stove.method_11010();
        // A block state without these properties falls back to north and no vessel instead of
        // failing the property lookup.
        state.facing = blockState.method_28498(StewStoveBlock.FACING)
                ? blockState.method_11654(StewStoveBlock.FACING) : class_2350.field_11043;
        state.vessel = blockState.method_28498(StewStoveBlock.VESSEL)
                ? blockState.method_11654(StewStoveBlock.VESSEL) : StoveVessel.NONE;
        state.lidOpen = stove.getLidOpenness(partialTicks);
        state.fuelCount = stove.getFuel().method_7947();
        // Only fuel in this item tag gets a flat sprite pile; any other fuel is drawn from its
        // item model.
        state.fuelSprite = stove.getFuel().method_31573(class_3489.field_17487) ? FuelPile.sprite(stove.getFuel()) : null;
        state.fuelIsLog = stove.getFuel().method_7909() instanceof class_1747;
        itemModelResolver.updateForTopItem(state.fuel, stove.getFuel(),
                class_811.field_4319, stove.method_10997(), null, (int) stove.method_11016().method_10063());

        state.water = stove.getWater();
        // The water tint is looked up only when there is water.
        state.waterTint = state.water > 0 ? WaterSurface.tint(stove.method_11016()) : 0;

        state.servings = stove.getDish().method_7947();
        state.dishColor = stove.getDish().method_7960() ? 0 : StoveDishes.colorOf(stove.getDish());

        // The state object is reused, so the list is cleared before refilling; each ingredient's
        // seed is the position seed plus its index.
        state.ingredients.clear();
        List<class_1799> in = stove.getIngredients();
        for (int i = 0; i < in.size(); i++) {
            ItemStackRenderState item = new ItemStackRenderState();
            itemModelResolver.updateForTopItem(item, in.get(i), class_811.field_4319,
                    stove.method_10997(), null, (int) stove.method_11016().method_10063() + i);
            state.ingredients.add(item);
        }
    }

    /**
     * Degrees about Y: north 0, east -90, south -180, west -270; up and down fall to 0.
     */
    private static float yaw(class_2350 facing) {
        return switch (facing) {
            case field_11034 -> -90.0F;
            case field_11035 -> -180.0F;
            case field_11039 -> -270.0F;
            default          -> 0.0F;
        };
    }

    @Override
    public void submit(StewStoveRenderState state, class_4587 poseStack,
            SubmitNodeCollector collector, CameraRenderState camera) {
        int light = state.lightCoords;

        if (state.fuelSprite != null) {
            FuelPile.submit(state.fuelSprite, state.fuelCount,
                    yaw(state.facing), poseStack, collector, light);
        } else if (!state.fuel.isEmpty()) {
            // The drawn pile is capped at MAX_FUEL even if the stack holds more.
            FuelPile.submitWood(state.fuel, state.fuelIsLog,
                    Math.min(state.fuelCount, StewStoveBlockEntity.MAX_FUEL),
                    state.facing, poseStack, collector, light);
        }

        // With no vessel only the fuel is drawn.
        if (state.vessel == StoveVessel.NONE) return;

        boolean pot = state.vessel == StoveVessel.POT;
        float open = state.lidOpen;

        poseStack.method_22903();
        // Moving to the block centre, turning and moving back rotates the vessel about the centre
        // instead of a corner.
        poseStack.method_46416(0.5F, 0.0F, 0.5F);
        poseStack.method_22907(new Quaternionf().rotationY((float) Math.toRadians(yaw(state.facing))));
        poseStack.method_46416(-0.5F, 0.0F, -0.5F);

        double surfaceY = -1;
        int surfaceColor = 0;
        // A dish wins over water. In a pot the dish rises with servings, capped at three: 2
        // servings give floor + 5*2/3, about 3.33 pixels; a pan uses a fixed height.
        if (state.servings > 0) {
            surfaceY = pot ? StoveMeshes.POT_FLOOR + 5.0 * Math.min(3, state.servings) / 3.0 : StoveMeshes.PAN_DISH;
            surfaceColor = 0xFF000000 | state.dishColor;
        } else if (pot && state.water > 0) {
            // Water level 3 puts the surface 5 pixels above the pot floor.
            surfaceY = StoveMeshes.POT_FLOOR + 5.0 * state.water / 3.0;
            surfaceColor = 0xFF3F76E4;
        }
        DrinkStationMeshes.Mesh surface =
                surfaceY > 0 ? StoveMeshes.surface(pot, surfaceY) : null;
        int tint = surfaceColor;
        // Water goes through WaterSurface with waterTint after the vessel batch; a dish surface is
        // drawn inside the batch with its own colour.
        boolean water = surface != null && state.servings <= 0;
        collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE),
                (pose, buffer) -> {
                    DrinkStationMeshes.draw(
                            pot ? StoveMeshes.POT : StoveMeshes.PAN, pose, buffer, light, -1);
                    if (!pot) {
                        // While the lid is almost shut, below 0.02, the pan's top wall uses its
                        // shaded variant.
                        DrinkStationMeshes.draw(open < 0.02F
                                        ? StoveMeshes.PAN_WALL_TOP_SHADED : StoveMeshes.PAN_WALL_TOP,
                                pose, buffer, light, -1);
                    }
                    if (surface != null && !water) {
                        DrinkStationMeshes.draw(surface, pose, buffer, light, tint);
                    }
                });
        if (water) {
            WaterSurface.submit(surface, state.waterTint, light, poseStack, collector);
        }

        // Pot ingredients rest on the liquid or dish surface if there is one, else on the pot
        // floor; a pan always uses its floor.
        float base = (float) (pot ? surfaceY > 0 ? surfaceY : StoveMeshes.POT_FLOOR : StoveMeshes.PAN_FLOOR);
        int count = state.ingredients.size();
        double usable = (pot ? StoveMeshes.POT_INNER_R : StoveMeshes.PAN_INNER_R) - WALL_CLEAR;
        for (int i = 0; i < count; i++) {
            // The result gives x and z offsets in pixels from the centre, a yaw in degrees and a
            // scale.
            double[] at = IngredientLayout.place(i, count, usable, pot ? POT_ITEM : PAN_ITEM);
            poseStack.method_22903();
            // Adding 8 pixels centres the offsets in the block; each item is lifted 0.12 plus
            // STACK_STEP per index, so the third one (i=2) sits 0.32 pixels above base.
            poseStack.method_46416((8.0F + (float) at[0]) / 16.0F,
                    (base + 0.12F + STACK_STEP * i) / 16.0F, (8.0F + (float) at[1]) / 16.0F);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees((float) at[2]));
            // A quarter turn about X lays the item model flat in the vessel.
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            float s = (float) at[3];
            poseStack.method_22905(s, s, s);
            state.ingredients.get(i).submit(poseStack, collector, light, class_4608.field_21444, 0);
            poseStack.method_22909();
        }

        // The lid pose holds a translation in pixels and an X rotation in degrees. Moving back by
        // half a block and the seat height after rotating makes the lid turn about its seat point.
        float[] p = pot ? StoveMeshes.potLidPose(open) : StoveMeshes.panLidPose(open);
        float seat = pot ? StoveMeshes.POT_LID_SEAT : StoveMeshes.PAN_LID_SEAT;
        poseStack.method_46416(p[0] / 16.0F, p[1] / 16.0F, p[2] / 16.0F);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(p[3]));
        poseStack.method_46416(-0.5F, -seat / 16.0F, -0.5F);
        collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE),
                (pose, buffer) -> DrinkStationMeshes.draw(
                        pot ? StoveMeshes.POT_LID : StoveMeshes.PAN_LID, pose, buffer, light, -1));

        // Pops the push made before the facing rotation; the lid transforms sit inside it, so none
        // reach the caller.
        poseStack.method_22909();
    }
}
