// Stand-in for Minecraft 1.20.1 (intermediary class_773, BlockModels): the baked model of each block state, filled by class_1092.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_773 {
    final Map<class_2680, class_1087> models = new HashMap<>();

    /** The state's model; states without one (not loaded, or no blockstate file) get an empty model. */
    public class_1087 method_3335(class_2680 state) {
        return models.computeIfAbsent(state, s -> class_1093.empty());
    }
}
