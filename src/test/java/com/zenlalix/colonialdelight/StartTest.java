/*
 * Checks start-up end to end. Once the loader has booted, the data pack holds recipes of every
 * listed mod recipe type. A recipe type behind a config condition drops out when that setting is
 * off and the pack is reloaded.
 */
package com.zenlalix.colonialdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.List;

import net.minecraft.class_1860;
import net.minecraft.class_3956;
import net.minecraft.class_7923;
import net.minecraft.standin.DataPack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The start: the loader boots the main entrypoint and loads the data pack through the mod's serializers. */
class StartTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void eachRecipeTypeHasARecipeReadThroughItsSerializer() {
        List<class_3956<?>> types = List.of(CDRecipes.SMOKING, CDRecipes.DRYING, CDRecipes.PRESSING,
                CDRecipes.CHURNING, CDRecipes.BAKING, CDRecipes.SAWING, CDRecipes.FERMENTING,
                CDRecipes.DISTILLING, CDRecipes.SIMMERING, CDRecipes.SAUCEPAN);
        for (class_3956<?> type : types) {
            // Each type needs at least one loaded recipe, and each such recipe's serializer must
            // be registered under the same id as its type, so a recipe built by a mismatched
            // serializer fails the equality below.
            List<? extends class_1860<?>> loaded = DataPack.recipes().method_8126().stream()
                    .filter(r -> r.method_17716() == type).toList();
            assertFalse(loaded.isEmpty(), "no recipe of " + type);
            for (class_1860<?> recipe : loaded) {
                assertEquals(class_7923.field_41189.method_10221(recipe.method_8119()),
                        class_7923.field_41188.method_10221(type));
            }
        }
    }

    @Test
    void aRecipeBehindAnOffConditionIsNotLoaded() {
        try {
            // Only the second setting passed to set is turned off; the others are passed back at
            // their current values. After the reload, fermenting and distilling recipes must be
            // gone while smoking recipes remain.
            CDConfig.set(CDConfig.vinePumpkinsAndMelons(), false, CDConfig.foodEffectParticles(),
                    CDConfig.overrideAppleCider(), CDConfig.redoneSweetBerryBushes());
            DataPack.load();
            assertTrue(DataPack.recipes().method_8126().stream()
                    .noneMatch(r -> r.method_17716() == CDRecipes.FERMENTING || r.method_17716() == CDRecipes.DISTILLING));
            assertFalse(DataPack.recipes().method_30027(CDRecipes.SMOKING).isEmpty());
        } finally {
            // Puts the setting back to true and reloads, so tests that run later see the full
            // recipe set again.
            CDConfig.set(CDConfig.vinePumpkinsAndMelons(), true, CDConfig.foodEffectParticles(),
                    CDConfig.overrideAppleCider(), CDConfig.redoneSweetBerryBushes());
            DataPack.load();
        }
    }
}
