/*
 * Builds and draws the fermenting tub's render state. extractRenderState copies the tub's facing,
 * paddle sweep and liquid height, then picks the liquid's colour through one of four cases: a
 * finished drink, a ferment blending from base toward product, water with or without an
 * ingredient, or a bare ingredient. submit reads only that state: the tub, the tinted surface and
 * any foam go out as one cutout geometry, plain water goes through WaterSurface, and the paddle is
 * drawn last under its own rotation. The colour table is static and shared by every instance, and
 * colorOf fills it on its first call.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.FermentingTubBlock;
import com.zenlalix.colonialdelight.block.FermentingTubBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_5614;

import org.joml.Quaternionf;
import org.jspecify.annotations.Nullable;

/** Draws the fermenting tub with its liquid, coloured by what it holds and blended with the ferment's
 *  progress, foam while an unskimmed ferment works, and the stirring paddle. */
@Environment(EnvType.CLIENT)
public class FermentingTubRenderer implements BlockEntityRenderer<FermentingTubBlockEntity, FermentingTubRenderState> {

    /** The paddle's extra turn at full sweep. */
    private static final float SWING = (float) Math.toRadians(16);
    /** Progress from which an unskimmed ferment shows foam. */
    private static final float FOAM_FROM = 0.05F;

    /** Liquid colours per item as packed RGB, built on first use. */
    private static Map<class_1792, Integer> colors;
    /**
     * Packed RGB like the colour table; water with an ingredient in it blends from this colour
     * toward the ingredient's.
     */
    private static final int WATER = 0x38528B;

    public FermentingTubRenderer(class_5614.class_5615 context) {}

    /**
     * Looks up the liquid colour for the stack's item, building the table on first use;
     * Map.ofEntries throws on a repeated key, so each item may be listed once.
     */
    public static int colorOf(class_1799 stack) {
        if (colors == null) {
            colors = Map.ofEntries(
                Map.entry(CDItems.APPLE_JUICE, 0xD5842A),
                Map.entry(CDItems.MOLASSES, 0x9C7242),
                Map.entry(class_1802.field_20417, 0xE0BC6E),
                Map.entry(CDItems.HARD_CIDER, 0xC4822A),
                Map.entry(CDItems.MOLASSES_BEER, 0x543016),
                Map.entry(CDItems.SPRUCE_BEER, 0xA85224),
                Map.entry(CDItems.BIRCH_BEER, 0xA07A46),
                Map.entry(CDItems.MEAD, 0xE4C444),
                Map.entry(CDItems.CORNMEAL, 0xDCC894),
                Map.entry(CDItems.RYE, 0xBCAC92),
                Map.entry(CDItems.CORN_BEER, 0xDCD098),
                Map.entry(CDItems.RYE_BEER, 0x7E4424)
            );
        }
        // Unlisted items get a default brown.
        return colors.getOrDefault(stack.method_7909(), 0xB08850);
    }

    /**
     * Blends each 8-bit channel linearly, so t = 0 gives from and t = 1 gives to; for example,
     * 0x000000 to 0xFF0000 at t = 0.5 gives r = round(127.5) = 128, which is 0x800000. The result
     * carries no alpha bits.
     */
    private static int mix(int from, int to, float t) {
        int r = Math.round(((from >> 16) & 0xFF) * (1 - t) + ((to >> 16) & 0xFF) * t);
        int g = Math.round(((from >> 8) & 0xFF) * (1 - t) + ((to >> 8) & 0xFF) * t);
        int b = Math.round((from & 0xFF) * (1 - t) + (to & 0xFF) * t);
        return (r << 16) | (g << 8) | b;
    }

    @Override
    public FermentingTubRenderState createRenderState() {
        return new FermentingTubRenderState();
    }

    /** The paddle's resting yaw for each facing. */
    private static float yaw(class_2350 facing) {
        // Resting yaw in degrees: north 180, west 270, south 0, and every other facing, east
        // included, 90.
        return switch (facing) {
            case field_11043 -> 180;
            case field_11039 -> 270;
            case field_11035 -> 0;
            default -> 90;
        };
    }

