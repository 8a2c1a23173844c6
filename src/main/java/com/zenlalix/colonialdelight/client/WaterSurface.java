package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.PortSprites;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1163;
import net.minecraft.class_1723;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_638;

/**
 * Emits translucent water for a fluid-surface mesh, tinted through the
 * vertex color.
 */
@Environment(EnvType.CLIENT)
public final class WaterSurface {
    private WaterSurface() {
    }

    private static final class_2960 SPRITE = new class_2960("minecraft", "block/water_still");
    private static final int DEFAULT_WATER = 0x3F76E4;

    /** Resolves the water tint at `pos` with opaque alpha; falls back to
     *  the default water color when no level is loaded. */
    public static int tint(class_2338 pos) {
        class_638 level = class_310.method_1551().field_1687;
        // The alpha byte is forced to 0xFF, since only the RGB tint comes from the level or the
        // default.
        return 0xFF000000 | (level == null ? DEFAULT_WATER : class_1163.method_4961(level, pos));
    }

    /**
     * Submits `surface`'s quads remapped onto the still-water sprite —
     * UVs taken from each vertex's x and z position — as translucent
     * geometry tinted `tint`.
     */
    public static void submit(DrinkStationMeshes.Mesh surface, int tint, int light, class_4587 poseStack, SubmitNodeCollector collector) {
        // The sprite is looked up on every call instead of being held in a field.
        class_1058 waterSprite = class_310.method_1551()
                .method_1549(class_1723.field_21668).apply(SPRITE);
        DrinkStationMeshes.Mesh water = new DrinkStationMeshes.Mesh();
        for (float[] q : surface.quads) {
            // The quad is cloned so the caller's surface mesh keeps its own UVs.
            float[] c = q.clone();
            for (int vertex = 0; vertex < 4; vertex++) {
                // Each vertex takes 8 floats: x at 0, z at 2, and u and v at 3 and 4.
                int o = vertex * 8;
                // Dividing by 16 maps 16 model pixels onto one span of the sprite, so the water
                // tiles with world position.
                c[o + 3] = PortSprites.u(waterSprite, q[o] / 16f);
                c[o + 4] = PortSprites.v(waterSprite, q[o + 2] / 16f);
            }
            water.quads.add(c);
        }
        collector.submitCustomGeometry(poseStack, RenderTypes.entityTranslucent(class_1059.field_5275),
                (pose, buffer) -> DrinkStationMeshes.draw(water, pose, buffer, light, tint));
    }
}
