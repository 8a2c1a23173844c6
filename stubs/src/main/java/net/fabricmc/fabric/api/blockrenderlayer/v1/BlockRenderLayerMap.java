// Stand-in for Fabric API blockrenderlayer-v1 BlockRenderLayerMap: records the render layer put for each block.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import org.jetbrains.annotations.Nullable;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    private final Map<class_2248, class_1921> blocks = new IdentityHashMap<>();

    private BlockRenderLayerMap() {}

    public void putBlock(class_2248 block, class_1921 layer) { blocks.put(block, layer); }

    /** How many blocks have a layer put. */
    public int size() { return blocks.size(); }

    /** The layer last put for the block, or null (drawn solid). */
    @Nullable
    public class_1921 layer(class_2248 block) { return blocks.get(block); }
}
