// Stand-in for Farmer's Delight ModSounds: only what Colonial Delight uses.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import vectorwing.farmersdelight.FarmersDelight;

public final class ModSounds {
    private ModSounds() {}

    public static final Supplier<class_3414> BLOCK_CABINET_OPEN = register("block.cabinet.open");
    public static final Supplier<class_3414> BLOCK_CABINET_CLOSE = register("block.cabinet.close");
    public static final Supplier<class_3414> BLOCK_COOKING_POT_BOIL = register("block.cooking_pot.boil");
    public static final Supplier<class_3414> BLOCK_COOKING_POT_BOIL_SOUP = register("block.cooking_pot.boil_soup");
    public static final Supplier<class_3414> BLOCK_FOOD_TAKE_PORTION = register("block.food.take_portion");

    private static Supplier<class_3414> register(String path) {
        class_3414 sound = class_2378.method_10230(class_7923.field_41172, FarmersDelight.res(path), class_3414.method_47908(FarmersDelight.res(path)));
        return () -> sound;
    }
}