    @Override
    public void extractRenderState(FermentingTubBlockEntity tub, FermentingTubRenderState state,
                                   float partialTicks, class_243 cameraPosition,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(tub, state, partialTicks, cameraPosition, breakProgress);
        // A block state without the FACING property falls back to north.
        state.facing = tub.method_11010().method_28498(FermentingTubBlock.FACING)
                ? tub.method_11010().method_11654(FermentingTubBlock.FACING) : class_2350.field_11043;
        state.sweep = tub.getSweep(partialTicks);

        state.surfaceY = tub.surfaceY();
        // Only the water case sets this, so it is cleared first; waterTint may keep an old value,
        // but submit reads it only when plainWater is true.
        state.plainWater = false;
        if (tub.hasDrink()) {
            state.showLiquid = true;
            state.liquidColor = colorOf(tub.getDrink());
            state.showFoam = false;                                      // a finished drink sits still
        } else if (tub.isFermenting()) {
            state.showLiquid = true;
            // The colour moves from the base's toward the pending product's as progress grows.
            state.liquidColor = mix(colorOf(tub.getBase()), colorOf(tub.getPending()), tub.getProgress());
            // Foam shows only while the ferment is unskimmed and past FOAM_FROM, so a newly
            // started ferment has none.
            state.showFoam = !tub.isSkimmed() && tub.getProgress() >= FOAM_FROM;
        } else if (tub.hasWater()) {
            // Water alone draws as animated water; with an ingredient in it, the water takes on its colour.
            state.showLiquid = true;
            state.plainWater = tub.getBase().method_7960();
            state.waterTint = WaterSurface.tint(tub.method_11016());
            // The ingredient's share grows with its count: one item gives t = 0.5, a halfway
            // blend, and two or more give the ingredient's full colour.
            state.liquidColor = tub.getBase().method_7960() ? WATER
                    : mix(WATER, colorOf(tub.getBase()), Math.min(1f, tub.getBase().method_7947() / 2f));
            state.showFoam = false;
        } else {
            // With no drink, ferment or water, liquid shows only if a base item is present, in
            // that item's colour.
            state.showLiquid = !tub.getBase().method_7960();
            state.liquidColor = colorOf(tub.getBase());
            state.showFoam = false;
        }
    }

    @Override
    public void submit(FermentingTubRenderState state, class_4587 poseStack,
                       SubmitNodeCollector collector, CameraRenderState camera) {
        // The tub with its tinted liquid and foam; plain water goes through WaterSurface instead.
        final int light = state.lightCoords;
        // The tinted surface is skipped for plain water so the same surface is not drawn twice.
        final boolean liquid = state.showLiquid && !state.plainWater, foam = state.showFoam;
        final float surface = state.surfaceY;
        // liquidColor holds only RGB, so full alpha is added to make the surface opaque.
        final int color = 0xFF000000 | state.liquidColor;
        collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE), (pose, buffer) -> {
            DrinkStationMeshes.draw(DrinkStationMeshes.TUB, pose, buffer, light, 0xFFFFFFFF);
            if (liquid) DrinkStationMeshes.draw(DrinkStationMeshes.tubSurface(surface, DrinkStationMeshes.Region.LIQUID), pose, buffer, light, color);
            if (foam) DrinkStationMeshes.draw(DrinkStationMeshes.tubSurface(surface, DrinkStationMeshes.Region.FOAM), pose, buffer, light, 0xFFFFFFFF);
        });
        if (state.plainWater) {
            // Uses the same LIQUID surface mesh as the tinted case, with the tint sampled at the
            // tub's position.
            WaterSurface.submit(DrinkStationMeshes.tubSurface(surface, DrinkStationMeshes.Region.LIQUID),
                    state.waterTint, light, poseStack, collector);
        }

        // The paddle turns about the block's centre: move there, rotate by the facing's yaw plus
        // sweep times 16 degrees, then move back. For example, north with sweep 0.5 gives 180 + 8
        // = 188 degrees. The push and pop keep this rotation off anything submitted afterwards.
        poseStack.method_22903();
        poseStack.method_46416(0.5F, 0, 0.5F);
        poseStack.method_22907(new Quaternionf().rotationY(
                (float) Math.toRadians(yaw(state.facing)) + state.sweep * SWING));
        poseStack.method_46416(-0.5F, 0, -0.5F);
        collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(DrinkStationMeshes.TEXTURE),
                (pose, buffer) -> DrinkStationMeshes.draw(DrinkStationMeshes.PADDLE, pose, buffer, light, 0xFFFFFFFF));
        poseStack.method_22909();
    }
}
