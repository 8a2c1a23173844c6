/*
 * Registers a model loading plugin that gives every block state of the bush block its own model
 * when the redone-bushes config is on. Each state's age value picks the model id, so a state at
 * age 2 gets block/sweet_berry_bush_stage2.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.CDIds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_2246;
import net.minecraft.class_3830;

/**
 * When the redone-bushes config is on, binds each age of the vanilla sweet berry bush to
 * this mod's {@code block/sweet_berry_bush_stage<age>} model.
 */
@Environment(EnvType.CLIENT)
public final class SweetBerryBushModels {
    private SweetBerryBushModels() {
    }

    public static void register() {
        ModelLoadingPlugin.register(ctx -> {
            // The config is read when the plugin runs during model loading, not when register is
            // called.
            if (!CDConfig.redoneSweetBerryBushes()) return;
            ctx.registerBlockStateResolver(class_2246.field_16999, resolver -> {
                for (var state : resolver.block().method_9595().method_11662()) {
                    int age = state.method_11654(class_3830.field_17000);
                    resolver.setModel(state, resolver.getOrLoadModel(
                            CDIds.of("block/sweet_berry_bush_stage" + age)));
                }
            });
        });
    }
}
