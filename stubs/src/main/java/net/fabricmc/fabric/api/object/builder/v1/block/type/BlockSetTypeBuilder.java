// Stand-in for Fabric API object-builder-v1 BlockSetTypeBuilder: only what Colonial Delight uses.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.class_2960;
import net.minecraft.class_8177;

public final class BlockSetTypeBuilder {
    private final boolean openByHand;

    private BlockSetTypeBuilder(boolean openByHand) {
        this.openByHand = openByHand;
    }

    /**
     * Only open-by-hand is copied; Fabric API copies every setting.
     */
    public static BlockSetTypeBuilder copyOf(class_8177 type) {
        return new BlockSetTypeBuilder(type.canOpenByHand());
    }

    public class_8177 register(class_2960 id) {
        return class_8177.method_49232(new class_8177(id.toString(), openByHand));
    }
}
