// Stand-in for Farmer's Delight ModRecipeTypes (and the cutting and cooking serializers): only what Colonial Delight uses.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_3956;
import net.minecraft.class_7923;
import vectorwing.farmersdelight.FarmersDelight;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;

public final class ModRecipeTypes {
    private ModRecipeTypes() {}

    private static final class_3956<CuttingBoardRecipe> CUTTING_TYPE = class_2378.method_10230(class_7923.field_41188,
            FarmersDelight.res("cutting"), new class_3956<CuttingBoardRecipe>() {
                @Override
                public String toString() {
                    return "farmersdelight:cutting";
                }
            });
    public static final Supplier<class_3956<CuttingBoardRecipe>> CUTTING = () -> CUTTING_TYPE;
    private static final class_3956<CookingPotRecipe> COOKING_TYPE = class_2378.method_10230(class_7923.field_41188,
            FarmersDelight.res("cooking"), new class_3956<CookingPotRecipe>() {
                @Override
                public String toString() {
                    return "farmersdelight:cooking";
                }
            });
    public static final Supplier<class_3956<CookingPotRecipe>> COOKING = () -> COOKING_TYPE;

    static {
        class_2378.method_10230(class_7923.field_41189, FarmersDelight.res("cutting"), CuttingBoardRecipe.SERIALIZER);
        class_2378.method_10230(class_7923.field_41189, FarmersDelight.res("cooking"), CookingPotRecipe.SERIALIZER);
    }
}
