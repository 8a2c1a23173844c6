// Stand-in for Fabric API rendering-v1 EntityModelLayerRegistry: model layer definitions by layer, built by the block-entity renderer context (class_5614.class_5615.method_32140).
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import org.jetbrains.annotations.Nullable;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

    private EntityModelLayerRegistry() {}

    public static void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        PROVIDERS.put(modelLayer, provider);
    }

    /** The registered layers, in registration order. */
    public static Set<class_5601> layers() { return Collections.unmodifiableSet(PROVIDERS.keySet()); }

    /** The provider registered for the layer, or null. */
    @Nullable
    public static TexturedModelDataProvider get(class_5601 modelLayer) { return PROVIDERS.get(modelLayer); }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
