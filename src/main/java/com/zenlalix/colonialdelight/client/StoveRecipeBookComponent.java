/*
 * Adapts the base recipe-book component to stove recipes. method_2596 passes over any recipe that
 * is not a StoveRecipe. Otherwise it gives the recipe to field_3092 and sets the result item as an
 * ingredient at the dish slot's x and y. It then passes the recipe's ingredient list to
 * method_12816 to lay it out. The other two overrides supply fixed numbers and a translation key.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.StewStoveBlockEntity;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2561;
import net.minecraft.class_507;

/**
 * Stove recipe book: shows a stove recipe's result as a ghost in slot 6 and lays its
 * ingredients out on the grid.
 */
@Environment(EnvType.CLIENT)
public class StoveRecipeBookComponent extends class_507 {

    @Override
    protected void method_2585() {
        this.field_3088.method_1962(152, 182, 28, 18, field_3097);
    }

    @Override
    protected class_2561 method_17064() {
        return class_2561.method_43471("gui.recipebook.toggleRecipes.craftable");
    }

    @Override
    public void method_2596(class_1860<?> recipe, List<class_1735> slots) {
        // Recipes of other types return here, before field_3092 is touched.
        if (!(recipe instanceof StoveRecipe sr)) return;
        this.field_3092.method_2565(recipe);
        // The result ghost goes in slot 6.
        class_1735 result = slots.get(StewStoveBlockEntity.SLOT_DISH);
        this.field_3092.method_2569(
                class_1856.method_8101(sr.resultItem()),
                result.field_7873, result.field_7872);
        // The ingredients are laid out from index 0, using the three values read from field_3095.
        method_12816(field_3095.method_7653(), field_3095.method_7656(), field_3095.method_7655(), recipe, sr.ingredients().iterator(), 0);
    }
}
