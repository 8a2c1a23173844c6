// Stand-in for Farmer's Delight (Fabric) main class: only what Colonial Delight uses.
package vectorwing.farmersdelight;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import vectorwing.farmersdelight.common.registry.ModEffects;
import vectorwing.farmersdelight.common.registry.ModItems;
import vectorwing.farmersdelight.common.registry.ModRecipeTypes;
import vectorwing.farmersdelight.common.registry.ModSounds;

public class FarmersDelight implements ModInitializer {
    public static final String MODID = "farmersdelight";

    public static class_2960 res(String path) {
        return new class_2960(MODID, path);
    }

    /** Registers Farmer's Delight's content (effects, sounds, items, the cutting recipe type and serializer). */
    @Override
    public void onInitialize() {
        ModEffects.NOURISHMENT.get();
        ModSounds.BLOCK_CABINET_OPEN.get();
        ModItems.CUTTING_BOARD.get();
        ModRecipeTypes.CUTTING.get();
    }
}
