// Stand-in for Fabric API content-registries StrippableBlockRegistry: only what Colonial Delight uses.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2248;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import org.jetbrains.annotations.Nullable;

public final class StrippableBlockRegistry {
    private static final Map<class_2248, class_2248> STRIPPED = new HashMap<>();

    private StrippableBlockRegistry() {}

    public static void register(class_2248 input, class_2248 stripped) {
        if (!input.method_9564().method_28498(class_2465.field_11459) || !stripped.method_9564().method_28498(class_2465.field_11459)) {
            throw new IllegalArgumentException("Strippable blocks need an axis property");
        }
        STRIPPED.put(input, stripped);
    }

    // The state an axe leaves: the stripped block with the same axis, or null when the block does not strip.
    @Nullable
    public static class_2680 getStrippedBlockState(class_2680 state) {
        class_2248 stripped = STRIPPED.get(state.method_26204());
        return stripped == null ? null : stripped.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459));
    }
}
