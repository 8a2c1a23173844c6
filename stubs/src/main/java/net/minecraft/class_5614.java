// Stand-in for Minecraft 1.20.1 (intermediary class_5614, BlockEntityRendererFactory): makes a renderer from the context class_5615,
// whose method_32140 builds a model part from the layer registered with Fabric's EntityModelLayerRegistry or a vanilla layer (class_5599).
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    class class_5615 {
        public class_630 method_32140(class_5601 layer) {
            EntityModelLayerRegistry.TexturedModelDataProvider provider = EntityModelLayerRegistry.get(layer);
            class_5607 data = provider != null ? provider.createModelData() : class_5599.method_32073().get(layer);
            if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
            return data.method_32109();
        }
    }
}
