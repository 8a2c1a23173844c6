/*
 * Checks what a client resource reload leaves behind: the render layer of three blocks, the sweet
 * berry bush models under a config switch, and the water benches' tint. top reads the height of a
 * model's quads in pixels and bush fetches the model for a bush age. redoneBushes must reload
 * between switching the config and reading models.
 */
package com.zenlalix.colonialdelight.client;

import static com.zenlalix.colonialdelight.client.Scene.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.WaterBenchBlock;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3830;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_777;

import org.junit.jupiter.api.Test;

/** What a resource reload settles for drawing blocks: their layers, the sweet berry bush's models, the water benches' tint. */
class RenderLayersTest {
    /** The top of the model's unculled quads, in pixels; -1 for a model without them. */
    private static int top(class_1087 model) {
        double top = -1;
        // Seed 42 keeps the returned quads the same each run; the null face asks only for unculled
        // quads.
        for (class_777 quad : model.method_4707(null, null, class_5819.method_43049(42L))) {
            // Vertex data packs 8 ints per vertex with Y at offset 1; Y in block units times 16
            // gives pixels, and with no quads top stays -1.
            for (int v = 0; v < 4; v++) top = Math.max(top, 16 * Float.intBitsToFloat(quad.method_3357()[v * 8 + 1]));
        }
        return (int) Math.round(top);
    }

    private static class_1087 bush(int age) {
        return MC.method_1554().method_4743().method_3335(class_2246.field_16999.method_9564().method_11657(class_3830.field_17000, age));
    }

    private static void redoneBushes(boolean on) {
        // Keeps the other four config values as they are and sets only the last flag, then reloads
        // so the models are rebuilt.
        CDConfig.set(CDConfig.vinePumpkinsAndMelons(), CDConfig.alcohol(), CDConfig.foodEffectParticles(), CDConfig.overrideAppleCider(), on);
        MC.method_1521();
    }

    @Test
    void aReloadGivesEachBlockTheLayerItsTexelsCallFor() {
        Host.boot();
        MC.method_1521();
        assertEquals(class_1921.method_23577(), BlockRenderLayerMap.INSTANCE.layer(CDBlocks.APPLE_PLANKS), "opaque texels");
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.layer(CDBlocks.APPLE_SAPLING), "some texels clear");
        assertEquals(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.layer(CDBlocks.APPLE_WATER_BENCH), "the water is see-through");
    }

    @Test
    void theSweetBerryBushTakesTheRedoneStageModelsOnlyWhileTheyAreSwitchedOn() {
        Host.boot();
        try {
            redoneBushes(true);
            // Expected tops are 4, 8, 12 and 16 pixels for ages 0 to 3.
            for (int age = 0; age <= 3; age++) assertEquals(4 * (age + 1), top(bush(age)), "stage " + age);
            redoneBushes(false);
            // With the switch off, the stage 3 model has no unculled quads.
            assertEquals(-1, top(bush(3)));
        } finally {
            // Switches the flag back on whatever the assertions did, so later tests see it on.
            redoneBushes(true);
        }
    }

    @Test
    void waterBenchesAreTintedWithTheBiomesWaterColour() {
        class_638 level = Scene.client(Host.level());
        class_2338 pos = new class_2338(0, 0, 0);
        for (WaterBenchBlock bench : CDBlocks.WATER_BENCHES) {
            // Every bench gives 0x3F76E4 at tint index 0 in the client level's starting biome.
            assertEquals(0x3F76E4, ColorProviderRegistry.BLOCK.get(bench).getColor(bench.method_9564(), level, pos, 0));
        }
        // After the biome change only the oak bench is checked, for 0x617B64.
        level.setBiome(new class_2960("minecraft", "swamp"));
        assertEquals(0x617B64, ColorProviderRegistry.BLOCK.get(CDBlocks.OAK_WATER_BENCH).getColor(CDBlocks.OAK_WATER_BENCH.method_9564(), level, pos, 0));
    }
}
