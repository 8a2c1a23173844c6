/*
 * Sets the mod up on both server and client and holds MODID, which names the logger and is the
 * namespace used by id and by CDIds. onInitialize loads CDConfig, registers the two resource
 * conditions, then calls each registry's register method in a fixed order. The conditions do not
 * copy the settings when they are registered: their checks call CDConfig each time a datapack is
 * evaluated, so a setting's value at that moment is what decides the recipes.
 */
package com.zenlalix.colonialdelight;

import com.zenlalix.colonialdelight.block.VinePlanting;
import com.zenlalix.colonialdelight.menu.StoveBooks;
import com.zenlalix.colonialdelight.registry.CDAttachments;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDCreativeTab;
import com.zenlalix.colonialdelight.registry.CDDataComponents;
import com.zenlalix.colonialdelight.registry.CDEntities;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDMenus;
import com.zenlalix.colonialdelight.registry.CDParticles;
import com.zenlalix.colonialdelight.registry.CDRecipes;
import com.zenlalix.colonialdelight.registry.CDTrades;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vectorwing.farmersdelight.FarmersDelight;

/**
 * Common (server + client) entrypoint. Loads the config and the resource conditions first,
 * then registers the mod's content, with the creative tab last.
 */
public class ColonialDelight implements ModInitializer {

    public static final String MODID = "colonialdelight";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * Same identifier as CDIds.of for the same path; either can be used.
     */
    public static class_2960 id(String path) {
        return new class_2960(MODID, path);
    }

    /** An identifier in Farmer's Delight's namespace. */
    public static class_2960 fd(String path) {
        return FarmersDelight.res(path);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Colonial Delight initialising against Farmer's Delight '{}'", FarmersDelight.MODID);
        // Runs before anything else, so the values the alcohol and cider conditions read later
        // come from the file rather than the built-in defaults. It may also rewrite the file if a
        // key is missing.
        CDConfig.load();
        AlcoholCondition.register();
        CiderCondition.register();
        CDDataComponents.register();
        CDParticles.register();
        CDItems.register();
        CDBlocks.register();
        CDBlocks.registerAppleBehaviour();
        CDTrades.register();
        CDBlockEntities.register();
        CDEntities.register();
        CDRecipes.register();
        CDMenus.register();
        StoveBooks.register();
        CDAttachments.register();
        VinePlanting.register();
        CDCreativeTab.register();
    }
}
