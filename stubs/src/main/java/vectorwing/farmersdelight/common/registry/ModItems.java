// Stand-in for Farmer's Delight ModItems: only what Colonial Delight uses.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;
import vectorwing.farmersdelight.FarmersDelight;

public final class ModItems {
    private ModItems() {}

    public static final Supplier<class_1792> CUTTING_BOARD = register("cutting_board");
    public static final Supplier<class_1792> APPLE_CIDER = register("apple_cider");
    // Named only by the mod's data (rack, oven recipes) and the rack's drawing, by id.
    public static final Supplier<class_1792> BACON = register("bacon");
    public static final Supplier<class_1792> HAM = register("ham");
    public static final Supplier<class_1792> SMOKED_HAM = register("smoked_ham");
    public static final Supplier<class_1792> PUMPKIN_SLICE = register("pumpkin_slice");
    public static final Supplier<class_1792> WHEAT_DOUGH = register("wheat_dough");

    private static Supplier<class_1792> register(String path) {
        class_1792 item = class_2378.method_10230(class_7923.field_41178, FarmersDelight.res(path), new class_1792(new class_1792.class_1793()));
        return () -> item;
    }
}
