// Stand-in for Minecraft 1.20.1 (intermediary class_2818, WorldChunk): only what Colonial Delight uses; a view of its
// level's block entities.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2818 {
    private final class_1937 world;

    class_2818(class_1937 world) { this.world = world; }

    /** CHECK: the block entity already there, never made on the spot. */
    @Nullable
    public class_2586 method_12201(class_2338 pos, class_2819 creationType) { return world.blockEntities.get(pos); }

    public enum class_2819 {
        field_12859 // CHECK
    }
}
