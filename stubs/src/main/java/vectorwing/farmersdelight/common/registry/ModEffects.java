// Stand-in for Farmer's Delight ModEffects: only what Colonial Delight uses.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_7923;
import vectorwing.farmersdelight.FarmersDelight;

public final class ModEffects {
    private ModEffects() {}

    public static final Supplier<class_1291> NOURISHMENT = register("nourishment", 0xCC8B48);
    public static final Supplier<class_1291> COMFORT = register("comfort", 0xBC9F7A);

    private static Supplier<class_1291> register(String path, int color) {
        // A plain beneficial effect with only a color, so it does nothing while active, unlike
        // Farmer's Delight's own effect classes.
        class_1291 effect = class_2378.method_10230(class_7923.field_41174, FarmersDelight.res(path), new class_1291(class_4081.field_18271, color));
        return () -> effect;
    }
}
