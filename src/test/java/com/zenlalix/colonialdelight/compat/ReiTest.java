/*
 * Checks that the REI plug-in gives every recipe whose type is in the colonialdelight namespace
 * exactly one display, keyed by the recipe id, under the category plugin/ plus the type path, with
 * cabinet-only smoking recipes moved to plugin/smokehouse. For each recipe the display's Slot
 * widgets are collected and each input ingredient needs a non-empty input slot whose every entry
 * it accepts. An output slot must show the recipe's result item, and the smokehouse category must
 * end up non-empty.
 */
package com.zenlalix.colonialdelight.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.port.SingleItemRecipe;
import com.zenlalix.colonialdelight.recipe.FermentingRecipe;
import com.zenlalix.colonialdelight.recipe.SmokingRecipe;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.impl.StandInRei;

import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.standin.DataPack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The REI plug-in as the REI stand-in runs it: displays filled from the loaded recipes and laid out. */
class ReiTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void eachLoadedRecipeHasADisplayInItsCategoryWithItsInputsAndOutput() {
        Map<class_2960, BasicDisplay> byRecipe = new HashMap<>();
        // Displays from every category are merged by location id; two displays sharing an id
        // collapse into one entry, and the size comparison below then fails.
        StandInRei.displays().values().forEach(list -> list.forEach(d -> byRecipe.put(d.getDisplayLocation().orElseThrow(), d)));
        List<class_1860<?>> ours = DataPack.recipes().method_8126().stream()
                .filter(r -> type(r).method_12836().equals("colonialdelight")).toList();
        assertEquals(ours.size(), byRecipe.size());
        for (class_1860<?> recipe : ours) {
            BasicDisplay display = byRecipe.get(recipe.method_8114());
            // A SmokingRecipe with cabinetOnly true must sit in plugin/smokehouse; any other
            // recipe in plugin/ followed by its type's path.
            String category = recipe instanceof SmokingRecipe s && s.cabinetOnly() ? "smokehouse" : type(recipe).method_12832();
            assertEquals(new class_2960("colonialdelight", "plugin/" + category), display.getCategoryIdentifier().getIdentifier());
            List<Slot> slots = StandInRei.layout(display).stream().filter(w -> w instanceof Slot).map(w -> (Slot) w).toList();
            // Single-item recipes check their one input and fermenting recipes only their base;
            // every other recipe is cast to StoveRecipe and checks all its ingredients.
            List<class_1856> wanted = recipe instanceof SingleItemRecipe single ? List.of(single.input())
                    : recipe instanceof FermentingRecipe fermenting ? List.of(fermenting.base())
                    : ((StoveRecipe) recipe).ingredients();
            for (class_1856 ingredient : wanted) {
                // Every entry of the slot must match, so a slot that also shows an item the
                // ingredient rejects does not count; the message prints the recipe id and all
                // slots.
                assertTrue(slots.stream().anyMatch(s -> s.input && !s.entries.isEmpty()
                        && s.entries.stream().allMatch(e -> ingredient.method_8093(e.value()))), recipe.method_8114() + ": " + slots);
            }
            Slot out = slots.stream().filter(s -> s.output).findFirst().orElseThrow();
            // Only the item of the first output entry is compared, not its count.
            assertEquals(recipe.method_8110(null).method_7909(), out.entries.get(0).value().method_7909());
        }
        assertFalse(StandInRei.displays().get(CategoryIdentifier.of(new class_2960("colonialdelight", "plugin/smokehouse"))).isEmpty());
    }

    /**
     * Looks the recipe type up in class_7923.field_41188; its namespace selects the mod's recipes
     * and its path names the category.
     */
    private static class_2960 type(class_1860<?> recipe) {
        return class_7923.field_41188.method_10221(recipe.method_17716());
    }
}
