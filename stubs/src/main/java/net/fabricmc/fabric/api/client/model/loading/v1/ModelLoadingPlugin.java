// Stand-in for Fabric API model-loading-v1 ModelLoadingPlugin: plugins kept in order, run by the model manager (class_1092) on each model load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    /** The registered plugins, in registration order. */
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        void addModels(class_2960... ids);

        void registerBlockStateResolver(class_2248 block, BlockStateResolver resolver);
    }
}
